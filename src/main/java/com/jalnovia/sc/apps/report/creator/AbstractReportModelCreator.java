/*
 * Shared static helpers that the creator subclasses call while building a model. They turn raw
 * string settings into a SimpleReportFileModel and SimpleReportColumnModel, mapping a type name to
 * a type code, a width string to an int, and an empty format to null; no per-call state is kept.
 */
package com.jalnovia.sc.apps.report.creator;

import com.jalnovia.sc.apps.report.ReportColumnModel;
import com.jalnovia.sc.apps.report.simple.SimpleReportColumnModel;
import com.jalnovia.sc.apps.report.simple.SimpleReportFileModel;
import com.jalnovia.sc.commons.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractReportModelCreator {
	
	private static final Log log = LogFactory.getLog(AbstractReportModelCreator.class);
	
	/**
	 * Keys are lowercase and matched exactly, so "Number" or "DATE" falls back to the string type;
	 * the map is filled once in the static block and shared by all subclasses.
	 */
	protected static final Map<String, Integer> TYPE_MAPPING = new HashMap<String, Integer>();
	
	static {
		AbstractReportModelCreator.TYPE_MAPPING.put("string", ReportColumnModel.COLUMU_TYPE_STRING);
		AbstractReportModelCreator.TYPE_MAPPING.put("number", ReportColumnModel.COLUMU_TYPE_NUMBER);
		AbstractReportModelCreator.TYPE_MAPPING.put("date", ReportColumnModel.COLUMU_TYPE_DATE);
	}
	
	/**
	 * Only the "title" entry is read. properties must not be null, or Map.get throws
	 * NullPointerException.
	 */
	protected static SimpleReportFileModel getReportFileModel(Map<String, String> properties) {
		SimpleReportFileModel fileModel = new SimpleReportFileModel();
		fileModel.setReportTitle(properties.get("title"));
		return fileModel;
	}
	
	protected static SimpleReportColumnModel getReportColumnModel(String title, String type, String width, String format) {
		SimpleReportColumnModel column = new SimpleReportColumnModel();
		column.setColumnName(title);
		column.setColumnType(AbstractReportModelCreator.getColumnType(type));
		column.setColumnWidth(AbstractReportModelCreator.getColumnWidth(width));
		column.setColumnFormat(AbstractReportModelCreator.getColumnFormat(format));
		return column;
	}

	/**
	 * Returns the mapped code for "string", "number" or "date", and the string code 1 for any
	 * other value.
	 */
	private static int getColumnType(String type) {
		if (StringUtils.hasLength(type) && TYPE_MAPPING.containsKey(type))
			return TYPE_MAPPING.get(type);
		else
			return ReportColumnModel.COLUMU_TYPE_STRING;
	}
	
	/**
	 * Only a positive integer is kept: "120" gives 120, while "0", "-5", " 12", "abc" or null give
	 * -1. Parse failures are swallowed with a debug log, so one bad width never aborts model
	 * creation.
	 */
	private static int getColumnWidth(String width) {
		Integer widthInt = -1;
        try {
            		if(Integer.parseInt(width)>0)
            			widthInt = Integer.parseInt(width);
        } catch(Exception ex) {
            		if (log.isDebugEnabled()) {
				log.debug(new StringBuilder("parse integer has a error, and set a default value for skip it:").append(width).toString());
			}
        }
		return widthInt;
	}
	
	
	/**
	 * An empty format becomes null, so a column carries a format only when hasLength accepts the
	 * given one.
	 */
	private static String getColumnFormat(String format) {
		if (StringUtils.hasLength(format))
			return format;
		else
			return null;
	}
	
}
