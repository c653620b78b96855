/*
 * Carries one data request's paging bounds and SQL parts from GridUtils.buildRecord to
 * GridHandler.getRecordCount and getRecord, which build and run the queries. The bounds stay as
 * unparsed Strings.
 */
package com.jalnovia.sc.tools.grid;

public class GridPageUtil {
	/**
	 * buildRecord sets start and end only when the request supplies non-empty values, so the
	 * handler can receive null here.
	 */
	private String start;
	private String end;
	private String field;
	private String tables;
	private String condition;
	private String orderby;
	private String groupby;
	private String dataSql;

	public GridPageUtil() {
	}

	/**
	 * The arguments come in the order start, end, condition, field, tables, orderby, groupby,
	 * dataSql, which differs from the field order. Because all are Strings, a swap still compiles.
	 */
	public GridPageUtil(String start, String end, String condition,
			String field, String tables, String orderby, String groupby,
			String dataSql) {
		this.start = start;
		this.end = end;
		this.condition = condition;
		this.field = field;
		this.tables = tables;
		this.orderby = orderby;
		this.groupby = groupby;
		this.dataSql = dataSql;
	}

	public String getStart() {
		return start;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public String getEnd() {
		return end;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public String getTables() {
		return tables;
	}

	public void setTables(String tables) {
		this.tables = tables;
	}

	public String getOrderby() {
		return orderby;
	}

	public void setOrderby(String orderby) {
		this.orderby = orderby;
	}

	public String getCountSQL() {
		return "";
	}

	public String getQuerySQL() {
		return "";
	}

	public String getGroupby() {
		return groupby;
	}

	public void setGroupby(String groupby) {
		this.groupby = groupby;
	}

	public String getDataSql() {
		return dataSql;
	}

	public void setDataSql(String dataSql) {
		this.dataSql = dataSql;
	}

}
