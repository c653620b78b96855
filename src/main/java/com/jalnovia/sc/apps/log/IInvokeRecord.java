/*
 * Describes one recorded call: its path, class, method and arguments.
 */
package com.jalnovia.sc.apps.log;

public interface IInvokeRecord {

	public String getInvokePath();

	public String getInvokeClass();

	public String getInvokeMethod();

	public Object getArguments();

}
