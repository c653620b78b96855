/*
 * Builds a SimpleReportModel from column names and a list of row arrays, copying every cell into a
 * string grid. Columns listed in the "dataTypeNum" property become number columns, and the title
 * comes from "title".
 */
package com.jalnovia.sc.apps.report.creator;

import com.jalnovia.sc.apps.report.ReportColumnModel;
import com.jalnovia.sc.apps.report.ReportModel;
import com.jalnovia.sc.apps.report.simple.SimpleReportColumnModel;
import com.jalnovia.sc.apps.report.simple.SimpleReportModel;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public abstract class ListCreator extends AbstractReportModelCreator {
	
	private ListCreator() {}
	
	protected static ReportModel createFromList(Map<String, String> properties, String[] cols, List values) {
		SimpleReportModel model = new SimpleReportModel();
		SimpleReportColumnModel[] columns = new SimpleReportColumnModel[cols.length];
		// Comma-separated column indices counted from 0: with three columns, "0,2" marks columns 0
		// and 2. Blank entries are skipped, but a non-numeric or space-padded entry makes
		// Integer.parseInt throw, uncaught here.
		String	dataTypeNum = properties.get("dataTypeNum");
		for(int i=0; i<columns.length; i++) {
			SimpleReportColumnModel columnModel = new SimpleReportColumnModel(cols[i]);
			if(dataTypeNum!=null){
				for(String numberIndex : dataTypeNum.split(",")){
					if(StringUtils.isNotBlank(numberIndex)&& Integer.parseInt(numberIndex)==i){
						columnModel.setColumnType(ReportColumnModel.COLUMU_TYPE_NUMBER);
					}
				}
			}
			columns[i] = columnModel;
		}

		// Each list element must be an Object[] of Strings or nulls, else the casts throw; a row
		// shorter than cols leaves its trailing cells null.
		String[][] sValues = new String[values.size()][cols.length];
		
		for(int i=0; i<values.size(); i++) {
			Object[] row=(Object[])(values.get(i));
			for (int j = 0; j < row.length; j++) {
				sValues[i][j]=(String)row[j];
			}
		}
		
		model.setColumns(columns);
		model.setFileModel(ListCreator.getReportFileModel(properties));
		model.setValues(sValues);
		
		return model;
	}
	
}
