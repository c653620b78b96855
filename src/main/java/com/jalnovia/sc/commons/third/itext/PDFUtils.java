/*
 * Static iText helpers that build PDF fonts, table cells, page headers and tables. The class is
 * abstract and has a private constructor, so it is used only through its static methods. Each
 * helper builds a new object from its arguments and returns it.
 */
package com.jalnovia.sc.commons.third.itext;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Cell;
import com.lowagie.text.Chunk;
import com.lowagie.text.Font;
import com.lowagie.text.HeaderFooter;
import com.lowagie.text.Phrase;
import com.lowagie.text.Table;
import com.lowagie.text.pdf.BaseFont;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class PDFUtils {

	private static final Log log = LogFactory.getLog(PDFUtils.class);

	private PDFUtils() {

	}

	public static Font getChineseFont(int fontSize) {

		return getChineseFont(fontSize, Font.NORMAL);
	}

	/**
	 * Builds a non-embedded STSong-Light base font with the UniGB-UCS2-H encoding. Any failure is
	 * logged and rethrown unchecked as IllegalStateException, carrying only the original message.
	 */
	public static Font getChineseFont(int fontSize, int fontStyle) {
		try {

			// 字体
			BaseFont cnFont = BaseFont.createFont("STSong-Light",

			"UniGB-UCS2-H", false);
			Font font = new Font(cnFont, fontSize, fontStyle);
			return font;

		} catch (Exception e) {
			if (log.isErrorEnabled()) {
				log.error("build a chinese font faill");
			}
			throw new IllegalStateException("build a chinese font fail:"
					+ e.getMessage());

		}

	}

	public static Cell createCell(String value, Font font)
			throws BadElementException {

		return new Cell(new Chunk(value, font));
	}

	public static HeaderFooter createHead(String name, Font font,
			boolean isShowPageNum) {

		HeaderFooter head = new HeaderFooter(new Phrase(name, font),
				isShowPageNum);
		return head;
	}

	public static Table createTable(int count, boolean isFillEmpty,
			float padding) throws BadElementException {

		// count is the number of columns.
		Table table = new Table(count);
		table.setPadding(padding);
		table.setAutoFillEmptyCells(isFillEmpty);
		return table;
	}

}
