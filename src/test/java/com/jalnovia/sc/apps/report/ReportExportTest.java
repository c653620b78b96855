/*
 * Builds report models with the common creator from a list, a JDBC result set, string arrays, JSON
 * and XML. It exports them through the Excel, PDF and PPT services and reads the output back with
 * POI and PDFBox to check titles, headers, values, cell types and paging. The helpers write Excel
 * to a temp file and PDF or PPT to memory. Model-level asserts cover how missing, null and
 * malformed input turns into values, widths or IllegalStateException.
 */
package com.jalnovia.sc.apps.report;

import static org.junit.Assert.*;

import com.jalnovia.sc.commons.third.poi.ExcelUtils;
import java.io.*;
import java.sql.*;
import java.util.*;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.hslf.model.Shape;
import org.apache.poi.hslf.model.Slide;
import org.apache.poi.hslf.model.TextRun;
import org.apache.poi.hslf.usermodel.SlideShow;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

public class ReportExportTest {

	private static final ReportModelCreator C = ReportModelCreatorFactory.getCommonReportModelCreator();

	private static Map<String, String> title(String t) {
		Map<String, String> p = new HashMap<String, String>();
		p.put("title", t);
		return p;
	}

	/**
	 * Exports to a temp file because the workbook is read back by path. The file is deleted when
	 * the JVM exits.
	 */
	private static HSSFWorkbook excel(ReportModel m) throws Exception {
		File f = File.createTempFile("rep", ".xls");
		f.deleteOnExit();
		ReportServiceFactory.getExcelService().exportReport(m, new FileOutputStream(f));
		return ExcelUtils.getWorkbook(f.getPath());
	}

	private static String cell(HSSFSheet s, int r, int c) {
		// The column index is narrowed to short for the ExcelUtils call.
		return ExcelUtils.getCellContentAsString(s, r, (short) c);
	}

	@Test
	public void listToExcel() throws Exception {
		Map<String, String> p = title("Sales");
		// With dataTypeNum set to 1, the Price column is written as numeric cells: 3 reads back as
		// 3.0, and 12345678.9 keeps its plain form. The sheet is named after the title, headers
		// are in row 0, and data starts at row 1.
		p.put("dataTypeNum", "1");
		List<Object[]> rows = new ArrayList<Object[]>();
		rows.add(new Object[] {"apple", "12.5"});
		rows.add(new Object[] {"pear", "3"});
		rows.add(new Object[] {"plum", "12345678.9"});
		HSSFWorkbook w = excel(C.createFromList(p, new String[] {"Fruit", "Price"}, rows));
		HSSFSheet s = w.getSheetAt(0);
		assertEquals("Sales", w.getSheetName(0));
		assertEquals("Fruit", cell(s, 0, 0));
		assertEquals("Price", cell(s, 0, 1));
		assertEquals("apple", cell(s, 1, 0));
		assertEquals(HSSFCell.CELL_TYPE_NUMERIC, s.getRow(1).getCell((short) 1).getCellType());
		assertEquals("12.5", cell(s, 1, 1));
		assertEquals("pear", cell(s, 2, 0));
		assertEquals("3.0", cell(s, 2, 1));
		assertEquals("12345678.9", cell(s, 3, 1));
		assertNull(s.getRow(4));
	}

	@Test
	public void excelTakesMoreRowsThanAShortCounts() throws Exception {
		List<Object[]> rows = new ArrayList<Object[]>();
		// 32768 rows is one more than a short can hold. With the header in row 0, the last row,
		// r32767, lands at index 32768, so row indexes must not wrap.
		for (int i = 0; i < 32768; i++)
			rows.add(new Object[] {"r" + i});
		HSSFSheet s = excel(C.createFromList(title("Big"), new String[] {"Key"}, rows)).getSheetAt(0);
		assertEquals("r32767", cell(s, 32768, 0));
	}

	@Test
	public void resultSetWithNullToExcelPdfAndPpt() throws Exception {
		// A named in-memory database lives as long as this connection, which the finally block
		// closes.
		Connection c = DriverManager.getConnection("jdbc:h2:mem:rep");
		try {
			Statement st = c.createStatement();
			st.execute("create table item(id int, name varchar(20))");
			st.execute("insert into item values (1, 'bolt'), (2, null)");
			ReportModel m = C.createFromResultSet(title("Items"),
					st.executeQuery("select id as \"No\", name as \"Name\" from item order by id"));
			assertEquals(2, m.getReportRowCount());
			assertEquals("1", m.getReportValueAt(0, 0));
			// A SQL null becomes an empty string in both the model and the sheet. Headers come
			// from the AS labels.
			assertEquals("", m.getReportValueAt(1, 1));
			HSSFWorkbook w = excel(m);
			HSSFSheet s = w.getSheetAt(0);
			assertEquals("Items", w.getSheetName(0));
			assertEquals("No", cell(s, 0, 0));
			assertEquals("Name", cell(s, 0, 1));
			assertEquals("bolt", cell(s, 1, 1));
			assertEquals("2", cell(s, 2, 0));
			assertEquals("", cell(s, 2, 1));
			assertTrue(pdf(m).contains("bolt"));
			assertTrue(text(ppt(m)[0]).contains("bolt"));
		} finally {
			c.close();
		}
	}

	@Test
	public void commonStringToPptInSlidesOfTen() throws Exception {
		String[][] v = new String[12][];
		for (int i = 0; i < v.length; i++)
			v[i] = new String[] {"r" + i, "v" + i};
		// Twelve rows are split into slides of ten. Slide one holds r0 to r9 under Deck(1), slide
		// two holds r10 and r11 under Deck(2), and header text appears on both slides.
		Slide[] slides = ppt(C.createFromCommonString(title("Deck"), new String[] {"Key", "Val"}, v));
		assertEquals(2, slides.length);
		String first = text(slides[0]), second = text(slides[1]);
		assertTrue(first, first.contains("Deck(1)") && first.contains("Key") && first.contains("r9") && first.contains("v9"));
		assertFalse(first, first.contains("r10"));
		assertTrue(second, second.contains("Deck(2)") && second.contains("Val") && second.contains("r10") && second.contains("v11"));
		assertFalse(second, second.contains("r9"));
		// No shape on the first slide may reach below y = 540.
		for (Shape shape : slides[0].getShapes())
			assertTrue(shape.getAnchor().toString(), shape.getAnchor().getMaxY() <= 540);
	}

	private static Slide[] ppt(ReportModel m) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ReportServiceFactory.getPPTService().exportReport(m, out);
		// Re-parses the exported bytes with HSLF to get the slides.
		return new SlideShow(new ByteArrayInputStream(out.toByteArray())).getSlides();
	}

	private static String pdf(ReportModel m) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ReportServiceFactory.getPDFService().exportReport(m, out);
		return new PDFTextStripper().getText(Loader.loadPDF(out.toByteArray()));
	}

	private static String text(Slide s) {
		StringBuilder b = new StringBuilder();
		// Joins all text runs with | so that contains checks can span the whole slide.
		for (TextRun r : s.getTextRuns())
			b.append(r.getText()).append('|');
		return b.toString();
	}

	/**
	 * Width abc is not a number, the second row gives q as a string, x is not a column, washer has
	 * no q, and the last row has a null name.
	 */
	private static final String JSON = "{\"head\":{\"file\":{\"title\":\"月报\"},\"columns\":["
			+ "{\"title\":\"名称\",\"type\":\"string\",\"width\":\"abc\",\"name\":\"n\"},"
			+ "{\"title\":\"Qty\",\"type\":\"number\",\"width\":80,\"format\":\"0.00\",\"name\":\"q\"}]},"
			+ "\"body\":[{\"n\":\"螺栓\",\"q\":5},{\"n\":\"nut\",\"q\":\"7\",\"x\":\"ignored\"},{\"n\":\"washer\"},{\"n\":null,\"q\":1}]}";

	@Test
	public void jsonWithMissingValuesToPdfAndPpt() throws Exception {
		ReportModel m = C.createFromJSon(JSON);
		// A non-numeric width becomes -1. Missing and null values become empty strings. Keys that
		// are not columns are left out of the PDF.
		assertEquals(-1, m.getReportColumnAt(0).getReportColumnWidth());
		assertEquals(80, m.getReportColumnAt(1).getReportColumnWidth());
		assertEquals(ReportColumnModel.COLUMU_TYPE_NUMBER, m.getReportColumnAt(1).getReportColumnType());
		assertEquals("0.00", m.getReportColumnAt(1).getReportColumnFormat());
		assertEquals("5", m.getReportValueAt(0, 1));
		assertEquals("", m.getReportValueAt(2, 1));
		assertEquals("", m.getReportValueAt(3, 0));
		String t = pdf(m);
		for (String s : new String[] {"月报", "名称", "Qty", "螺栓", "5", "nut", "7", "washer"})
			assertTrue(s + " in " + t, t.contains(s));
		assertFalse(t, t.contains("ignored"));
		assertTrue(text(ppt(m)[0]).contains("washer"));
		try {
			// Truncated JSON is reported as IllegalStateException.
			C.createFromJSon("{\"head\":");
			fail();
		} catch (IllegalStateException expected) {
		}
	}

	private static String xml(String props) {
		// The Part column has width -5 and no type; Count is numeric with width 120.
		return "<report><head><file><property name=\"title\" value=\"Stock\"/></file><columns>"
				+ "<column><title>Part</title><name>p</name><width>-5</width></column>"
				+ "<column><title>Count</title><type>number</type><width>120</width><name>c</name></column>"
				+ "</columns></head><body>" + props + "</body></report>";
	}

	@Test
	public void xmlModel() {
		ReportModel m = C.createFromXML(xml("<data><property name=\"p\" value=\"gear\"/><property name=\"c\">4</property></data>"
				+ "<data><property name=\"c\" value=\"9\"/></data>"));
		assertEquals("Stock", m.getReportFileModel().getReportTitle());
		assertEquals("Part", m.getReportColumnAt(0).getReportColumnName());
		// The width of -5 is stored as -1, the same value the JSON path gives for a non-numeric
		// width.
		assertEquals(-1, m.getReportColumnAt(0).getReportColumnWidth());
		assertEquals(120, m.getReportColumnAt(1).getReportColumnWidth());
		assertEquals(ReportColumnModel.COLUMU_TYPE_NUMBER, m.getReportColumnAt(1).getReportColumnType());
		assertEquals(2, m.getReportRowCount());
		assertEquals("gear", m.getReportValueAt(0, 0));
		assertEquals("4", m.getReportValueAt(0, 1));
		// A property missing from a data element reads as null here, unlike the empty string the
		// JSON path gives.
		assertNull(m.getReportValueAt(1, 0));
		assertEquals("9", m.getReportValueAt(1, 1));
	}

	@Test
	public void xmlErrors() {
		// Both a property name that matches no column and truncated XML raise
		// IllegalStateException.
		for (String bad : new String[] {xml("<data><property name=\"zz\" value=\"1\"/></data>"), "<report><head>"}) {
			try {
				C.createFromXML(bad);
				fail(bad);
			} catch (IllegalStateException expected) {
			}
		}
	}
}
