/*
 * Single stateless implementation of ReportModelCreator, created when the class loads. Each method
 * only forwards its arguments to the static builder of the matching helper class:
 * CommonStringCreator, JSonCreator, XMLCreator, ListCreator or ResultSetCreator. Those builders
 * are protected, so they are reachable here only because all these classes share one package.
 */
package com.jalnovia.sc.apps.report.creator;

import com.jalnovia.sc.apps.report.ReportModel;
import com.jalnovia.sc.apps.report.ReportModelCreator;

import java.sql.ResultSet;
import java.util.List;
import java.util.Map;

public final class CommonReportModelCreator implements ReportModelCreator {
	
	private static final ReportModelCreator _instance = new CommonReportModelCreator();
	
	private CommonReportModelCreator() {}
	
	public static ReportModelCreator getInstance() {
		return _instance;
	}

	public ReportModel createFromCommonString(Map<String, String> properties,
			String[] cols, String[][] values) {
		return CommonStringCreator.createFromCommonString(properties, cols, values);
	}

	public ReportModel createFromJSon(String jsonString) {
		return JSonCreator.createFromJSon(jsonString);
	}

	public ReportModel createFromXML(String xmlDesc) {
		return XMLCreator.createFromXML(xmlDesc);
	}
	
	public ReportModel createFromList(Map properties, String[] cols, List values) {
		return ListCreator.createFromList(properties, cols, values);
	}
	
	public ReportModel createFromResultSet(Map properties, ResultSet rs) {
		return ResultSetCreator.createFromResultSet(properties, rs);
	}

}
