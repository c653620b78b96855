/*
 * Tabular report contents: file metadata, column descriptions and cell values addressed by row and
 * column index.
 */
package com.jalnovia.sc.apps.report;

public interface ReportModel {
	
	ReportFileModel getReportFileModel();
	
	int getReportRowCount();
	
	int getReportColumnCount();
	
	ReportColumnModel getReportColumnAt(int idx);
	
	Object getReportValueAt(int row, int col);
		
}
