/*
 * Lets a message write itself out against a given log record.
 */
package com.jalnovia.sc.apps.log;

public interface ILogMessage {

	public void logMessage(ILogRecord record);

}
