/*
 * Serializable holder for one recorded invocation: class name, method name, an arguments object
 * and a path that defaults to "localhost". LogProcessor fills in the class and method for each
 * call it is told about and adds the result to the calling thread's log record.
 */
package com.jalnovia.sc.apps.log.model.xframe;

import com.jalnovia.sc.apps.log.IInvokeRecord;

import java.io.Serializable;

public class XFrameInvokeRecord implements IInvokeRecord,Serializable{

	private String invokePath = "localhost";
	private String invokeClass;
	private String invokeMethod;
	/**
	 * Typed as Object, so serializing this record also requires whatever is stored here to be
	 * serializable.
	 */
	private Object arguments;

	public String getInvokePath() {
		return invokePath;
	}

	public String getInvokeClass() {
		return invokeClass;
	}

	public String getInvokeMethod() {
		return invokeMethod;
	}

	public Object getArguments() {
		return arguments;
	}
	
	
	public void setInvokePath(String invokePath) {
		this.invokePath = invokePath;
	}
	
	public void setInvokeClass(String invokeClass) {
		this.invokeClass = invokeClass;
	}

	public void setInvokeMethod(String invokeMethod) {
		this.invokeMethod = invokeMethod;
	}

	public void setArguments(Object arguments) {
		this.arguments = arguments;
	}
	
	
}
