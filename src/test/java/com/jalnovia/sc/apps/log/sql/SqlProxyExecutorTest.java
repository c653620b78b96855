/*
 * Sends one finished SqlMessage through SqlProxyExecutor twice. The first call goes to the default
 * handler, whose log line is captured from its log4j logger. The second goes to a lambda installed
 * with LogHandlerFactory.initSqlHandler, which must receive the current log record and the same
 * message while the default logger writes nothing more.
 */
package com.jalnovia.sc.apps.log.sql;

import static org.junit.Assert.*;

import com.jalnovia.sc.apps.log.ILogRecord;
import com.jalnovia.sc.apps.log.handler.DefaultSqlHandler;
import com.jalnovia.sc.apps.log.handler.LogHandlerFactory;
import com.jalnovia.sc.apps.log.model.sql.ISqlMessage;
import com.jalnovia.sc.apps.log.model.sql.SqlMessage;
import com.jalnovia.sc.apps.log.processor.LogProcessor;

import java.io.StringWriter;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

public class SqlProxyExecutorTest {

	@Test
	public void sqlMessageReachesDefaultThenSwappedHandler() {
		StringWriter out = new StringWriter();
		Logger logger = Logger.getLogger(DefaultSqlHandler.class);
		logger.setLevel(Level.INFO);
		logger.addAppender(new WriterAppender(new SimpleLayout(), out));

		SqlMessage m = new SqlMessage();
		m.recordStartTime();
		m.setSql("select * from t\n where a = ? and b = ?", new Object[] { 1, "x" });
		m.recordCache();
		m.recordSuccess();
		m.recordEndTime();
		SqlProxyExecutor.handlerSqlMessage(m);
		String log = out.toString();
		assertTrue(log, log.contains("sn:" + LogProcessor.getLogRecord().serialNumber() + ",user:default user"));
		// The newline and the space after it collapse into one space. Parameters are inlined with
		// strings quoted, so 1 stays bare and x becomes 'x'.
		assertTrue(log, log.contains("success[true],spends[" + m.getSpends()
				+ "],cache[true],sql[select * from t where a = 1 and b = 'x']"));

		final Object[] got = new Object[2];
		// The swapped handler stays installed for any later code in the same JVM.
		LogHandlerFactory.initSqlHandler((ILogRecord r, ISqlMessage s) -> { got[0] = r; got[1] = s; });
		SqlProxyExecutor.handlerSqlMessage(m);
		assertSame(LogProcessor.getLogRecord(), got[0]);
		assertSame(m, got[1]);
		assertEquals(log, out.toString());
	}
}
