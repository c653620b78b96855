/*
 * Default call handler: on entry, on exit and on failure it writes the record header and the
 * formatted call at info level, and it builds no text at all when info is off.
 */
package com.jalnovia.sc.apps.log.handler;

import com.jalnovia.sc.apps.log.IInvokeRecord;
import com.jalnovia.sc.apps.log.ILogRecord;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DefaultInvokeHandler extends AbstractHandler implements IInvokeRecordHandler {

	private static final Log log = LogFactory.getLog(DefaultInvokeHandler.class);

	@Override
	public void beforeInvoke(ILogRecord record, IInvokeRecord invoke) {
		if (log.isInfoEnabled()) {
			log.info(this.defaultLogRecord(record));
			log.info("method start :" + this.defaultInvokeRecord(invoke));
		}
	}

	@Override
	public void afterInvoke(ILogRecord record, IInvokeRecord invoke) {
		if (log.isInfoEnabled()) {
			// The leading newline puts the numbered list on its own lines: two calls give
			// "\n1.invoke:...\n2.invoke:...", and an empty list leaves just "\n".
			StringBuffer logs = new StringBuffer("\n");
			List<IInvokeRecord> operates = record.getUserOperate();
			for (int i = 0; i < operates.size(); i++) {
				IInvokeRecord operate = operates.get(i);
				logs.append(i + 1);
				logs.append(".");
				logs.append(defaultInvokeRecord(operate));
				// No newline follows the last entry, so the list does not end in a blank line.
				if (i != operates.size() - 1) {
					logs.append("\n");
				}
			}
			log.info(this.defaultLogRecord(record));
			log.info("method end :" + this.defaultInvokeRecord(invoke));
			log.info(logs);
		}
	}

	@Override
	public void excpetionHappen(ILogRecord record, IInvokeRecord invoke, Throwable e) {
		if (log.isInfoEnabled()) {
			log.info(this.defaultLogRecord(record));
			log.info("method error :" + this.defaultInvokeRecord(invoke));
			// Only the throwable's message is logged, not its stack trace.
			log.info("method error message:" + e.getMessage());
		}
	}

}
