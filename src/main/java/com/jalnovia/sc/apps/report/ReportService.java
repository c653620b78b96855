/*
 * Exports a ReportModel by writing it to the given output stream.
 */
package com.jalnovia.sc.apps.report;

import java.io.OutputStream;

public interface ReportService {
	
	public void exportReport(ReportModel model, OutputStream out);
	
}
