/*
 * Renders a report model as a PDF table, with one shared instance serving every caller.
 * exportReport binds an iText writer to the caller's stream and has buildFile set margins, a bold
 * title header and a page-number footer while the document is still closed. It then opens the
 * document and has buildTable add one table whose first row holds column names and whose following
 * rows hold the model's values. Any failure is logged and rethrown as IllegalStateException, and
 * the stream is closed in every case.
 */
package com.jalnovia.sc.apps.report.service;

import com.jalnovia.sc.apps.report.ReportModel;
import com.jalnovia.sc.apps.report.ReportService;
import com.jalnovia.sc.commons.third.itext.PDFUtils;
import com.lowagie.text.BadElementException;
import com.lowagie.text.Cell;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.HeaderFooter;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.Table;
import com.lowagie.text.pdf.PdfWriter;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * Description: PDF报表服务实现
 * </p>
 */
public class PDFReportService implements ReportService {

	private static final Log log = LogFactory
			.getLog(ExcelReportService.class);

	private static final ReportService _instance = new PDFReportService();

	/**
	 * 单一内部服务默认构造函数
	 * 
	 */
	private PDFReportService() {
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
	 * 数据导出PDF实现
	 * 
	 * @param model
	 *            报表模型
	 * @param out
	 *            输出流
	 */
	public void exportReport(ReportModel model, OutputStream out) {
		try {
			final Document doc = new Document();
			// The writer is attached before open() so that everything later added to the document
			// is encoded into out.
			PdfWriter.getInstance(doc, out);
			// 构建文件
			buildFile(doc, model);

			// Margins, header and footer from buildFile are already set here; the table must wait
			// until after open(), since iText rejects content added to a document that is not
			// open.
			doc.open();
			// 构建表格
			buildTable(doc, model);

			// Closing the document completes the PDF on the stream; flush then pushes any buffered
			// bytes before finally closes it.
			doc.close();
			out.flush();
		} catch (final Exception e) {
			if (log.isErrorEnabled()) {
				log.error(new StringBuilder("export a excel report has a error:")
						.append(e.getMessage()).toString(), e);
			}
			// Wraps any exception, including DocumentException from buildTable, so callers see
			// only an unchecked exception with the cause attached.
			throw new IllegalStateException("export a pdf report has a error",
					e);
		} finally {
			try {
				if (log.isDebugEnabled()) {
					log.debug("close output stream.");
				}
				// Runs on success and failure alike; an IOException from close is swallowed so it
				// cannot replace the original exception.
				out.close();
			} catch (final IOException e) {
			}
		}
	}

	/**
	 * 构建PDF文件
	 * 
	 * @param doc
	 *            PDF文件对象
	 * @param model
	 *            报表模型
	 */
	protected void buildFile(Document doc, ReportModel model) {
		// Arguments run left, right, top, bottom, so the top margin of 40 points is four times the
		// others.
		doc.setMargins(10.0f, 10.0f, 40.0f, 10.0f);
		// 生成标题
		String title = model.getReportFileModel().getReportTitle();
		// false means the header carries only the title text, without a page number.
		HeaderFooter head = new HeaderFooter(new Phrase(title, PDFUtils
				.getChineseFont(13, Font.BOLD)), false);
		head.setBorderWidth(1.0f);
		head.setAlignment(Element.ALIGN_CENTER);

		doc.setHeader(head);

		// 生成页数
		HeaderFooter foot = new HeaderFooter(new Phrase("", PDFUtils
				.getChineseFont(13)), true);
		// The footer above passes true, so iText appends the current page number to its empty
		// phrase; the footer has no border and is centred.
		foot.setBorder(Rectangle.NO_BORDER);
		foot.setAlignment(Element.ALIGN_CENTER);

		doc.setFooter(foot);

	}

	/**
	 * 构建PDF表格
	 * 
	 * @param doc
	 *            文档对象
	 * @param model
	 *            报表模型
	 * @throws DocumentException
	 *             文档异常
	 */
	protected void buildTable(Document doc, ReportModel model)
			throws DocumentException {
		// 建立表格对象
		final Table table = PDFUtils.createTable(
				model.getReportColumnCount(), true,
				2.0f);
		// Header cells go in first so they fill the table's first row; the table fills cells left
		// to right and wraps after getReportColumnCount cells.
		buildPDFCellCloumn(table, model, PDFUtils.getChineseFont(12,
				Font.BOLD));
		buildPDFCellRow(table, model, PDFUtils.getChineseFont(12));
		doc.add(table);
	}

	protected void buildPDFCellCloumn(Table table, ReportModel model, Font font)
			throws BadElementException {
		log.info("remove width setter......method : buildPDFCellCloumn ");
		for (int j = 0; j < model.getReportColumnCount(); j++) {
			// 添加表头
			final Cell cell = PDFUtils
					.createCell(model.getReportColumnAt(j)
							.getReportColumnName(), font);
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			cell.setVerticalAlignment(13);
			// Marks each column-name cell as a header cell of the table.
			cell.setHeader(true);
			table.addCell(cell);
		}
	}

	protected void buildPDFCellRow(Table table, ReportModel model, Font font)
			throws BadElementException {
		log.info("remove width setter......method : buildPDFCellRow ");
		// 遍历报表实体数据,填充表格数据
		for (int i = 0; i < model.getReportRowCount(); i++) {
			// Cells are added row by row in model order; each value is cast to String, so every
			// cell value must be a String.
			for (int j = 0; j < model.getReportColumnCount(); j++) {
				// 表格内容
				final Cell cell = PDFUtils.createCell((String) model
						.getReportValueAt(i, j), font);
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
				cell.setVerticalAlignment(13);
				table.addCell(cell);
			}
		}
	}
}
