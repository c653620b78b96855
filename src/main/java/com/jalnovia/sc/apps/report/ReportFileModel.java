/*
 * Report-level metadata: a title plus further properties looked up by key.
 */
package com.jalnovia.sc.apps.report;

public interface ReportFileModel {
	
	String getReportTitle();
	
	Object getReportProperty(String key);
	
}
