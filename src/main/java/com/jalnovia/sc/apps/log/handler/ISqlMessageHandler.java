/*
 * Receives a SQL message together with the log record it belongs to.
 */
package com.jalnovia.sc.apps.log.handler;

import com.jalnovia.sc.apps.log.ILogRecord;
import com.jalnovia.sc.apps.log.model.sql.ISqlMessage;

public interface ISqlMessageHandler {

	public void handleSql(ILogRecord record, ISqlMessage sql);

}
