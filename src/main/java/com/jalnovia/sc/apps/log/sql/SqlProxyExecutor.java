/*
 * Static hook that passes a SQL log message to LogProcessor, which applies it to the calling
 * thread's record and creates a default one if none is bound.
 */
package com.jalnovia.sc.apps.log.sql;

import com.jalnovia.sc.apps.log.ILogMessage;
import com.jalnovia.sc.apps.log.processor.LogProcessor;

public abstract class SqlProxyExecutor {

	private SqlProxyExecutor() {
	}

	public static void handlerSqlMessage(ILogMessage sql) {
		LogProcessor.logMessage(sql);
	}
}
