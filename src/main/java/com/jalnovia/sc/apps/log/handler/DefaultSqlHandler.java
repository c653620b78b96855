/*
 * Default SQL handler: at info level it logs the record header, then one line with the statement's
 * success flag, time spent, cache flag and text.
 */
package com.jalnovia.sc.apps.log.handler;

import com.jalnovia.sc.apps.log.ILogRecord;
import com.jalnovia.sc.apps.log.model.sql.ISqlMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DefaultSqlHandler extends AbstractHandler implements ISqlMessageHandler {

	private static final Log log = LogFactory.getLog(DefaultSqlHandler.class);

	@Override
	public void handleSql(ILogRecord record, ISqlMessage sql) {
		if (log.isInfoEnabled()) {
			log.info(this.defaultLogRecord(record));
			log.info(this.defaultSql(sql));
		}
	}

}
