/*
 * Callbacks run around a recorded call: before it, after it returns and when it throws, each given
 * the surrounding log record.
 */
package com.jalnovia.sc.apps.log.handler;

import com.jalnovia.sc.apps.log.IInvokeRecord;
import com.jalnovia.sc.apps.log.ILogRecord;

public interface IInvokeRecordHandler {

	public void beforeInvoke(ILogRecord record, IInvokeRecord invoke);

	public void afterInvoke(ILogRecord record, IInvokeRecord invoke);

	public void excpetionHappen(ILogRecord record, IInvokeRecord invoke, Throwable e);

}
