/*
 * Mutable holder for one grid's settings, with every value kept as a String: display options
 * (titles, shown columns, tips, row height, rows per page, row colouring, column widths), the SQL
 * parts used to fetch rows, and bookkeeping fields. GridUtils.buildConfigXML turns the non-empty
 * display and SQL values into the XML sent to the page. GridUtils.buildRecord copies the SQL parts
 * into a GridPageUtil for the handler's queries. MapRowHandler reads sql_field to decide which map
 * keys fill each row.
 */
package com.jalnovia.sc.tools.grid;

/**
 * grid config
 * 
 */
public class GridConfig {
	private String id;                        //id
    private String name;
    private String titlestr;              //TITLESTR
    private String show_colstr;       //SHOW_COLSTR
    private String tipstr;                 //TIPSTR
    private String row_height;         //ROW_HEIGHT
    private String page_row;           //PAGE_ROW
    private String row_colorcol;     //ROW_COLORCOL
    private String row_color;         //ROW_COLOR
    /**
     * Comma-separated, or semicolon-separated when any ';' is present; MapRowHandler keeps the
     * alias after " as " or else the text after the first '.', upper-cases it and strips ')'. For
     * example "t.name,count(t.id)" gives the keys NAME and ID.
     */
    private String sql_field;            //SQL_FIELD
    private String sql_table;           //SQL_TABLE
    /**
     * Sent to the page inside CDATA after StringUtils.escapeFromXML, and passed unchanged to
     * GridPageUtil as the query condition.
     */
    private String sql_condition;    //SQL_CONDITION
    /**
     * Default sort; buildRecord replaces it when the request's sortName and sortBy pass its
     * checks.
     */
    private String sql_sortfield;       //SQL_SORTFIELD
    private String created;
    private String created_by;
    private String status;                  //STATUS
    private String last_upd;
    private String last_upd_by;
    private String remarks;
    private String code;
    private String col_width;
    /**
     * Passed to GridPageUtil as groupby and written as GROUPBY_FIELD.
     */
    private String groupby_field;
    /**
     * Written into the config XML inside CDATA without escaping, and passed to GridPageUtil as
     * dataSql.
     */
    private String dataSql;



    /**
     * All 23 parameters are Strings assigned by position, so two swapped arguments still compile
     * and land in the wrong fields.
     */
    public GridConfig(String id,String name, String titlestr, String show_colstr,
                      String tipstr, String row_height, String page_row,
                      String row_colorcol, String row_color,
                      String sql_field, String sql_table, String sql_condition,
                      String sql_sortfield,  String created,
                      String created_by, String status, String last_upd,
                      String last_upd_by, String remarks,String code,String col_width,String groupby_field,String dataSql) {
    	this.id = id;
        this.name = name;
        this.titlestr = titlestr;
        this.show_colstr = show_colstr;
        this.tipstr = tipstr;
        this.row_height = row_height;
        this.page_row = page_row;
        this.row_colorcol = row_colorcol;
        this.row_color = row_color;
        this.sql_field = sql_field;
        this.sql_table = sql_table;
        this.sql_condition = sql_condition;
        this.sql_sortfield = sql_sortfield;
        this.created = created;
        this.created_by = created_by;
        this.status = status;
        this.last_upd = last_upd;
        this.last_upd_by = last_upd_by;
        this.remarks = remarks;
        this.code=code;
        this.col_width=col_width;
        this.groupby_field=groupby_field;
        this.dataSql=dataSql;
    }

    /**
     * Leaves every field null; buildConfigXML then writes only the XML declaration and an empty
     * CONFIG element.
     */
    public GridConfig() {
    }




	public String getId() {
		return id;
	}


	public void setId(String id) {
		this.id = id;
	}


	public String getName() {
		return name;
	}


	public void setName(String name) {
		this.name = name;
	}


	public String getTitlestr() {
		return titlestr;
	}


	public void setTitlestr(String titlestr) {
		this.titlestr = titlestr;
	}


	public String getShow_colstr() {
		return show_colstr;
	}


	public void setShow_colstr(String show_colstr) {
		this.show_colstr = show_colstr;
	}


	public String getTipstr() {
		return tipstr;
	}


	public void setTipstr(String tipstr) {
		this.tipstr = tipstr;
	}


	public String getRow_height() {
		return row_height;
	}


	public void setRow_height(String row_height) {
		this.row_height = row_height;
	}


	public String getPage_row() {
		return page_row;
	}


	public void setPage_row(String page_row) {
		this.page_row = page_row;
	}


	public String getRow_colorcol() {
		return row_colorcol;
	}


	public void setRow_colorcol(String row_colorcol) {
		this.row_colorcol = row_colorcol;
	}


	public String getRow_color() {
		return row_color;
	}


	public void setRow_color(String row_color) {
		this.row_color = row_color;
	}


	public String getSql_field() {
		return sql_field;
	}


	public void setSql_field(String sql_field) {
		this.sql_field = sql_field;
	}


	public String getSql_table() {
		return sql_table;
	}


	public void setSql_table(String sql_table) {
		this.sql_table = sql_table;
	}


	public String getSql_condition() {
		return sql_condition;
	}


	public void setSql_condition(String sql_condition) {
		this.sql_condition = sql_condition;
	}


	public String getSql_sortfield() {
		return sql_sortfield;
	}


	public void setSql_sortfield(String sql_sortfield) {
		this.sql_sortfield = sql_sortfield;
	}


	public String getCreated() {
		return created;
	}


	public void setCreated(String created) {
		this.created = created;
	}


	public String getCreated_by() {
		return created_by;
	}


	public void setCreated_by(String created_by) {
		this.created_by = created_by;
	}


	public String getStatus() {
		return status;
	}


	public void setStatus(String status) {
		this.status = status;
	}


	public String getLast_upd() {
		return last_upd;
	}


	public void setLast_upd(String last_upd) {
		this.last_upd = last_upd;
	}


	public String getLast_upd_by() {
		return last_upd_by;
	}


	public void setLast_upd_by(String last_upd_by) {
		this.last_upd_by = last_upd_by;
	}


	public String getRemarks() {
		return remarks;
	}


	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}


	public String getCode() {
		return code;
	}


	public void setCode(String code) {
		this.code = code;
	}


	public String getCol_width() {
		return col_width;
	}


	public void setCol_width(String col_width) {
		this.col_width = col_width;
	}


	public String getGroupby_field() {
		return groupby_field;
	}


	public void setGroupby_field(String groupby_field) {
		this.groupby_field = groupby_field;
	}


	public String getDataSql() {
		return dataSql;
	}


	public void setDataSql(String dataSql) {
		this.dataSql = dataSql;
	}


 }
