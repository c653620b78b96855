package com.jalnovia.sc.apps.report.creator;

import com.jalnovia.sc.apps.report.ReportModel;
import com.jalnovia.sc.apps.report.simple.SimpleReportColumnModel;
import com.jalnovia.sc.apps.report.simple.SimpleReportModel;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class ResultSetCreator extends AbstractReportModelCreator {
	
	private static final Log log = LogFactory.getLog(ResultSetCreator.class);
	
	private ResultSetCreator() {}
	
	/**
	 * One column per result-set column, named by its label; one row per remaining record, each
	 * value read with getString (SQL NULL becomes ""). properties must be non-null; its "title"
	 * entry becomes the report title. The result set is read to its end but not closed. Any
	 * failure is logged and rethrown as IllegalStateException.
	 */
	protected static ReportModel createFromResultSet(Map properties, ResultSet rs) {
		SimpleReportModel model = new SimpleReportModel();
		
		try {
			ResultSetMetaData meta = rs.getMetaData();
			SimpleReportColumnModel[] columns = new SimpleReportColumnModel[meta.getColumnCount()];
			
			for(int i=0; i<columns.length; i++) {
				columns[i] = new SimpleReportColumnModel(meta.getColumnLabel(i + 1));
			}
			
			List<String[]> rows = new ArrayList<String[]>();
			while(rs.next()) {
				String[] row = new String[columns.length];
				for(int i=0; i<columns.length; i++) {
					row[i] = StringUtils.defaultString(rs.getString(i + 1));
				}
				rows.add(row);
			}
			
			model.setColumns(columns);
			model.setFileModel(ResultSetCreator.getReportFileModel(properties));
			model.setValues(rows.toArray(new String[rows.size()][]));
			
			return model;
			
		} catch(Exception e) {
			if (log.isErrorEnabled()) {
				log.error(new StringBuilder("create a ReportModel from ResultSet has a error:").append(e.getMessage()).toString(), e);
			}
			throw new IllegalStateException(e);
		}
	}
	
}
