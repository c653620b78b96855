/*
 * Drives GridServlet through mock requests with a stub GridHandler named in the init parameters. A
 * request with type=config returns the grid config as XML. A request with type=data returns a
 * count and rows whose cells echo the paging values the servlet passed to the handler. The handler
 * instance lives in the GridHandlerFactory singleton set up by init.
 */
package com.jalnovia.sc.tools.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.*;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import org.junit.Test;
import org.springframework.mock.web.*;

public class GridServletTest {

	/**
	 * Stub handler: its config echoes the grid name, its record count is fixed at 42, and its
	 * single row's LABEL shows start, orderby, condition and tables.
	 */
	public static class Handler implements GridHandler {
		String url;
		public String getGridUrl() { return url; }
		public void setGridUrl(String gridUrl) { url = gridUrl; }
		public GridConfig getGridConfig(String gridName) {
			GridConfig g = new GridConfig();
			g.setTitlestr(gridName);
			g.setSql_field("u.id,u.name as label");
			g.setSql_condition("a<b");
			return g;
		}
		public GridConfig handleGridConfig(GridConfig grid, HttpServletRequest request) {
			// Copies the rows request parameter into page_row, which is how PAGE_ROW 10 reaches
			// the config answer.
			grid.setPage_row(request.getParameter("rows"));
			return grid;
		}
		public void initialize(ServletConfig config) { url = config.getInitParameter("mappingUrl"); }
		public List<Map> getRecord(GridPageUtil p, HttpServletRequest request) {
			Map<String, Object> row = new HashMap<String, Object>();
			row.put("ID", 7);
			// Joining the paging fields with < and | makes them visible in the response and also
			// tests escaping of < in cell text.
			row.put("LABEL", p.getStart() + "<" + p.getOrderby() + "|" + p.getCondition() + "|" + p.getTables());
			return Collections.<Map>singletonList(row);
		}
		public int getRecordCount(GridPageUtil p, HttpServletRequest request) { return 42; }
		public GridRowHandler getRowHandler() { return new MapRowHandler(); }
	}

	private String get(GridServlet servlet, String... params) throws Exception {
		MockHttpServletRequest req = new MockHttpServletRequest("GET", "/grid");
		for (int i = 0; i < params.length; i += 2) req.addParameter(params[i], params[i + 1]);
		MockHttpServletResponse res = new MockHttpServletResponse();
		servlet.service(req, res);
		// The content type takes its charset from the init parameter, while the XML declaration in
		// the body says UTF-8.
		assertEquals("text/xml;charset=GBK", res.getContentType());
		return res.getContentAsString();
	}

	private GridServlet servlet() throws Exception {
		MockServletConfig config = new MockServletConfig("grid");
		config.addInitParameter("handler_class_name", Handler.class.getName());
		config.addInitParameter("charset", "GBK");
		config.addInitParameter("mappingUrl", "/grid");
		GridServlet servlet = new GridServlet();
		servlet.init(config);
		assertEquals("/grid", GridHandlerFactory.getInstance().getGridHandler().getGridUrl());
		return servlet;
	}

	@Test
	public void answersConfigAndData() throws Exception {
		GridServlet servlet = servlet();

		// The condition holding < is wrapped in CDATA, while the other fields are written as plain
		// text.
		assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?><CONFIG><TITLESTR>users</TITLESTR>"
				+ "<PAGE_ROW>10</PAGE_ROW><SQL_FIELD>u.id,u.name as label</SQL_FIELD>"
				+ "<SQL_CONDITION><![CDATA[a<b]]></SQL_CONDITION></CONFIG>",
				get(servlet, "type", "config", "gridName", "users", "rows", "10"));
		// start 5 and sortName/sortBy give "name desc" as orderby; the condition is the handler's,
		// and tables is empty.
		assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?><DATA><COUNT>42</COUNT>"
				+ "<ROW><CELL>7</CELL><CELL>5&lt;name desc|a&lt;b|</CELL></ROW></DATA>",
				get(servlet, "type", "data", "gridName", "users", "start", "5", "sortName", "name", "sortBy", "desc"));
		// partWhere, tables and orderBy from the request do not show in the echo; a sortBy
		// containing a comma leaves orderby empty, and with no start the start reads null.
		assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?><DATA><COUNT>42</COUNT>"
				+ "<ROW><CELL>7</CELL><CELL>null&lt;|a&lt;b|</CELL></ROW></DATA>",
				get(servlet, "type", "data", "gridName", "users", "partWhere", "1=1", "tables", "t_user", "orderBy", "pwd",
						"sortName", "name", "sortBy", "desc, pwd"));
	}

	@Test
	public void unknownHandlerClassFailsInit() throws Exception {
		MockServletConfig config = new MockServletConfig("grid");
		// The appended "s" names a class that does not exist, and init reports it as
		// ServletException.
		config.addInitParameter("handler_class_name", Handler.class.getName() + "s");
		try {
			new GridServlet().init(config);
			fail();
		} catch (ServletException expected) {
		}
	}

	@Test
	public void unknownTypeAnswersEmpty() throws Exception {
		// A type other than config or data writes an empty body.
		assertEquals("", get(servlet(), "type", "other", "gridName", "users"));
	}
}
