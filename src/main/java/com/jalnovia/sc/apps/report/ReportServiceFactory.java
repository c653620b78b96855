/*
 * Static access point for the export services ExcelReportService, PDFReportService and
 * PPTReportService. Each method returns whatever that class's getInstance hands back, and the
 * private constructor blocks instantiation.
 */
package com.jalnovia.sc.apps.report;

import com.jalnovia.sc.apps.report.service.ExcelReportService;
import com.jalnovia.sc.apps.report.service.PDFReportService;
import com.jalnovia.sc.apps.report.service.PPTReportService;

public abstract class ReportServiceFactory {
	
	private ReportServiceFactory() {}
	
	public static ReportService getExcelService() {
		return ExcelReportService.getInstance();
	}
	
	public static ReportService getPDFService() {
		return PDFReportService.getInstance();
	}
	
	public static ReportService getPPTService() {
		return PPTReportService.getInstance();
	}
	
}
