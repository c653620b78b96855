/*
 * Builds the XML bodies that GridServlet returns, always through the handler registered in
 * GridHandlerFactory. A config request looks up the grid by name, lets the handler adjust it for
 * the request, and serialises the non-empty settings. A data request does the same lookup and
 * adjustment, packs the SQL parts, paging and sort into a GridPageUtil, and asks the handler for
 * the total count and the page of rows. Each row is converted to a String array by the handler's
 * row handler before StringUtils.getXmlData builds the result.
 */
package com.jalnovia.sc.tools.grid;

import com.jalnovia.sc.commons.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class GridUtils {

	 protected String buildGridConfig(HttpServletRequest request) {
		 // A missing or empty gridName skips the lookup and returns an empty string instead of
		 // XML.
		 String gridName = request.getParameter("gridName")==null?"":request.getParameter("gridName");
		 StringBuffer stringbuf = new StringBuffer();
		 if(!"".equals(gridName)){
		 GridConfig grid = GridHandlerFactory.getInstance()
									.getGridHandler().getGridConfig(gridName);

			// handleGridConfig must return a non-null config, because buildConfigXML reads its
			// fields directly.
			grid=GridHandlerFactory.getInstance().getGridHandler()
										.handleGridConfig(grid, request);
			
			 stringbuf.append(buildConfigXML(grid));
		 }
		 return stringbuf.toString();
	 }

	 public String buildConfigXML(GridConfig grid){
		 StringBuffer stringBuf = new StringBuffer();
		 stringBuf.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		 // Fourteen elements can be written, each only when its value is non-null and non-empty.
		 // id, name, status, code, remarks and the created/updated fields are never sent.
		 stringBuf.append("<CONFIG>");
		 if(grid.getTitlestr()!=null&&!"".equals(grid.getTitlestr())){
			 // Apart from the condition and dataSql, values are appended as they are; for example
			 // a titlestr of "A,B" gives <TITLESTR>A,B</TITLESTR>.
			 stringBuf.append("<TITLESTR>"+grid.getTitlestr()+"</TITLESTR>");
		 }
		 if(grid.getShow_colstr()!=null&&!"".equals(grid.getShow_colstr())){
			 stringBuf.append("<SHOW_COLSTR>"+grid.getShow_colstr()+"</SHOW_COLSTR>");
		 }
		 if(grid.getTipstr()!=null&&!"".equals(grid.getTipstr())){
			 stringBuf.append("<TIPSTR>"+grid.getTipstr()+"</TIPSTR>");
		 }
		 if(grid.getRow_height()!=null&&!"".equals(grid.getRow_height())){
			 stringBuf.append("<ROW_HEIGHT>"+grid.getRow_height()+"</ROW_HEIGHT>");
		 }
		 if(grid.getPage_row()!=null&&!"".equals(grid.getPage_row())){
			 stringBuf.append("<PAGE_ROW>"+grid.getPage_row()+"</PAGE_ROW>");
		 }
		 if(grid.getRow_colorcol()!=null&&!"".equals(grid.getRow_colorcol())){
			 stringBuf.append("<ROW_COLORCOL>"+grid.getRow_colorcol()+"</ROW_COLORCOL>");
		 }
		 if(grid.getRow_color()!=null&&!"".equals(grid.getRow_color())){
			 stringBuf.append("<ROW_COLOR>"+grid.getRow_color()+"</ROW_COLOR>");
		 }
		 if(grid.getSql_field()!=null&&!"".equals(grid.getSql_field())){
			 stringBuf.append("<SQL_FIELD>"+grid.getSql_field()+"</SQL_FIELD>");
		 }
		 if(grid.getSql_table()!=null&&!"".equals(grid.getSql_table())){
			 stringBuf.append("<SQL_TABLE>"+grid.getSql_table()+"</SQL_TABLE>");
		 }
		 if(grid.getSql_condition()!=null&&!"".equals(grid.getSql_condition())){
			 stringBuf.append("<SQL_CONDITION><![CDATA["+StringUtils.escapeFromXML(grid.getSql_condition())+"]]></SQL_CONDITION>");
		 }
		 if(grid.getSql_sortfield()!=null&&!"".equals(grid.getSql_sortfield())){
			 stringBuf.append("<SQL_SORTFIELD>"+grid.getSql_sortfield()+"</SQL_SORTFIELD>");
		 }
		 if(grid.getCol_width() != null && !"".equals(grid.getCol_width())){
			 stringBuf.append("<COL_WIDTH>"+grid.getCol_width()+"</COL_WIDTH>");
		 }
		 if(grid.getGroupby_field() != null && !"".equals(grid.getGroupby_field())){
			 stringBuf.append("<GROUPBY_FIELD>"+grid.getGroupby_field()+"</GROUPBY_FIELD>");
		 }

		 if(grid.getDataSql() != null && !"".equals(grid.getDataSql())){
			 // A space is added before the CDATA end, after the SQL text.
			 stringBuf.append("<DATASQL><![CDATA["+grid.getDataSql()+" ]]></DATASQL>");
		 }
		 stringBuf.append("</CONFIG>");
		return stringBuf.toString();
	 }

	 protected String buildRecord(HttpServletRequest request) {

		 String start = request.getParameter("start")==null?"":request.getParameter("start");
		 String end = request.getParameter("end")==null?"":request.getParameter("end");
		 String sortName = request.getParameter("sortName")==null?"":request.getParameter("sortName");
		 String sortBy = request.getParameter("sortBy")==null?"":request.getParameter("sortBy");
		 // Unlike buildGridConfig, an empty gridName is still passed to getGridConfig here.
		 String gridName = request.getParameter("gridName")==null?"":request.getParameter("gridName");//页面传递过来的gridname
		 GridConfig grid = GridHandlerFactory.getInstance()
		 									.getGridHandler().getGridConfig(gridName);

		 grid=GridHandlerFactory.getInstance().getGridHandler()
									.handleGridConfig(grid, request);
		 // The SQL parts come from the grid's config on the server, never from the request.
		 String field = grid.getSql_field()==null?"":grid.getSql_field();
		 // Null SQL parts become "", so GridPageUtil always receives non-null SQL strings.
		 String tables = grid.getSql_table()==null?"":grid.getSql_table();
		 String condition = grid.getSql_condition()==null?"":grid.getSql_condition();
		 String orderby = grid.getSql_sortfield()==null?"":grid.getSql_sortfield();
		 String groupBy = grid.getGroupby_field()==null?"":grid.getGroupby_field();
		 String dataSQL = grid.getDataSql()==null?"":grid.getDataSql();

		 // The client's sort is taken only as a column name and asc or desc.
		 if(sortName.matches("[\\w.]+")&&sortBy.matches("(?i)asc|desc"))
		 {
			 // sortName "t.amount" with sortBy "DESC" gives "t.amount DESC". A sortName such as
			 // "amount desc" fails the pattern because of the space, so the configured sort is
			 // kept; the same happens when either parameter is missing.
			 orderby = sortName+" "+sortBy;
		 }
		 GridPageUtil gridPageUtil = new GridPageUtil();
		 if(start!=null&&!"".equals(start)){
			 gridPageUtil.setStart(start);
		 }
		 if(end!=null&&!"".equals(end)){
			 gridPageUtil.setEnd(end);
		 }

		 gridPageUtil.setDataSql(dataSQL);
		 gridPageUtil.setCondition(condition);
		 gridPageUtil.setField(field);
		 gridPageUtil.setTables(tables);
		 gridPageUtil.setOrderby(orderby);
		 gridPageUtil.setGroupby(groupBy);
		 // Both calls get the same GridPageUtil and request. The count is fetched first and is the
		 // total reported to the page, independent of how many rows getRecord returns.
		 int count =GridHandlerFactory.getInstance().getGridHandler().getRecordCount(gridPageUtil,request);
		 List all = GridHandlerFactory.getInstance().getGridHandler().getRecord(gridPageUtil,request);

		 return buildRecordXml(count,all,grid);
	 }

	 public String buildRecordXml(int count,List all,GridConfig grid){
		 List<String[]> list = new ArrayList<String[]>();
		 for (int i = 0; i < all.size(); i++) {

			// Each row must be a Map, or this cast throws ClassCastException. Rows keep the order
			// returned by the handler.
			Map p = (Map) all.get(i);
			GridRowHandler gridRowHandler = GridHandlerFactory.getInstance().getGridHandler()
																		.getRowHandler();
			String[] obj = gridRowHandler.convertRow(p,grid);
			list.add(obj);
		 }
		 return StringUtils.getXmlData(list, count);
	 }

}
