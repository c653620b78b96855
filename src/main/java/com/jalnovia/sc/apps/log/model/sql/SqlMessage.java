/*
 * Collects one SQL statement's details while it runs. The caller sets the text, marks the start,
 * end, cache hit and success, then calls logMessage to pass the object to the SQL handler
 * LogHandlerFactory currently holds. The text can be built by inlining parameters into "?"
 * placeholders. When no action was set, one is guessed from the text.
 */
package com.jalnovia.sc.apps.log.model.sql;

import com.jalnovia.sc.apps.log.ILogRecord;
import com.jalnovia.sc.apps.log.handler.LogHandlerFactory;
import com.jalnovia.sc.commons.util.DateTimeUtils;
import com.jalnovia.sc.commons.util.StringUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SqlMessage implements ISqlMessage, Serializable {

	private static final Log log = LogFactory.getLog(SqlMessage.class);

	private String action;

	private String sql;

	private Date startTime;

	private Date endTime;

	/**
	 * Both flags start false and are only ever set to true.
	 */
	private Boolean cache = false;

	private Boolean success = false;

	public String getAction() {
		return this.action;
	}

	public String getSQL() {
		return this.sql;
	}

	public Date getStartTime() {
		return this.startTime;
	}

	public Date getEndTime() {
		return this.endTime;
	}

	public Long getSpends() {
		// Milliseconds from start to end: a start at 1000 and an end at 1250 give 250; the result
		// is -1 while either time is unset.
		if ((startTime != null) && (endTime != null)) {
			return endTime.getTime() - startTime.getTime();
		}
		return -1L;
	}

	public Boolean isCache() {
		return this.cache;
	}

	public Boolean isSuccess() {
		return this.success;
	}

	@Override
	public void logMessage(ILogRecord record) {
		LogHandlerFactory.getSqlHandler().handleSql(record, this);
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setSql(String sql) {
		this.sql = sql;
		// The action is guessed only if none was set. "delete" is tested before "insert",
		// case-insensitively and anywhere in the text, and any other text, including a query,
		// becomes UPDATE.
		if (action == null) {
			if (sql.toLowerCase().indexOf("delete") != -1) {
				this.setAction(ISqlMessage.ACTION_DELETE);
			} else if (sql.toLowerCase().indexOf("insert") != -1) {
				this.setAction(ISqlMessage.ACTION_INSERT);
			} else {
				this.setAction(ISqlMessage.ACTION_UPDATE);
			}
		}
	}

	public void setSql(String sql, Object[] parameter) {
		// "[?]" is a regex character class that matches one literal question mark.
		this.setSql(sql, parameter, "[?]");
	}

	public void setSql(String sql, Object[] parameter, String replaced) {
		this.setSql(this.parseSql(sql, parameter, replaced));
	}

	public void recordStartTime() {
		// The first timestamp is kept, so repeated calls do not move it.
		if (startTime != null) {
			return;
		}
		this.startTime = new Date();
	}

	public void recordEndTime() {
		if (endTime != null) {
			return;
		}
		this.endTime = new Date();
	}

	public void recordCache() {
		this.cache = true;
	}

	public void recordSuccess() {
		this.success = true;
	}

	// Fills the parameters into the statement text and collapses whitespace; on failure the raw sql is returned.
	public String parseSql(String sql, Object[] parameter, String replacedString) {
		String result = sql;
		try {
			StringBuffer buffer = new StringBuffer();
			// Split drops trailing empty pieces, so "a=? and b=?" gives ["a=", " and b="], and
			// each piece is followed by the parameter at its index; pieces beyond the parameter
			// count are appended without a parameter.
			String[] sqlSplit = sql.split(replacedString);
			for (int i = 0; i < sqlSplit.length; i++) {
				buffer.append(sqlSplit[i]);
				if (i < parameter.length) {
					try {
						buffer.append(this.parseParameter(parameter[i]));
					} catch (Exception e) {
						// A failing parameter is skipped, and its piece stays joined without it.
						log.info("miss sql parameter, length:" + parameter.length + ",parameter:" + parameter);
					}
				}
			}
			result = buffer.toString();
			result = StringUtils.trimWhite(result);
			// Runs of whitespace become one space: "select *\n  from t" becomes "select * from t".
			Pattern pattern = Pattern.compile("\\s+");
			Matcher matcher = pattern.matcher(result);
			if (matcher.find()) {
				result = matcher.replaceAll(" ");
			}
			return result;
		} catch (Exception e) {
		}
		return result;
	}

	private String parseParameter(Object value) {
		// null becomes two single quotes; a Date becomes a to_date call on its formatted text; a
		// String is wrapped in single quotes as is; anything else uses toString.
		String result = "\'\'";
		try {
			if (value == null) {
				result = "\'\'";
			} else if (value instanceof Date) {
				result = DateTimeUtils.formatDate((Date) value, "yyyy-MM-dd HH:mm:ss");
				result = "to_date('" + result + "','yyyy-mm-dd hh24:mi:ss')";
			} else if (value instanceof String) {
				result = "'" + value.toString() + "'";
			} else {
				result = value.toString();
			}
		} catch (Exception e) {
		}
		return result;
	}
}
