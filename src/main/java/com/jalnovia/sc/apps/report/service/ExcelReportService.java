package com.jalnovia.sc.apps.report.service;

import com.jalnovia.sc.apps.report.ReportColumnModel;
import com.jalnovia.sc.apps.report.ReportModel;
import com.jalnovia.sc.apps.report.ReportService;
import com.jalnovia.sc.commons.third.poi.ExcelUtils;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * <p>
 * Description: Excel报表服务实现
 * </p>
 */
public class ExcelReportService implements ReportService {
	
	private static final Log log = LogFactory
			.getLog(ExcelReportService.class);

	/**
	 * The instance is built once when the class loads. The service keeps no per-call state, so
	 * this one object serves every caller.
	 */
	private static final ReportService _instance = new ExcelReportService();

	/**
	 * 单一内部服务默认构造函数
	 * 
	 */
	private ExcelReportService() {
	}

	/**
	 * 单一获取报表服务实例
	 * 
	 * @return 返回报表服务实例
	 */
	public static ReportService getInstance() {
		return _instance;
	}

	/**
	 * 数据导出Excel实现
	 * 
	 * @param model
	 *            报表模型
	 * @param out
	 *            输出流
	 */
	public void exportReport(ReportModel model, OutputStream out) {
		try {
			// 建立Excel文件对像,建立一个sheet
			HSSFWorkbook workbook = new HSSFWorkbook();
			HSSFSheet sheet = ExcelUtils.createSheet(workbook, 0, model
					.getReportFileModel().getReportTitle());
			// The sheet is named after the report title. The header goes to row 0 and the data
			// rows follow it.
			buildSheet(workbook, sheet, model);
			// 写入excel文件
			workbook.write(out);
			out.flush();
		} catch (final Exception e) {

			if (log.isErrorEnabled()) {
				log
						.error(new StringBuilder("export a excel report has a error:").append(e.getMessage())
						.toString(), e);
			}
			// Every failure, checked or not, is rethrown unchecked with its cause kept, so callers
			// need no throws clause.
			throw new IllegalStateException(
					"export a excel report has a error", e);
		} finally {
			try {
				if (log.isDebugEnabled()) {
					log.debug("close output stream.");
				}
				// The stream is closed after both success and failure, so callers cannot write to
				// it afterwards. A failing close is ignored.
				out.close();
			} catch (final IOException e) {
			}
		}
	}

	/**
	 * 数据导出Excel实现
	 * 
	 * @param workbook
	 *            HSSFWorkbook
	 * @param sheet
	 *            HSSFSheet
	 * @param model
	 *            报表模型
	 */
	protected void buildSheet(HSSFWorkbook workbook, HSSFSheet sheet,
			ReportModel model) {
		// 第一行, 固定为表头
		short rowIndex = 0;
		// 建立表头行
		buildTitleRow(workbook, sheet, rowIndex++, model);
		// 遍历报表实体数据,填充表格数据部分
		buildDataRow(workbook, sheet, rowIndex, model);
	}

	/**
	 * 构建报表表头行
	 * 
	 * @param workbook
	 *            HSSFWorkbook
	 * @param sheet
	 *            HSSFSheet
	 * @param rowIndex
	 *            当前行索引
	 * @param model
	 *            报表模型
	 */
	protected void buildTitleRow(HSSFWorkbook workbook, HSSFSheet sheet,
			short rowIndex, ReportModel model) {
		final HSSFRow row = sheet.createRow(rowIndex);
		// 遍历报表列模型数据,填充表格表头
		final int titleFontSize = 12;
		for (int index = 0; index < model.getReportColumnCount(); index++) {
			// 得到单元格样式
			final HSSFCellStyle style = ExcelUtils.getBoldStyle(workbook,
					titleFontSize);

			// 水平居中
			style.setAlignment(HSSFCellStyle.ALIGN_CENTER);
			// 垂直居中
			style
					.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);

			// 报表列宽度
			if (model.getReportColumnAt(index).getReportColumnWidth() == -1) {
				// A width of -1 means the width is derived from the header text: the name's byte
				// length in the platform default charset, times the 12pt title size, plus 20. For
				// example, a 6-byte name gives 6*12+20 = 92.
				ExcelUtils.setSheetWidth(sheet, index, model
						.getReportColumnAt(index).getReportColumnName()
						.getBytes().length
						* titleFontSize + 20);
			} else {

				ExcelUtils.setSheetWidth(sheet, index, model
						.getReportColumnAt(index).getReportColumnWidth());
			}
			final HSSFCell cell = ExcelUtils.getStringCell(row, index, model
					.getReportColumnAt(index).getReportColumnName());
			cell.setCellStyle(style);
		}
	}

	/**
	 * 构建报表数据行
	 * 
	 * @param workbook
	 *            HSSFWorkbook
	 * @param sheet
	 *            HSSFSheet
	 * @param rowIndex
	 *            当前行索引
	 * @param model
	 *            报表模型
	 */
	protected void buildDataRow(HSSFWorkbook workbook, HSSFSheet sheet,
			int rowIndex, ReportModel model) {
		// 遍历报表实体数据,填充表数据
		for (int index = 0; index < model.getReportRowCount(); index++) {

			// The row index starts at 1 after the header and reaches the format's last row,
			// 65535.
			final HSSFRow row = sheet.createRow(rowIndex++);
			for (int col = 0; col < model.getReportColumnCount(); col++) {

				buildDataCell(workbook, row, col, model.getReportColumnAt(col),
						model.getReportValueAt(index, col));
			}
		}
	}

	/**
	 * 构建报表数据单元格
	 * 
	 * @param workbook
	 *            HSSFWorkbook
	 * @param row
	 *            HSSFRow 当前行
	 * @param cellIndex
	 *            单元格的索引
	 * @param columnModel
	 *            报表列模型
	 * @param value
	 *            报表单元格值
	 */
	protected void buildDataCell(HSSFWorkbook workbook, HSSFRow row,
			int cellIndex, ReportColumnModel columnModel, Object value) {
		// A number column becomes a numeric cell. Date and every other type are written as string cells.
		if (columnModel.getReportColumnType() == ReportColumnModel.COLUMU_TYPE_NUMBER) {

			ExcelUtils.getNumberCell(row, cellIndex, value);
		} else if (columnModel.getReportColumnType() == ReportColumnModel.COLUMU_TYPE_DATE) {

			ExcelUtils.getStringCell(row, cellIndex, value);
		} else { // 默认为文本

			ExcelUtils.getStringCell(row, cellIndex, value);
		}
	}

}
