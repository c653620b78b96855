/*
 * Parses a JSON report description with org.json into a SimpleReportModel. createFromJSon copies
 * head.file into a property map for the title. parseColumns then builds the column models and
 * records each column's name, and parseValues uses those names, in the same order, to pull each
 * body row into a grid of strings. parseColumns must run first, because the name list it fills is
 * parseValues's only guide to the body.
 */
package com.jalnovia.sc.apps.report.creator;

import com.jalnovia.sc.apps.report.ReportModel;
import com.jalnovia.sc.apps.report.simple.SimpleReportColumnModel;
import com.jalnovia.sc.apps.report.simple.SimpleReportFileModel;
import com.jalnovia.sc.apps.report.simple.SimpleReportModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONArray;
import org.json.JSONObject;

public abstract class JSonCreator extends AbstractReportModelCreator {
	
	private static final Log log = LogFactory.getLog(JSonCreator.class);
	
	private JSonCreator() {}
	
	/**
	 * Same layout as XMLCreator: {"head":{"file":{"title":..},"columns":[{"title","type","width",
	 * "format","name"},..]},"body":[{name:value,..},..]}. Each body row is keyed by the columns'
	 * names; a missing or null value becomes "" and keys that name no column are ignored. Any
	 * failure is logged and rethrown as IllegalStateException.
	 */
	protected static ReportModel createFromJSon(String jsonString) {
		SimpleReportModel model = new SimpleReportModel();
		
		try {
			JSONObject root = new JSONObject(jsonString);
			JSONObject head = root.getJSONObject("head");
			JSONObject headFile = head.getJSONObject("file");
			Map<String, String> fileProperties = new LinkedHashMap<String, String>();
			// Every file entry is copied, with JSON nulls kept as null, but getReportFileModel
			// reads only "title".
			for(String key : headFile.keySet()) {
				fileProperties.put(key, headFile.optString(key, null));
			}
			SimpleReportFileModel fileModel = AbstractReportModelCreator.getReportFileModel(fileProperties);
			List<String> columnNames = new ArrayList<String>();
			// columnNames starts empty and is filled by parseColumns at the same indices as the
			// returned columns.
			SimpleReportColumnModel[] columns = parseColumns(columnNames, head.getJSONArray("columns"));
			Object[][] values = parseValues(columnNames, root.getJSONArray("body"));
			
			model.setFileModel(fileModel);
			model.setColumns(columns);
			model.setValues(values);
			
			return model;
			
		} catch(Exception e) {
			if (log.isErrorEnabled()) {
				log.error(new StringBuilder("create a ReportModel from JSON desc has a error:").append(e.getMessage()).toString(), e);
			}
			throw new IllegalStateException(e);
		}
	}
	
	protected static SimpleReportColumnModel[] parseColumns(List<String> columnNames, JSONArray headColumns) {
		SimpleReportColumnModel[] result = new SimpleReportColumnModel[headColumns.length()];
		
		for(int i=0; i<headColumns.length(); i++) {
			JSONObject e = headColumns.getJSONObject(i);
			// A column without "name" adds null, which keeps the name list aligned with the column
			// array.
			columnNames.add(e.optString("name", null));
			// Values are read with optString, so a numeric width such as 20 arrives as "20" before
			// getReportColumnModel parses it.
			result[i] = AbstractReportModelCreator.getReportColumnModel(e.optString("title", null),
					e.optString("type", null), e.optString("width", null), e.optString("format", null));
		}
		
		return result;
	}
	
	protected static Object[][] parseValues(List<String> columnNames, JSONArray body) {
		// The grid width comes from the column list, not from the keys of each row object.
		Object[][] values = new Object[body.length()][columnNames.size()];
		
		for(int i=0; i<body.length(); i++) {
			JSONObject data = body.getJSONObject(i);
			for(int j=0; j<columnNames.size(); j++) {
				// Example: names ["id","qty"] and row {"id":7,"qty":null} give ["7",""], since
				// optString turns a number into its text.
				values[i][j] = data.optString(columnNames.get(j), "");
			}
		}
		
		return values;
	}
	
}
