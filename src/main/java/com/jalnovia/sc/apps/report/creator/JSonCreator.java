package com.jalnovia.sc.apps.report.creator;

import com.jalnovia.sc.apps.report.ReportModel;

public abstract class JSonCreator extends AbstractReportModelCreator {
	
	private JSonCreator() {}
	
	protected static ReportModel createFromJSon(String jsonString) {
		
		return null;
	}
	
}
