package com.jalnovia.sc.apps.report.creator;

import com.jalnovia.sc.apps.report.ReportModel;

import java.sql.ResultSet;
import java.util.Map;

public abstract class ResultSetCreator extends AbstractReportModelCreator {
	
	private ResultSetCreator() {}
	
	protected static ReportModel createFromResultSet(Map properties, ResultSet rs) {
		
		return null;
	}
	
}
