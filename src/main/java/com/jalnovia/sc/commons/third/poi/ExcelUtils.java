package com.jalnovia.sc.commons.third.poi;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

/**
 * Abstract with a private constructor, so it can be neither instantiated nor subclassed; all
 * helpers are static and work on the POI HSSF model, which is the binary .xls format only.
 */
public abstract class ExcelUtils {
	
	private ExcelUtils() {}
	
	/**
	 * 获取指定Excel文件的工作簿
	 * @param filePath
	 * @return HSSFWorkbook
	 * @throws IOException
	 */
	public static HSSFWorkbook getWorkbook(String filePath) throws IOException {
		// The file must be a binary .xls workbook; HSSFWorkbook parses it from the POIFS container
		// built here.
		POIFSFileSystem fs = new POIFSFileSystem(new FileInputStream(filePath));
		HSSFWorkbook wb = new HSSFWorkbook(fs);
		return wb;
	}
	
	/**
	 * 直接获取Cell
	 * @param row
	 * @param cellnum
	 * @return Cell
	 */
	public static HSSFCell getCell(HSSFRow row, short cellnum) {
		HSSFCell cell = row.getCell(cellnum);
		return cell;
	}

	/**
	 * 获取单元格
	 * @param sheet 表单
	 * @param rownum 行号/0 开始
	 * @param cellnum 列号/0 开始
	 * @return Cell，行不存在时返回null
	 */
	public static HSSFCell getCell(HSSFSheet sheet, int rownum, short cellnum) {
		HSSFRow row = sheet.getRow(rownum);
		// getRow returns null for a row that was never written, so a missing row gives null
		// instead of an exception.
		if (row == null) return null;
		HSSFCell cell = row.getCell(cellnum);
		return cell;
	}
	
	/**
	 * 获取指定单元格内容
	 * @param cell
	 * @return 单元格内容（根据其类型作相应的转换，如果类型不正常，则返回null）
	 */
	public static String getCellContentAsString(HSSFCell cell) {
		if (cell != null) {
			switch (cell.getCellType()) {
				case HSSFCell.CELL_TYPE_NUMERIC:
					Double cellValue = cell.getNumericCellValue();
					// Zero is returned as "0" rather than the "0.0" that Double.toString would
					// give.
					if (cellValue.doubleValue() == 0)
						return "0";
					// Double.toString switches to E notation from 1e7 upward and below 1e-3, so
					// 12345678.0 becomes "1.2345678E7"; BigDecimal prints the same digits as
					// "12345678", and 1.5E-5 as "0.000015".
					String cellContent = cellValue.toString();
					// 避免科学计数法形式的输出
					if (cellContent.indexOf("E") != -1)
						return new BigDecimal(cellContent).toPlainString();
					// Whole numbers keep the ".0" suffix, so a cell holding 5 reads as "5.0".
					return cellContent;
				// Text is trimmed; formula, boolean, blank and error cells fall through and give
				// null.
				case HSSFCell.CELL_TYPE_STRING:
					return cell.getRichStringCellValue().getString().trim();
			}
		}
		return null;
	}
	
	/**
	 * 获取指定行，指定列的内容
	 * @param row
	 * @param cellnum
	 * @return 单元格文字
	 */
	public static String getCellContentAsString(HSSFRow row, short cellnum) {
		HSSFCell cell = getCell(row, cellnum);
		return getCellContentAsString(cell);
	}

	/**
	 * 获取指定行，指定列的内容
	 * @param sheet
	 * @param rownum 同样是从0开始的
	 * @param cellnum
	 * @return 单元格文字
	 */
	public static String getCellContentAsString(HSSFSheet sheet, int rownum, short cellnum) {
		HSSFCell cell = getCell(sheet, rownum, cellnum);

		return getCellContentAsString(cell);
	}

	/**
	 * 创建工作表，并将第sheetIndex个工作表命名为title
	 * @param workbook
	 * @param sheetIndex 新工作表的序号/0 开始
	 * @param title
	 * @return HSSFSheet
	 */
	public static HSSFSheet createSheet(HSSFWorkbook workbook, int sheetIndex, String title) {
		HSSFSheet sheet = workbook.createSheet();
		// The UTF-16 encoding keeps non-Latin sheet titles intact.
		workbook.setSheetName(sheetIndex, title, HSSFCell.ENCODING_UTF_16);
		return sheet;
	}
	
	/**
	 * 设置列宽
	 * @param sheet
	 * @param columnIndex
	 * @param width
	 * @return void
	 */
	public static void setSheetWidth(HSSFSheet sheet, int columnIndex, int width) {
		// Width units are 1/256 of a character and the input is divided by 7, so width 70 gives
		// 70*256/7 = 2560, ten characters. Keep width at 895 or below, since 896 gives 32768,
		// which does not fit in a short.
		sheet.setColumnWidth((short) columnIndex, (short) (width * 256 / 7));
	}
	
	/**
	 * 设置单元格边框
	 * @param style
	 * @param borderWidth HSSFCellStyle.BORDER_MEDIUM;
	 * @return HSSFCellStyle
	 */
	public static HSSFCellStyle setCellBorder(HSSFCellStyle style, int borderWidth) {
		// The same border style code goes on all four sides; borderWidth is a POI border constant,
		// not a size in pixels.
		style.setBorderBottom((short) borderWidth);
		style.setBorderTop((short) borderWidth);
		style.setBorderLeft((short) borderWidth);
		style.setBorderRight((short) borderWidth);
		return style;
	}
	
	/**
	 * 获取BOLD 字型
	 * @param workbook
	 * @param fontSize 字型大小 12
	 * @return HSSFCellStyle
	 */
	public static HSSFCellStyle getBoldStyle(HSSFWorkbook workbook, int fontSize) {
		// Each call adds a new font and style to the workbook, and .xls caps the number of cell
		// styles, so reuse the returned style across cells.
		HSSFFont font = workbook.createFont();
        font.setFontHeightInPoints((short) fontSize);
        font.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
        HSSFCellStyle style = workbook.createCellStyle();
        style.setFont(font);
		return style;
	}
	
	/**
	 * 获取format对应style
	 * @param workbook
	 * @param format
	 * @return HSSFCellStyle
	 */
	public static HSSFCellStyle getNumberStyle(HSSFWorkbook workbook, String format) {
		HSSFDataFormat cellFormat = workbook.createDataFormat();
		HSSFCellStyle style = workbook.createCellStyle();
		// getFormat reuses the index of a known format string or registers a new custom one.
		style.setDataFormat(cellFormat.getFormat(format));
		return style;
	}
	
	/**
	 * 设置Date格式
	 * @param workbook
	 * @param format 内置格式字符串
	 * @return HSSFCellStyle
	 */
	public static HSSFCellStyle getDateStyle(HSSFWorkbook workbook, String format) {
		HSSFCellStyle cellStyle = workbook.createCellStyle();		
		// Only built-in format strings resolve here; use getNumberStyle for custom patterns.
		cellStyle.setDataFormat(HSSFDataFormat.getBuiltinFormat(format));
		return cellStyle;
	}
	
	/**
	 * Cell字串类型
	 * @param row
	 * @param columnIndex
	 * @param data
	 * @return HSSFCell
	 */
	public static HSSFCell getStringCell(HSSFRow row, int columnIndex, Object data) {
		HSSFCell cell = row.createCell((short) columnIndex);
		cell.setCellType(HSSFCell.CELL_TYPE_STRING);
		cell.setEncoding(HSSFCell.ENCODING_UTF_16);
		// data must be a String or null; any other type throws ClassCastException.
		cell.setCellValue((String) data);
		return cell;
	}
	
	/**
	 * Cell数字类型
	 * @param row
	 * @param columnIndex
	 * @param data 如果为null或"", 则不创建数据
	 * @return HSSFCell
	 */
	public static HSSFCell getNumberCell(HSSFRow row, int columnIndex, Object data) {
		HSSFCell cell = row.createCell((short) columnIndex);
		cell.setCellType(HSSFCell.CELL_TYPE_NUMERIC);
		// A null or blank value leaves a numeric cell with no value; text that is not a number
		// throws NumberFormatException.
		if (data != null && StringUtils.isNotBlank(data.toString()))
			cell.setCellValue(Double.parseDouble(data.toString()));
		return cell;
	}
	
	/**
	 * Cell日期类型
	 * @param row
	 * @param columnIndex
	 * @param data
	 * @return HSSFCell
	 */
	public static HSSFCell getDateCell(HSSFRow row, int columnIndex, Object data) {
		HSSFCell cell = row.createCell((short) columnIndex);
		// data must be a Date. No style is set, so the cell shows a serial number unless a date
		// style such as getDateStyle is applied.
		cell.setCellValue((Date)data);
		return cell;
	}
		
	/**
	 * 写出到输出流
	 * @param workbook
	 * @param out
	 * @throws IOException
	 */
	public static void outExcelStream(HSSFWorkbook workbook, OutputStream out)
			throws IOException {
		workbook.write(out);
		out.flush();
		// The caller's stream is closed here, so nothing more can be written to it afterwards.
		out.close();
	}
}
