/*
 * Turns a JChartDataSet into JFreeChart charts (line, pie, 3D bar, combined, dual-axis,
 * multiple-pie, stacked bar) and returns the HTML that shows each one. Every public generator
 * except genProcessBarChart follows the same path: it builds a category or pie dataset from the
 * legends, x values and y value rows, then creates and styles the chart. It then saves the chart
 * as a PNG through ServletUtilities under the request's session and returns an img tag whose src
 * points to the context path's /servlet/DisplayChart with that filename, followed by the image map
 * for tooltips and links. The private helpers createDataset and createCategoryPlot read the first
 * series set when index is 1 and the second set (getYValues2, getLegends2, getYLabel2,
 * getChart2Type) for any other index. genProcessBarChart instead writes a progress bar as nested
 * HTML tables and saves no image.
 */
package com.jalnovia.sc.commons.third.jfchart;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.text.DecimalFormat;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.AxisLocation;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.CategoryLabelPosition;
import org.jfree.chart.axis.CategoryLabelPositions;
import org.jfree.chart.axis.CategoryLabelWidthType;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.block.BlockBorder;
import org.jfree.chart.block.BlockContainer;
import org.jfree.chart.block.BorderArrangement;
import org.jfree.chart.block.EmptyBlock;
import org.jfree.chart.labels.StandardCategoryItemLabelGenerator;
import org.jfree.chart.labels.StandardCategoryToolTipGenerator;
import org.jfree.chart.labels.StandardPieSectionLabelGenerator;
import org.jfree.chart.labels.StandardPieToolTipGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.CombinedDomainCategoryPlot;
import org.jfree.chart.plot.DatasetRenderingOrder;
import org.jfree.chart.plot.MultiplePiePlot;
import org.jfree.chart.plot.PiePlot3D;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.BarRenderer3D;
import org.jfree.chart.renderer.category.CategoryItemRenderer;
import org.jfree.chart.renderer.category.LineAndShapeRenderer;
import org.jfree.chart.renderer.category.StackedBarRenderer;
import org.jfree.chart.servlet.ServletUtilities;
import org.jfree.chart.title.LegendTitle;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.general.DatasetUtilities;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.text.TextBlockAnchor;
import org.jfree.ui.RectangleAnchor;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.RectangleInsets;
import org.jfree.ui.TextAnchor;
import org.jfree.util.TableOrder;

/**
 * 图表生产核心类,所有图表的生产都先调用这里的方法
 * 
 * 
 */
public abstract class JChartService
{
	/**
	 * Every member is static, so the class is only a holder of generator methods; the private
	 * constructor also stops code outside the class from creating or subclassing it.
	 */
	private JChartService()
	{
	}

	/**
	 * 生产2D线性图
	 * 
	 * @stereotype META-METHOD
	 * @param chartData
	 * @return
	 * @throws Exception
	 */
	public static String genLineChart(JChartDataSet chartData) throws Exception
	{

		// createCategoryDataset makes row i of getYValues the series named legends[i] and column j
		// the category xValues[j], so the y array is expected to have one row per legend and one
		// column per x value.
		CategoryDataset dataset = org.jfree.data.general.DatasetUtilities
				.createCategoryDataset(chartData.getLegends(),
						chartData.getXValues(), chartData.getYValues());
		// isNotDispalyLegend is negated, so the legend is shown unless the data set asks to hide
		// it.
		JFreeChart chart = ChartFactory.createLineChart(chartData.getTitle(), // Title
				chartData.getXLabel(), // x-axis Label
				chartData.getYLabel(), // y-axis Label
				dataset, // Dataset
				PlotOrientation.VERTICAL, // Plot Orientation
				!chartData.isNotDispalyLegend(), // Show Legend
				true, // Use tooltips
				false // Configure chart to generate URLs?
		);
		chart.setBackgroundPaint(Color.WHITE);
		// 图例显示到右侧
		if (chartData.isChangeLegendToRight())
		{
			// The factory adds the legend as subtitle 0 only when the legend is on, so moving it
			// right relies on isNotDispalyLegend being false.
			LegendTitle legendTitle = (LegendTitle) chart.getSubtitle(0);
			legendTitle.setPosition(RectangleEdge.RIGHT);
		}

		CategoryPlot categoryPlot = (CategoryPlot) chart.getPlot();

		// Vertical gradient from white at the top to green at y=1000, replacing the white
		// background set above; an image shorter than 1000 pixels shows only the upper part of the
		// fade.
		GradientPaint chartGP = new GradientPaint(0, 0, Color.WHITE, 0f, 1000f,
				Color.green);
		chart.setBackgroundPaint(chartGP);

		// Index 2 makes createDataset read getYValues2 and getLegends2; the result becomes dataset
		// 1 of the plot, drawn over the same categories as the first set.
		CategoryDataset secondDataset = createDataset(chartData, 2);
		categoryPlot.setDataset(1, secondDataset);

		// X轴向上倾斜45度
		if (chartData.isChangeXValueToUP45())
		{
			categoryPlot.getDomainAxis().setCategoryLabelPositions(
					CategoryLabelPositions.UP_45);
		}

		// createLineChart installs a LineAndShapeRenderer, which the cast relies on; tooltips from
		// it feed the image map built below.
		LineAndShapeRenderer lineRenderer = (LineAndShapeRenderer) categoryPlot
				.getRenderer();
		lineRenderer.setToolTipGenerator(new StandardCategoryToolTipGenerator());

		// Both branches leave point markers on only when isShapesVisible is true.
		if (chartData.isShapesVisible())
		{
			lineRenderer.setShapesVisible(chartData.isShapesVisible());
		}
		else
		{
			lineRenderer.setShapesVisible(false);
		}
		// Drawing outlines and filling markers with white makes each point a hollow shape when
		// markers are visible.
		lineRenderer.setDrawOutlines(true);
		lineRenderer.setUseFillPaint(true);
		lineRenderer.setFillPaint(Color.white);// 设置曲线图的折点为空心
		// Custom colors apply only when exactly one color per legend entry is given; any other
		// count, or none, keeps the default series paints.
		if (chartData.getChartColors() != null
				&& chartData.getChartColors().length == chartData.getLegends().length)
		{
			for (int i = 0; i < chartData.getChartColors().length; i++)
			{
				lineRenderer.setSeriesPaint(i, chartData.getChartColors()[i]);
			}
		}

		// info collects the areas of every drawn item while the PNG is rendered, and getImageMap
		// turns them into an HTML map named after the file.
		ChartRenderingInfo info = new ChartRenderingInfo();
		// The returned filename serves both as the query value of the DisplayChart URL and as the
		// map name, so the img usemap points at the map appended after it.
		String filename = ServletUtilities.saveChartAsPNG(chart, chartData
				.getWidth(), chartData.getHeight(), info, chartData.getRequest()
				.getSession());
		String mapInfo = ChartUtilities.getImageMap(filename, info);

		String graphURL = chartData.getRequest().getContextPath()
				+ "/servlet/DisplayChart?filename=" + filename;

		// Example: context /app, width 600, height 400 and file F give <img
		// src='/app/servlet/DisplayChart?filename=F' width=600 height=400 border=0 usemap='#F'>, a
		// newline, then the map markup.
		String res = "<img src='" + graphURL + "' width="
				+ chartData.getWidth() + " height=" + chartData.getHeight()
				+ " border=0 usemap='#" + filename + "'>\n" + mapInfo;

		return res;

	}

	/**
	 * 生产饼状图
	 * 
	 * @stereotype META-METHOD
	 * @param chartData
	 * @return
	 * @throws Exception
	 */
	public static String genPieChart(JChartDataSet chartData) throws Exception
	{

		// One slice per x value, taking its size from the first row of getYValues only.
		DefaultPieDataset dataset = new DefaultPieDataset();
		int len = chartData.getXValues().length;
		// 防止两个数组位数不一致的情况
		int ylen = 0;
		// If getYValues is null every slice gets 0.0; if the first row is shorter than the x
		// values the missing slices get 0.0, and y values past the last x value are ignored.
		// Example: x {A,B,C} with row {5,7} gives A=5, B=7, C=0.
		if (chartData.getYValues() != null)
		{
			ylen = chartData.getYValues()[0].length;
		}
		for (int i = 0; i < len; i++)
		{
			if (i < ylen)
			{
				dataset.setValue(chartData.getXValues()[i], chartData.getYValues()[0][i]);
			}
			else
			{
				dataset.setValue(chartData.getXValues()[i], 0.0);
			}
		}

		// createPieChart3D builds a PiePlot3D, which the cast below relies on; its two last flags
		// turn tooltips on and URLs off.
		JFreeChart chart = ChartFactory.createPieChart3D(chartData.getTitle(), // chart
																												// title
				dataset, // data
				!chartData.isNotDispalyLegend(), // include legend
				true, false);

		// Gradient from a fixed RGB color at the top to white at the chart's own height, so the
		// fade spans the whole image whatever its size.
		GradientPaint chartGP = new GradientPaint(0f, 0f,
				new Color(219, 227, 251), 0f,
				chartData.getHeight(), Color.WHITE, false);
		chart.setBackgroundPaint(chartGP);

		// 图例显示到右侧
		if (chartData.isChangeLegendToRight())
		{
			LegendTitle legendTitle = (LegendTitle) chart.getSubtitle(0);
			legendTitle.setPosition(RectangleEdge.RIGHT);
		}

		PiePlot3D plot = (PiePlot3D) chart.getPlot();
		// numberFmt groups thousands with up to two decimals (1234.5 shows as 1,234.5); persentFmt
		// shows whole percents (0.257 shows as 26%).
		DecimalFormat numberFmt = new DecimalFormat("#,###.##");
		DecimalFormat persentFmt = new DecimalFormat("#%");
		persentFmt.setMaximumFractionDigits(0);
		// A null generator removes the slice labels; otherwise each label shows value {1} and
		// percent {2}, for example 1,234.5 (占26%).
		if (chartData.isNotDisplayPieLabel())
			plot.setLabelGenerator(null);
		else
			plot.setLabelGenerator(new StandardPieSectionLabelGenerator("{1} (占{2})",
					numberFmt, persentFmt));
		plot.setBackgroundPaint(new GradientPaint(0, 0, Color.WHITE, 0,
				chartData.getHeight(), new Color(219, 227, 251)));

		// Legend entries show only the slice key {0}, while tooltips add the value and percent,
		// e.g. A = 1,234.5 (占26%).
		plot.setLegendLabelGenerator(new StandardPieSectionLabelGenerator("{0}",
				numberFmt, persentFmt));
		plot.setToolTipGenerator(new StandardPieToolTipGenerator("{0} = {1} (占{2})",
				numberFmt, persentFmt));

		// Slices are half transparent and the 3D depth is 8% of the plot height.
		plot.setForegroundAlpha(0.5f);
		plot.setDepthFactor(0.08f);

		// Slices equal to 0, including those padded with 0.0 above, are not drawn and get no
		// label.
		plot.setIgnoreZeroValues(true); // 忽略value=0的行
		// Link generation is built from the data set's URL, hyperlink flag and both extra
		// arguments; the links reach the page through the image map.
		if (chartData.isHaveUrl())
		{

			plot.setURLGenerator(new StandardPieEncoderURLGenerator(chartData
					.getUrl(), chartData.isHyperLink(), chartData.getArgs1(), chartData
					.getArgs2()));

		}

		ChartRenderingInfo info = new ChartRenderingInfo();
		String filename = ServletUtilities.saveChartAsPNG(chart, chartData
				.getWidth(), chartData.getHeight(), info, chartData.getRequest()
				.getSession());
		String mapInfo = ChartUtilities.getImageMap(filename, info);

		String graphURL = chartData.getRequest().getContextPath()
				+ "/servlet/DisplayChart?filename=" + filename;

		String res = "<img src='" + graphURL + "' width="
				+ chartData.getWidth() + " height=" + chartData.getHeight()
				+ " border=0 usemap='#" + filename + "'>" + mapInfo;

		return res;

	}

	/**
	 * 生产好看型饼状图
	 * 
	 * @stereotype META-METHOD
	 * @param chartData
	 * @return
	 * @throws Exception
	 */
	public static String genGoodPieChart(JChartDataSet chartData)
			throws Exception
	{

		// Unlike genPieChart there is no length guard: getYValues must be non-null and its first
		// row must hold at least one value per x value, or the loop fails.
		DefaultPieDataset dataset = new DefaultPieDataset();
		int len = chartData.getXValues().length;
		for (int i = 0; i < len; i++)
		{
			dataset.setValue(chartData.getXValues()[i], chartData.getYValues()[0][i]);
		}

		// The legend is always included here, so the subtitle 0 cast below always finds it.
		JFreeChart chart = ChartFactory.createPieChart3D(chartData.getTitle(), // chart
				// title
				dataset, // data
				true, // include legend
				true, false);

		GradientPaint chartGP = new GradientPaint(0f, 0f,
				new Color(219, 227, 251), 0f,
				chartData.getHeight(), Color.WHITE, false);
		chart.setBackgroundPaint(chartGP);

		// 图例显示到右侧
		if (chartData.isChangeLegendToRight())
		{
			LegendTitle legendTitle = (LegendTitle) chart.getSubtitle(0);
			legendTitle.setPosition(RectangleEdge.RIGHT);
		}

		PiePlot3D plot = (PiePlot3D) chart.getPlot();
		// One-decimal formats: 1234.56 shows as 1,234.6 and 0.2567 as 25.7%.
		DecimalFormat numberFmt = new DecimalFormat("#,###.#");
		DecimalFormat persentFmt = new DecimalFormat("#%");
		persentFmt.setMaximumFractionDigits(1);
		// A null generator removes the slice labels; otherwise a label reads key=value, e.g.
		// A=1,234.6.
		if (chartData.isNotDisplayPieLabel())
			plot.setLabelGenerator(null);
		else
			plot.setLabelGenerator(new StandardPieSectionLabelGenerator("{0}={1}",
					numberFmt, persentFmt));
		// The plot reuses the chart's gradient at half alpha, so the plot area looks paler than
		// the border around it.
		plot.setBackgroundPaint(chartGP);
		plot.setBackgroundAlpha(0.5f);
		plot.setDepthFactor(0.08);

		plot.setIgnoreZeroValues(true); // 忽略value=0的行
		// Legend entries read key(percent), e.g. A(25.7%), and tooltips key=value(percent).
		plot.setLegendLabelGenerator(new StandardPieSectionLabelGenerator(
				"{0}({2})", numberFmt, persentFmt));
		plot.setToolTipGenerator(new StandardPieToolTipGenerator("{0}={1}({2})",
				numberFmt, persentFmt));

		// This variant passes only getArgs1 to the URL generator, unlike genPieChart which also
		// passes getArgs2.
		if (chartData.isHaveUrl())
		{

			plot.setURLGenerator(new StandardPieEncoderURLGenerator(chartData
					.getUrl(), chartData.isHyperLink(), chartData
					.getArgs1()));

		}

		ChartRenderingInfo info = new ChartRenderingInfo();
		String filename = ServletUtilities.saveChartAsPNG(chart, chartData
				.getWidth(), chartData.getHeight(), info, chartData.getRequest()
				.getSession());
		String mapInfo = ChartUtilities.getImageMap(filename, info);

		String graphURL = chartData.getRequest().getContextPath()
				+ "/servlet/DisplayChart?filename=" + filename;

		String res = "<img src='" + graphURL + "' width="
				+ chartData.getWidth() + " height=" + chartData.getHeight()
				+ " border=0 usemap='#" + filename + "'>" + mapInfo;
		return res;

	}

	/**
	 * 生产进度条
	 * @stereotype META-METHOD
	 * @param chartData
	 * @return
	 * @throws Exception
	 */
	public static String genProcessBarChart(JChartDataSet chartData)
			throws Exception
	{
		// percent is the integer floor of current*100/total, e.g. 7 of 9 gives 700/9 = 77; a total
		// of 0 leaves it at 0, and a current above the total gives more than 100, which takes the
		// no-remainder branches below.
		StringBuffer sb = new StringBuffer();
		int percent = 0;
		if (chartData.getTotalProcessNum() != 0)
		{
			percent = (chartData.getCurrProcessNum() * 100)
					/ chartData.getTotalProcessNum();
		}
		// The outer table's first cell holds an inner table whose single grey row is split into a
		// green cell of percent width and a remainder cell.
		sb.append("<table width='100%'><tr><td width='100%'>");
		sb.append("<table width='100%' height='" + chartData.getHeight() + "'>")
				.append("<tr bgcolor='lightgrey'>");
		// At 0 the green cell is left out and at 100 or more the remainder cell is left out, so no
		// cell gets a zero or negative width.
		if (percent > 0)
			sb.append("<td bgcolor='green' width='" + percent + "%'>&nbsp;</td>");
		if (percent < 100)
			sb.append("<td width='" + (100 - percent) + "%'>");
		// Below 85 the percent text sits in the remainder cell, which still has room; from 85 up
		// the inner table is closed and the text moves to its own nowrap cell. Example: 40 gives a
		// 40% green cell and "40%" in the 60% cell; 90 gives a 90% green cell, a blank 10% cell,
		// then "90%" outside.
		if (percent < 85)
		{
			sb.append("<font color='green'>" + percent + "%</font></td></tr></table>");
		}
		else
		{
			if (percent < 100)
				sb.append("&nbsp;</td>");
			sb.append("</tr></table></td><td nowrap><font color='green'>" + percent
					+ "%</font>");
		}
		// Closes the outer cell opened last: the one holding the inner table below 85, or the
		// nowrap percent cell from 85 up.
		sb.append("</td>");
		// Optionally adds the raw counts, e.g. (7/9), in one more cell of the same outer row.
		if (chartData.isDisplayNums())
		{
			sb.append("<td nowrap><font color='green'>("
					+ chartData.getCurrProcessNum() + "/"
					+ chartData.getTotalProcessNum() + ")</font></td>");
		}
		sb.append("</tr></table>");
		return sb.toString();
	}

	/**
	 * 生产竖状图
	 * 
	 * @stereotype META-METHOD
	 * @param chartData
	 * @return
	 * @throws Exception
	 */
	public static String genBarChart(JChartDataSet chartData) throws Exception
	{

		// Rows of getYValues become series named by the legends and columns become the x
		// categories, as in genLineChart.
		CategoryDataset dataset = org.jfree.data.general.DatasetUtilities
				.createCategoryDataset(chartData.getLegends(),
						chartData.getXValues(), chartData.getYValues());
		JFreeChart chart = ChartFactory.createBarChart3D(chartData.getTitle(), // Title
				chartData.getXLabel(), // x-axis Label
				chartData.getYLabel(), // y-axis Label
				dataset, // Dataset
				PlotOrientation.VERTICAL, // Plot Orientation
				!chartData.isNotDispalyLegend(), // Show Legend
				true, // Use tooltips
				false // Configure chart to generate URLs?
		);

		GradientPaint chartGP = new GradientPaint(0f, 0f,
				new Color(219, 227, 251), 0f,
				chartData.getHeight(), Color.WHITE, false);
		chart.setBackgroundPaint(chartGP);

		// 图例显示到右侧
		if (chartData.isChangeLegendToRight())
		{
			LegendTitle legendTitle = (LegendTitle) chart.getSubtitle(0);
			legendTitle.setPosition(RectangleEdge.RIGHT);
		}

		CategoryPlot plot = chart.getCategoryPlot();

		plot.setBackgroundPaint(chartGP);
		plot.setBackgroundAlpha(0.5f);

		// Only the label position used when the category axis sits on the left edge is replaced:
		// labels anchored left, not rotated, up to 30% of the range width. With this vertical plot
		// the axis is at the bottom, so the bottom position still applies.
		CategoryAxis domainAxis = plot.getDomainAxis();
		CategoryLabelPositions categoryLabelPositions = domainAxis
				.getCategoryLabelPositions();
		CategoryLabelPosition categoryLabelPosition = new CategoryLabelPosition(
				RectangleAnchor.LEFT, TextBlockAnchor.CENTER_LEFT,
				TextAnchor.CENTER_LEFT, // Text anchor
				0.0, // Rotation
				CategoryLabelWidthType.RANGE, 0.30f);
		domainAxis.setCategoryLabelPositions(CategoryLabelPositions
				.replaceLeftPosition(categoryLabelPositions,
						categoryLabelPosition));

		// X轴向上倾斜45度
		if (chartData.isChangeXValueToUP45())
		{
			// UP_45 replaces the whole position set, including the left override made just above.
			domainAxis.setCategoryLabelPositions(CategoryLabelPositions.UP_45);
		}

		ValueAxis rangeAxis = plot.getRangeAxis();
		// Adds 15% of the value range above the top value and below the bottom one, leaving room
		// for the value labels drawn on the bars.
		rangeAxis.setUpperMargin(0.15);
		rangeAxis.setLowerMargin(0.15);
		plot.setRangeAxis(rangeAxis);

		// format for bar chart
		DifBarRenderer3D renderer = new DifBarRenderer3D();

		// set the color
		renderer.setBaseOutlinePaint(Color.BLACK);
		// The new renderer takes over only once plot.setRenderer runs below; gray 3D walls, a 10%
		// gap between bars of one category and bars at most 5% of the axis width.
		renderer.setWallPaint(Color.gray);
		renderer.setItemMargin(0.1);
		renderer.setMaximumBarWidth(0.05);

		// Each bar gets a visible value label and a tooltip, and the tooltip areas go into the
		// image map.
		renderer.setItemLabelGenerator(new StandardCategoryItemLabelGenerator());
		renderer.setItemLabelsVisible(true);
		renderer.setToolTipGenerator(new StandardCategoryToolTipGenerator());
		// When a URL is set, each bar becomes a link built from the URL, hyperlink flag and both
		// extra arguments.
		if (chartData.isHaveUrl())
		{

			renderer.setItemURLGenerator(new StandardCategoryEncoderURLGenerator(
					chartData.getUrl(), chartData.isHyperLink(), chartData
							.getArgs1(), chartData.getArgs2()));

		}

		// Alpha 0.9 leaves bars slightly see-through; in this vertical plot BOTTOM_OR_LEFT puts
		// categories at the bottom and TOP_OR_LEFT puts values on the left.
		plot.setRenderer(renderer);
		plot.setForegroundAlpha(0.9f);
		plot.setDomainAxisLocation(AxisLocation.BOTTOM_OR_LEFT);
		plot.setRangeAxisLocation(AxisLocation.TOP_OR_LEFT);

		ChartRenderingInfo info = new ChartRenderingInfo();
		String filename = ServletUtilities.saveChartAsPNG(chart, chartData
				.getWidth(), chartData.getHeight(), info, chartData.getRequest()
				.getSession());

		String mapInfo = ChartUtilities.getImageMap(filename, info);

		String graphURL = chartData.getRequest().getContextPath()
				+ "/servlet/DisplayChart?filename=" + filename;
		String res = "<img src='" + graphURL + "' width="
				+ chartData.getWidth() + " height=" + chartData.getHeight()
				+ " border=0 usemap='#" + filename + "'>\n" + mapInfo;

		return res;
	}

	/**
	 * 生产竖状图
	 * 
	 * @stereotype META-METHOD
	 * @param chartData
	 * @return
	 * @throws Exception
	 */
	public static String genBalanceBarChart(JChartDataSet chartData)
			throws Exception
	{

		// Same steps as genBarChart, except that the bars are drawn by the library's BarRenderer3D
		// instead of DifBarRenderer3D.
		CategoryDataset dataset = org.jfree.data.general.DatasetUtilities
				.createCategoryDataset(chartData.getLegends(),
						chartData.getXValues(), chartData.getYValues());
		JFreeChart chart = ChartFactory.createBarChart3D(chartData.getTitle(), // Title
				chartData.getXLabel(), // x-axis Label
				chartData.getYLabel(), // y-axis Label
				dataset, // Dataset
				PlotOrientation.VERTICAL, // Plot Orientation
				!chartData.isNotDispalyLegend(), // Show Legend
				true, // Use tooltips
				false // Configure chart to generate URLs?
		);

		GradientPaint chartGP = new GradientPaint(0f, 0f,
				new Color(219, 227, 251), 0f,
				chartData.getHeight(), Color.WHITE, false);
		chart.setBackgroundPaint(chartGP);

		// 图例显示到右侧
		if (chartData.isChangeLegendToRight())
		{
			LegendTitle legendTitle = (LegendTitle) chart.getSubtitle(0);
			legendTitle.setPosition(RectangleEdge.RIGHT);
		}

		CategoryPlot plot = chart.getCategoryPlot();

		plot.setBackgroundPaint(chartGP);
		plot.setBackgroundAlpha(0.5f);

		CategoryAxis domainAxis = plot.getDomainAxis();
		CategoryLabelPositions categoryLabelPositions = domainAxis
				.getCategoryLabelPositions();
		CategoryLabelPosition categoryLabelPosition = new CategoryLabelPosition(
				RectangleAnchor.LEFT, TextBlockAnchor.CENTER_LEFT,
				TextAnchor.CENTER_LEFT, // Text anchor
				0.0, // Rotation
				CategoryLabelWidthType.RANGE, 0.30f);
		domainAxis.setCategoryLabelPositions(CategoryLabelPositions
				.replaceLeftPosition(categoryLabelPositions,
						categoryLabelPosition));

		// X轴向上倾斜45度
		if (chartData.isChangeXValueToUP45())
		{
			domainAxis.setCategoryLabelPositions(CategoryLabelPositions.UP_45);
		}

		ValueAxis rangeAxis = plot.getRangeAxis();
		rangeAxis.setUpperMargin(0.15);
		rangeAxis.setLowerMargin(0.15);
		plot.setRangeAxis(rangeAxis);

		// format for bar chart
		BarRenderer3D renderer = new BarRenderer3D();

		// set the color
		renderer.setBaseOutlinePaint(Color.BLACK);
		renderer.setWallPaint(Color.gray);
		renderer.setItemMargin(0.1);
		renderer.setMaximumBarWidth(0.05);

		renderer.setItemLabelGenerator(new StandardCategoryItemLabelGenerator());
		renderer.setItemLabelsVisible(true);
		renderer.setToolTipGenerator(new StandardCategoryToolTipGenerator());
		if (chartData.isHaveUrl())
		{

			renderer.setItemURLGenerator(new StandardCategoryEncoderURLGenerator(
					chartData.getUrl(), chartData.isHyperLink(), chartData
							.getArgs1(), chartData.getArgs2()));

		}

		plot.setRenderer(renderer);
		plot.setForegroundAlpha(0.9f);
		plot.setDomainAxisLocation(AxisLocation.BOTTOM_OR_LEFT);
		plot.setRangeAxisLocation(AxisLocation.TOP_OR_LEFT);

		ChartRenderingInfo info = new ChartRenderingInfo();
		String filename = ServletUtilities.saveChartAsPNG(chart, chartData
				.getWidth(), chartData.getHeight(), info, chartData.getRequest()
				.getSession());

		String mapInfo = ChartUtilities.getImageMap(filename, info);

		String graphURL = chartData.getRequest().getContextPath()
				+ "/servlet/DisplayChart?filename=" + filename;
		String res = "<img src='" + graphURL + "' width="
				+ chartData.getWidth() + " height=" + chartData.getHeight()
				+ " border=0 usemap='#" + filename + "'>\n" + mapInfo;

		return res;
	}

	/**
	 * 生产组合图
	 * 
	 * @stereotype META-METHOD
	 * @param chartData
	 * @return
	 * @throws Exception
	 */
	public static String genCombinedChart(JChartDataSet chartData)
			throws Exception
	{

		// Two separate plots: index 1 uses the first series set, getYLabel and getChart1Type,
		// index 2 the second set, getYLabel2 and getChart2Type.
		CategoryPlot firstPlot = createCategoryPlot(chartData, 1);
		CategoryPlot secondPlot = createCategoryPlot(chartData, 2);

		CategoryAxis domainAxis = new CategoryAxis(chartData.getXLabel());
		CombinedDomainCategoryPlot combinedPlot = new CombinedDomainCategoryPlot(
				domainAxis);
		// Weights 2 and 1 give the first plot two thirds of the height and the second one third;
		// both share the one category axis, and createDataset uses getXValues for both.
		combinedPlot.add(firstPlot, 2);
		combinedPlot.add(secondPlot, 1);

		// X轴向上倾斜45度
		if (chartData.isChangeXValueToUP45())
		{
			combinedPlot.getDomainAxis().setCategoryLabelPositions(
					CategoryLabelPositions.UP_45);
		}

		// A null title font uses the default, and the true flag builds a legend from both
		// subplots, which the subtitle 0 cast below relies on.
		JFreeChart chart = new JFreeChart(chartData.getTitle(), null,
				combinedPlot, true);

		chart.setBackgroundPaint(Color.WHITE);

		// 图例显示到右侧
		if (chartData.isChangeLegendToRight())
		{
			LegendTitle legendTitle = (LegendTitle) chart.getSubtitle(0);
			legendTitle.setPosition(RectangleEdge.RIGHT);
		}

		ChartRenderingInfo info = new ChartRenderingInfo();
		String filename = ServletUtilities.saveChartAsPNG(chart, chartData
				.getWidth(), chartData.getHeight(), info, chartData.getRequest()
				.getSession());
		String mapInfo = ChartUtilities.getImageMap(filename, info);

		String graphURL = chartData.getRequest().getContextPath()
				+ "/servlet/DisplayChart?filename=" + filename;

		String res = "<img src='" + graphURL + "' width="
				+ chartData.getWidth() + " height=" + chartData.getHeight()
				+ " border=0 usemap='#" + filename + "'>\n" + mapInfo;

		return res;
	}

	/**
	 * Builds one subplot for genCombinedChart, with no category axis of its own because
	 * CombinedDomainCategoryPlot supplies the shared one.
	 */
	private static CategoryPlot createCategoryPlot(JChartDataSet chartData,
			int index) throws Exception
	{
		CategoryDataset dataset = createDataset(chartData, index);

		String ylabel, chartType;
		if (index == 1)
		{
			ylabel = chartData.getYLabel();
			chartType = chartData.getChart1Type();
		}
		else
		{
			ylabel = chartData.getYLabel2();
			chartType = chartData.getChart2Type();
		}
		NumberAxis numberAxis = new NumberAxis(ylabel);
		// Integer tick units keep the value axis labeled with whole numbers only.
		numberAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());

		CategoryItemRenderer renderer;
		// Any type other than CHART_TYPE_BAR, including an unknown one, gets a line renderer; a
		// null type throws NullPointerException here.
		if (chartType.equals(JChartDataSet.CHART_TYPE_BAR))
		{
			renderer = new BarRenderer();
		}
		else
		{
			renderer = new LineAndShapeRenderer();
		}

		renderer.setBaseToolTipGenerator(new StandardCategoryToolTipGenerator());
		// The null category axis is filled in when the plot is added to the combined plot.
		CategoryPlot categoryPlot = new CategoryPlot(dataset, null, numberAxis,
				renderer);
		categoryPlot.setDomainGridlinesVisible(true);
		return categoryPlot;
	}

	/**
	 * Copies one series set into a DefaultCategoryDataset: value yValues[i][j] goes to series
	 * legends[i] and category xValues[j].
	 */
	private static CategoryDataset createDataset(JChartDataSet chartData,
			int index) throws Exception
	{
		DefaultCategoryDataset dataset = new DefaultCategoryDataset();

		String[] xValues = chartData.getXValues();
		double[][] yValues;
		String[] legends;
		if (index == 1)
		{
			yValues = chartData.getYValues();
			legends = chartData.getLegends();
		}
		else
		{
			yValues = chartData.getYValues2();
			legends = chartData.getLegends2();
		}
		// A null yValues gives an empty dataset and null rows are skipped; a row may be shorter
		// than xValues, but a longer row, or more rows than legends, throws
		// ArrayIndexOutOfBoundsException.
		int yLen = 0;
		if (yValues != null)
			yLen = yValues.length;
		for (int i = 0; i < yLen; i++)
		{
			final double[] yValue = yValues[i];
			if (yValue != null)
			{
				for (int j = 0; j < yValue.length; j++)
				{
					// Example: legends {A,B}, x {Jan,Feb}, y {{1,2},{3,4}} give A: Jan=1, Feb=2
					// and B: Jan=3, Feb=4; a repeated legend and x pair overwrites the earlier
					// value.
					dataset.addValue(yValue[j], legends[i], xValues[j]);
				}
			}
		}
		return dataset;
	}

	/**
	 * 生产双Y轴混合图
	 * 
	 * @stereotype META-METHOD
	 * @param chartData
	 * @return
	 * @throws Exception
	 */
	public static String genDualAxisChart(JChartDataSet chartData)
			throws Exception
	{

		// The first series set is drawn as 3D bars against the left value axis, and the legend is
		// always on.
		JFreeChart chart = ChartFactory.createBarChart3D(chartData.getTitle(), // Title
				chartData.getXLabel(), // x-axis Label
				chartData.getYLabel(), // y-axis Label
				createDataset(chartData, 1), // Dataset
				PlotOrientation.VERTICAL, // Plot Orientation
				true, // Show Legend
				true, // Use tooltips
				false // Configure chart to generate URLs?
		);

		CategoryPlot categoryPlot = (CategoryPlot) chart.getPlot();

		categoryPlot.setBackgroundPaint(new Color(238, 238, 255));

		// In a vertical plot BOTTOM_OR_RIGHT puts the categories along the bottom.
		categoryPlot.setDomainAxisLocation(AxisLocation.BOTTOM_OR_RIGHT);
		categoryPlot.setBackgroundAlpha(0.50f);

		CategoryDataset secondDataset = createDataset(chartData, 2);

		GradientPaint chartGP = new GradientPaint(0, 0, Color.WHITE, 0f, 1000f,
				Color.green);
		chart.setBackgroundPaint(chartGP);

		// The second series set becomes dataset 1 and is mapped to range axis 1, so it is scaled
		// apart from the bars.
		categoryPlot.setDataset(1, secondDataset);

		categoryPlot.setDataset(1, secondDataset);
		categoryPlot.mapDatasetToRangeAxis(1, 1);

		CategoryAxis domainAxis = categoryPlot.getDomainAxis();
		// X轴向上倾斜45度
		if (chartData.isChangeXValueToUP45())
		{
			domainAxis.setCategoryLabelPositions(CategoryLabelPositions.UP_45);
		}

		// isShowAixs only shows or hides axis 1; dataset 1 is still scaled against it when hidden.
		NumberAxis numberAxis = new NumberAxis(chartData.getYLabel2());
		numberAxis.setVisible(chartData.isShowAixs());
		categoryPlot.setRangeAxis(1, numberAxis);

		// Dataset 1 gets its own line renderer, so the second set draws as lines over the bars.
		LineAndShapeRenderer lineRenderer = new LineAndShapeRenderer();
		lineRenderer.setToolTipGenerator(new StandardCategoryToolTipGenerator());
		categoryPlot.setRenderer(1, lineRenderer);

		// 设置显示顺序
		categoryPlot.setDatasetRenderingOrder(DatasetRenderingOrder.FORWARD);

		// 此句为设置图形周围留白
		categoryPlot.setAxisOffset(new RectangleInsets(10, 10, 10, 10));

		// createBarChart3D installs a BarRenderer3D, a BarRenderer subclass, which the cast relies
		// on; bars are at most 10% of the axis width, with 10% gaps inside a category.
		BarRenderer barRenderer = (BarRenderer) categoryPlot.getRenderer(0);

		barRenderer.setItemLabelFont(new Font("黑体", Font.PLAIN, 9));
		barRenderer.setMaximumBarWidth(0.10);
		barRenderer.setMinimumBarLength(0.10);
		barRenderer.setItemMargin(0.1);
		/**
		 * 设置图例
		 */
		LegendTitle legendTitle = new LegendTitle(categoryPlot.getRenderer(0));
		legendTitle.setMargin(new RectangleInsets(2.0D, 2.0D, 2.0D, 2.0D));
		legendTitle.setBorder(new BlockBorder());
		LegendTitle legendTitle2 = new LegendTitle(categoryPlot.getRenderer(1));
		legendTitle2.setMargin(new RectangleInsets(2.0D, 2.0D, 2.0D, 2.0D));
		legendTitle2.setBorder(new BlockBorder());
		BlockContainer blockContainer = new BlockContainer(new BorderArrangement());
		blockContainer.add(legendTitle, RectangleEdge.LEFT);
		blockContainer.add(legendTitle2, RectangleEdge.RIGHT);
		blockContainer.add(new EmptyBlock(2000D, 0D));

		ChartRenderingInfo info = new ChartRenderingInfo();
		String filename = ServletUtilities.saveChartAsPNG(chart, chartData
				.getWidth(), chartData.getHeight(), info, chartData.getRequest()
				.getSession());

		String mapInfo = org.jfree.chart.ChartUtilities.getImageMap(filename, info);

		String graphURL = chartData.getRequest().getContextPath()
				+ "/servlet/DisplayChart?filename=" + filename;
		String res = "<img src='" + graphURL + "' width="
				+ chartData.getWidth() + " height=" + chartData.getHeight()
				+ " border=0 usemap='#" + filename + "'>\n" + mapInfo;

		return res;
	}

	/**
	 * 生产套环图
	 * 
	 * @stereotype META-METHOD
	 * @param dataSet
	 * @return
	 * @throws Exception
	 */
	public static String genMultiplePieChart(JChartDataSet dataSet)
			throws Exception
	{

		// With TableOrder.BY_ROW each row of y values, named by its legend, becomes one small 3D
		// pie whose slices are the x values; the legend is off and tooltips are on.
		CategoryDataset categoryDataSet = org.jfree.data.general.DatasetUtilities
				.createCategoryDataset(dataSet.getLegends(), dataSet.getXValues(),
						dataSet.getYValues());
		JFreeChart chart = ChartFactory.createMultiplePieChart3D(dataSet
				.getTitle(), categoryDataSet, TableOrder.BY_ROW, false, true, false);
		MultiplePiePlot multiplePlot = (MultiplePiePlot) chart.getPlot();
		// MultiplePiePlot draws every pie with this one template chart, so the settings below
		// apply to all of them.
		JFreeChart subChart = multiplePlot.getPieChart();
		PiePlot3D plot = (PiePlot3D) subChart.getPlot();
		// No gap around the pie, a true circle, 8-point labels and half transparency.
		plot.setInteriorGap(0.0D);
		plot.setCircular(true);
		plot.setLabelFont(new Font("SansSerif", Font.PLAIN, 8));
		plot.setForegroundAlpha(0.5f);

		ChartRenderingInfo info = new ChartRenderingInfo();
		String filename = ServletUtilities.saveChartAsPNG(chart, dataSet
				.getWidth(), dataSet.getHeight(), info, dataSet.getRequest()
				.getSession());
		String mapInfo = ChartUtilities.getImageMap(filename, info);

		String graphURL = dataSet.getRequest().getContextPath()
				+ "/servlet/DisplayChart?filename=" + filename;

		String chartinfo = "<img src='" + graphURL + "' width="
				+ dataSet.getWidth() + " height=" + dataSet.getHeight()
				+ " border=0 usemap='#" + filename + "'>\n" + mapInfo;
		return chartinfo;
	}

	/**
	 * 画双坐标柱状图
	 * 
	 * @stereotype META-METHOD
	 * @param chartData
	 * @return
	 * @throws Exception
	 */
	public static String genMultipleBarChart(JChartDataSet chartData)
			throws Exception
	{

		// Built by hand from an empty CategoryPlot: the first series set as bars on range axis 0,
		// the second as lines on range axis 1.
		DefaultCategoryDataset barDataset = (DefaultCategoryDataset) createDataset(
				chartData, 1);
		DefaultCategoryDataset lineDataset = (DefaultCategoryDataset) createDataset(
				chartData, 2);

		// Bars get value labels and tooltips, are at most 10% of the axis width and keep 10% gaps
		// inside a category.
		StandardCategoryItemLabelGenerator labelGenerator = new StandardCategoryItemLabelGenerator();
		BarRenderer barRenderer = new BarRenderer();
		barRenderer.setBaseItemLabelGenerator(labelGenerator);
		barRenderer.setBaseToolTipGenerator(new StandardCategoryToolTipGenerator());
		barRenderer.setItemLabelFont(new Font("黑体", Font.PLAIN, 9));
		barRenderer.setMaximumBarWidth(0.10);
		barRenderer.setMinimumBarLength(0.10);
		barRenderer.setItemMargin(0.1);

		CategoryPlot categoryPlot = new CategoryPlot();
		// 设置显示顺序
		categoryPlot.setDatasetRenderingOrder(DatasetRenderingOrder.FORWARD);
		// BOTTOM_OR_RIGHT puts the categories along the bottom once the plot is vertical.
		categoryPlot.setDomainAxisLocation(AxisLocation.BOTTOM_OR_RIGHT);

		GradientPaint chartGP = new GradientPaint(0, 0, Color.WHITE, 0f, 1000f,
				Color.green);
		categoryPlot.setDataset(barDataset);
		categoryPlot.setRenderer(barRenderer);
		// The empty plot has no axes, so both are created here from the data set's labels.
		categoryPlot.setDomainAxis(new CategoryAxis(chartData.getXLabel()));
		categoryPlot.setRangeAxis(new NumberAxis(chartData.getYLabel()));
		categoryPlot.setOrientation(PlotOrientation.VERTICAL);
		categoryPlot.setRangeGridlinesVisible(true);
		categoryPlot.setDomainGridlinesVisible(false);

		LineAndShapeRenderer lineRenderer = new LineAndShapeRenderer();
		lineRenderer.setToolTipGenerator(new StandardCategoryToolTipGenerator());
		// Point markers on the lines follow isShapesVisible.
		if (chartData.isShapesVisible())
		{
			lineRenderer.setBaseShapesVisible(true);
		}
		else
		{
			lineRenderer.setBaseShapesVisible(false);
		}

		// The line series are dataset 1 with their own renderer, measured on the second range
		// axis. FORWARD order draws the bars first so the lines stay visible.
		categoryPlot.setDataset(1, lineDataset);
		categoryPlot.setRenderer(1, lineRenderer);
		NumberAxis numberAxis = new NumberAxis(chartData.getYLabel2());
		numberAxis.setVisible(chartData.isShowAixs());
		categoryPlot.setRangeAxis(1, numberAxis);
		categoryPlot.mapDatasetToRangeAxis(1, 1);

		categoryPlot.setDatasetRenderingOrder(DatasetRenderingOrder.FORWARD);

		// X轴向上倾斜45度
		if (chartData.isChangeXValueToUP45())
		{
			categoryPlot.getDomainAxis().setCategoryLabelPositions(
					CategoryLabelPositions.UP_45);
		}

		// This constructor uses the default title font and builds a legend from both renderers;
		// the title text is set afterwards.
		JFreeChart chart = new JFreeChart(categoryPlot);
		chart.setBackgroundPaint(chartGP);
		chart.setTitle(chartData.getTitle());

		ChartRenderingInfo info = new ChartRenderingInfo();
		String filename = ServletUtilities.saveChartAsPNG(chart, chartData
				.getWidth(), chartData.getHeight(), info, chartData.getRequest()
				.getSession());
		String mapInfo = ChartUtilities.getImageMap(filename, info);

		String graphURL = chartData.getRequest().getContextPath()
				+ "/servlet/DisplayChart?filename=" + filename;

		String chartinfo = "<img src='" + graphURL + "' width="
				+ chartData.getWidth() + " height=" + chartData.getHeight()
				+ " border=0 usemap='#" + filename + "'>\n" + mapInfo;
		return chartinfo;
	}

	/**
	 * 画累计图
	 * 
	 * @stereotype META-METHOD
	 * @param chartData
	 * @return
	 * @throws Exception
	 */
	public static String createStackedBarChart(JChartDataSet chartData)
			throws Exception
	{

		// Only the first series set is used; within a category each series is stacked on the one
		// before, so a column's height is the sum. Example: A=3 and B=5 for Jan give a column of 8
		// with segments labeled 3 and 5.
		DefaultCategoryDataset dataset = (DefaultCategoryDataset) createDataset(
				chartData, 1); // set the data for the chart...

		JFreeChart chart = ChartFactory.createStackedBarChart(chartData.getTitle(), // chart
																																								// title
				chartData.getXLabel(), // domain axis label
				chartData.getYLabel(), // range axis label
				dataset, // data
				PlotOrientation.VERTICAL, // the plot orientation
				true, // legend
				true, false);

		CategoryPlot categoryPlot = (CategoryPlot) chart.getPlot();
		GradientPaint chartGP = new GradientPaint(0, 0, Color.WHITE, 0f, 1000f,
				Color.green);
		chart.setBackgroundPaint(chartGP);
		// Category labels are always tilted 45 degrees here, whatever isChangeXValueToUP45 says.
		categoryPlot.getDomainAxis().setCategoryLabelPositions(
				CategoryLabelPositions.UP_45);

		// createStackedBarChart installs a StackedBarRenderer, which the cast relies on; segments
		// have no outline and show their own value as a label.
		StackedBarRenderer stackedBarRenderer = (StackedBarRenderer) categoryPlot
				.getRenderer();
		stackedBarRenderer.setDrawBarOutline(false);
		stackedBarRenderer.setBaseItemLabelsVisible(true);
		stackedBarRenderer
				.setBaseItemLabelGenerator(new StandardCategoryItemLabelGenerator());

		ChartRenderingInfo info = new ChartRenderingInfo();
		String filename = ServletUtilities.saveChartAsPNG(chart, chartData
				.getWidth(), chartData.getHeight(), info, chartData.getRequest()
				.getSession());
		String mapInfo = ChartUtilities.getImageMap(filename, info);

		String graphURL = chartData.getRequest().getContextPath()
				+ "/servlet/DisplayChart?filename=" + filename;

		String chartinfo = "<img src='" + graphURL + "' width="
				+ chartData.getWidth() + " height=" + chartData.getHeight()
				+ " border=0 usemap='#" + filename + "'>\n" + mapInfo;
		return chartinfo;
	}
}
