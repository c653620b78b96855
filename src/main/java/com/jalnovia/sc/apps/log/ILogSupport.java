/*
 * Declares a start hook that takes a log record and an end hook that returns one.
 */
package com.jalnovia.sc.apps.log;

public interface ILogSupport {

	public void beginMethod(ILogRecord record);
	
	public ILogRecord endMethod();
	
}
