/*
 * Describes one report column by its name, width, format string and a type code taken from the
 * three constants declared here.
 */
package com.jalnovia.sc.apps.report;

public interface ReportColumnModel {
	
	public static final int COLUMU_TYPE_STRING = 1;
	
	public static final int COLUMU_TYPE_NUMBER = 2;
	
	public static final int COLUMU_TYPE_DATE = 3; 

	String getReportColumnName();
	
	int getReportColumnWidth();
	
	int getReportColumnType();
	
	String getReportColumnFormat();
	
}
