/*
 * Shared formatters that turn a log record, a call record or a SQL message into one-line text for
 * the handler subclasses to log; none of them write anything themselves.
 */
package com.jalnovia.sc.apps.log.handler;

import com.jalnovia.sc.apps.log.IInvokeRecord;
import com.jalnovia.sc.apps.log.ILogRecord;
import com.jalnovia.sc.apps.log.model.sql.ISqlMessage;

public abstract class AbstractHandler {

	/**
	 * Yields text such as "sn:42,user:" followed by the user's description, so currentUser must
	 * not return null.
	 */
	protected String defaultLogRecord(ILogRecord record) {
		StringBuffer recordLog = new StringBuffer();
		recordLog.append("sn:");
		recordLog.append(record.serialNumber());
		recordLog.append(",user:");
		recordLog.append(record.currentUser().description());
		return recordLog.toString();
	}

	/**
	 * Joins path, class, method and arguments with "@" after "invoke:"; the arguments go through
	 * String.valueOf, so a null prints as "null".
	 */
	protected String defaultInvokeRecord(IInvokeRecord invoke) {
		StringBuffer invokeLog = new StringBuffer();
		invokeLog.append("invoke:");
		invokeLog.append(invoke.getInvokePath());
		invokeLog.append("@");
		invokeLog.append(invoke.getInvokeClass());
		invokeLog.append("@");
		invokeLog.append(invoke.getInvokeMethod());
		invokeLog.append("@");
		invokeLog.append(invoke.getArguments());
		return invokeLog.toString();
	}

	protected String defaultSql(ISqlMessage sql) {
		StringBuffer sqlLog = new StringBuffer();
		sqlLog.append("success[");
		sqlLog.append(sql.isSuccess());
		sqlLog.append("],spends[");
		sqlLog.append(sql.getSpends());
		sqlLog.append("],cache[");
		sqlLog.append(sql.isCache());
		sqlLog.append("],sql[");
		sqlLog.append(sql.getSQL());
		sqlLog.append("]");
		return sqlLog.toString();
	}
}
