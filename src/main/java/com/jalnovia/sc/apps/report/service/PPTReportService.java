/*
 * Renders a report model as a PowerPoint slide show, splitting its rows across slides of at most
 * ten data rows each. exportReport computes the slide count, then gives each slide a numbered
 * title and a bordered table whose first row repeats the column names and whose other rows take
 * the next block of up to ten model rows. Values are written with toString, each cell centred in a
 * 10-point font, and the columns share the page width equally. The finished show is written to the
 * caller's stream, which is then closed; failures are logged and rethrown as
 * IllegalStateException.
 */
package com.jalnovia.sc.apps.report.service;

import com.jalnovia.sc.apps.report.ReportModel;
import com.jalnovia.sc.apps.report.ReportService;

import java.awt.Color;
import java.awt.Dimension;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.poi.hslf.model.Line;
import org.apache.poi.hslf.model.Slide;
import org.apache.poi.hslf.model.Table;
import org.apache.poi.hslf.model.TableCell;
import org.apache.poi.hslf.model.TextBox;
import org.apache.poi.hslf.usermodel.RichTextRun;
import org.apache.poi.hslf.usermodel.SlideShow;

/**
 * <p>
 * Description: ppt报表服务实现
 * </p>
 */
public class PPTReportService implements ReportService {

	private static final Log log = LogFactory
			.getLog(ExcelReportService.class);

	private static final ReportService _instance = new PPTReportService();

	private PPTReportService() {
		
	}
	
	public static ReportService getInstance() {
		return _instance;
	}
	
	/**
	 * 数据导出PPT实现, 每页最多10行数据
	 * 
	 * @param model
	 *            报表模型
	 * @param out
	 *            输出流
	 * 
	 */
	public void exportReport(ReportModel model,
			OutputStream out) {
		try {
			int rowNum = model.getReportRowCount();
			int colNum = model.getReportColumnCount();
			String tableTitle = model.getReportFileModel().getReportTitle();
			int pageNum;
			// Ceiling division of rows by ten: 23 rows give pageNum 3, 20 rows give 2, and 0 rows
			// give 0, in which case no slide is created and an empty show is written.
			if (rowNum % 10 == 0) {
				pageNum = rowNum / 10;
			} else {
				pageNum = (rowNum / 10) + 1;
			}
			SlideShow ppt = new SlideShow();
			Dimension pgsize = ppt.getPageSize();
			int pageWidth = pgsize.width;
			Slide slide = null;
			Table table = null;
			TableCell cell = null;
			RichTextRun rt = null;
			TextBox title = null;
			String text = null;
			for (int i = 0; i < pageNum; i++) {
				slide = ppt.createSlide();
				title = slide.addTitle();
				// Each slide is titled with the report title followed by its 1-based slide number
				// in parentheses, for example "Sales(2)".
				title.setText(tableTitle + "(" + (i + 1) + ")");
				title
						.setHorizontalAlignment(org.apache.poi.hslf.model.TextBox.AlignCenter);
				title
						.setVerticalAlignment(org.apache.poi.hslf.model.TextBox.AnchorMiddle);

				// Styles the first text run of the title, which holds the whole title text just
				// set.
				rt = title.getTextRun().getRichTextRuns()[0];
				rt.setFontSize(40);
				rt.setFontName("宋体");
				rt.setBold(true);
				title.moveTo(0, 0);

				// 最后一页不满10行时, 表格行数为剩余行数加表头
				if ((i + 1) == pageNum && rowNum % 10 != 0) {
					// With 23 rows, the third slide (i=2) gets 23 % 10 + 1 = 4 table rows: the
					// header plus model rows 20 to 22.
					table = new Table(rowNum % 10 + 1, colNum);
					for (int j = 0; j < (rowNum % 10 + 1); j++) {
						for (int k = 0; k < (colNum); k++) {
							if (j == 0) {
								text = model.getReportColumnAt(k)
										.getReportColumnName();
							} else {
								// Table row j maps to model row j - 1 + i*10; the -1 skips the
								// header row, so on slide i=1 table row j=1 reads model row 10.
								text = model.getReportValueAt(j - 1 + i
										* 10, k).toString();
							}

							cell = table.getCell(j, k);
							cell.setText(text);
							rt = cell.getTextRun().getRichTextRuns()[0];
							rt.setFontName("宋体");
							rt.setFontSize(10);

							cell
									.setVerticalAlignment(org.apache.poi.hslf.model.TextBox.AnchorMiddle);
							cell
									.setHorizontalAlignment(org.apache.poi.hslf.model.TextBox.AlignCenter);
							// Each column gets pageWidth / colNum; integer division can leave a
							// few units unused on the right edge.
							table.setColumnWidth(k, pageWidth / (colNum));

						}
						table.setRowHeight(j, 40);
					}
				} else {
					// A full slide has the header row plus ten data rows and is used for every
					// slide except a short last one.
					table = new Table(10 + 1, colNum);
					 
					for (int j = 0; j < (10 + 1); j++) {
						for (int k = 0; k < (colNum); k++) {
							if (j == 0) {
								text = model.getReportColumnAt(k)
										.getReportColumnName();
							} else {
								text = model.getReportValueAt(j - 1 + i
										* 10, k).toString();
							}

							cell = table.getCell(j, k);
							cell.setText(text);
							rt = cell.getTextRun().getRichTextRuns()[0];
							rt.setFontName("宋体");
							rt.setFontSize(10);

							cell
									.setVerticalAlignment(org.apache.poi.hslf.model.TextBox.AnchorMiddle);
							cell
									.setHorizontalAlignment(org.apache.poi.hslf.model.TextBox.AlignCenter);
							table.setColumnWidth(k, pageWidth / (colNum));

						}
						table.setRowHeight(j, 40);
					}
				}
				Line border = table.createBorder();
				border.setLineColor(Color.black);
				border.setLineWidth(1.0);
				// The same 1-point black line is applied to every border of every cell.
				table.setAllBorders(border);

				slide.addShape(table);
				// The table is placed at y=80, below the title that was moved to the top-left
				// corner. Eleven 40pt rows take 440pt, so the table ends at 520pt, within the
				// 540pt slide.
				table.moveTo(0, 80);
			}
			// The whole show is written at once after all slides are built, so nothing reaches the
			// stream if building a slide fails.
			ppt.write(out);

			out.close();
		} catch (final Exception e) {
			if (log.isErrorEnabled()) {
				log.error(new StringBuilder("export a excel report has a error:")
						.append(e.getMessage()).toString(), e);
			}
			throw new IllegalStateException(
					"export a excel report has a error", e);
		} finally {
			try {
				if (log.isDebugEnabled()) {
					log.debug("close output stream.");
				}
				// Runs whether or not writing succeeded; an IOException from closing is ignored so
				// it cannot hide an earlier exception.
				out.close();
			} catch (final IOException e) {
			}
		}
	}

}
