/*
 * Turns one of five kinds of input (string arrays, a JSON or XML description, a list of rows, or a
 * JDBC result set) into a ReportModel for export.
 */
package com.jalnovia.sc.apps.report;

import java.sql.ResultSet;
import java.util.List;
import java.util.Map;

public interface ReportModelCreator {
	
	ReportModel createFromCommonString(Map<String, String> properties, String[] cols, String[][] values);
	
	ReportModel createFromJSon(String jsonString);
	
	ReportModel createFromXML(String xmlDesc);
	
	ReportModel createFromList(Map properties, String[] cols, List values);
	
	ReportModel createFromResultSet(Map properties, ResultSet resultSet);
	
}
