/*
 * Static access point for the shared creator held by CommonReportModelCreator; the private
 * constructor blocks instantiation.
 */
package com.jalnovia.sc.apps.report;

import com.jalnovia.sc.apps.report.creator.CommonReportModelCreator;

public abstract class ReportModelCreatorFactory {
	
	private ReportModelCreatorFactory() {}
	
	public static ReportModelCreator getCommonReportModelCreator() {
		return CommonReportModelCreator.getInstance();
	}
	
}
