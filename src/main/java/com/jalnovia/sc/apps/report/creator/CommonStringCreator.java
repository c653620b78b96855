/*
 * Builds a SimpleReportModel from a column-name array and a grid of string values. Each column is
 * given only its name, so its type, width and format stay at SimpleReportColumnModel's defaults;
 * the title comes from properties, which must not be null.
 */
package com.jalnovia.sc.apps.report.creator;

import com.jalnovia.sc.apps.report.ReportModel;
import com.jalnovia.sc.apps.report.simple.SimpleReportColumnModel;
import com.jalnovia.sc.apps.report.simple.SimpleReportModel;

import java.util.Map;

public abstract class CommonStringCreator extends AbstractReportModelCreator {
	
	private CommonStringCreator() {}
	
	protected static ReportModel createFromCommonString(Map<String, String> properties, String[] cols, String[][] values) {
		SimpleReportModel model = new SimpleReportModel();
		SimpleReportColumnModel[] columns = new SimpleReportColumnModel[cols.length];

		for(int i=0; i<columns.length; i++) {
			SimpleReportColumnModel columnModel = new SimpleReportColumnModel(cols[i]);
			columns[i] = columnModel;
		}
		
		model.setColumns(columns);
		model.setFileModel(CommonStringCreator.getReportFileModel(properties));
		model.setValues(values);
		
		return model;
	}
	
}
