package com.jalnovia.sc.commons.third.jfchart;

import java.awt.Color;
import java.awt.Paint;

import org.jfree.chart.renderer.category.BarRenderer3D;

/**
 * A 3D bar renderer that picks each bar's colour from its category (column) rather than its
 * series.
 */
public class DifBarRenderer3D extends BarRenderer3D {
	
	/**
	 * 增加颜色争对每个子项
	 */
	private static final long serialVersionUID = 72057515315036161L;
	private static final String[] color={"#000099","#009900","#FF0000","#800000","#800080","#999900","#FFFF00","#00FF00","#009999","#00FFFF","#0000FF","#FF00FF","#999999","#CCCCCC"};
	private Paint[] paints=null;
	
	public DifBarRenderer3D(){
	}
	
	public DifBarRenderer3D(final Paint[] paints) {
		this.paints=paints;
	}

	/**
	 * Creates a new renderer with the specified x and y offsets
	 * that determine the 3D effect.
	 *
	 * @param xOffset  the x offset (measured in Java2D units).
	 * @param yOffset  the y offset (measured in Java2D units).
	 */
	public DifBarRenderer3D(final double xOffset, final double yOffset) {
		super(xOffset, yOffset);
	}

	/**
	 * Returns the paint for an item, chosen by its category.
	 *
	 * @param row  the series.
	 * @param column  the category.
	 *
	 * @return The item color.
	 */
	public Paint getItemPaint(final int row, final int column) {
		// Caller paints win when non-empty; otherwise the fixed palette cycles. With 14 entries,
		// column 15 gives 15 % 14 = 1 and so "#009900".
		if(paints!=null&&paints.length>0)
			return paints[column%paints.length];
		return Color.decode(color[column%color.length]);
	}


	
	
}
