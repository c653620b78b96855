/*
 * Static registry of the handlers that messages fetch; both start as the default handlers, and
 * only the SQL handler can be replaced.
 */
package com.jalnovia.sc.apps.log.handler;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class LogHandlerFactory {

	private static final Log log = LogFactory.getLog(LogHandlerFactory.class);

	private static ISqlMessageHandler SQL_HANDLER = new DefaultSqlHandler();

	private static IInvokeRecordHandler INVOKE_HANDLER = new DefaultInvokeHandler();

	public synchronized static void initSqlHandler(ISqlMessageHandler handler) {
		// A null handler is ignored, so the current one stays in place.
		if (handler != null) {
			if (log.isDebugEnabled()) {
				log.debug("init sql handler:" + handler);
			}
			SQL_HANDLER = handler;
		}
	}

	public static ISqlMessageHandler getSqlHandler() {
		return LogHandlerFactory.SQL_HANDLER;
	}

	public static IInvokeRecordHandler getInvokeHandler() {
		return LogHandlerFactory.INVOKE_HANDLER;
	}
}
