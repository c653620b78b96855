/*
 * Log record for one unit of work, such as one request: a unique serial number, the user, an
 * optional context, the invoked operations and a key/value message map. LogProcessor creates one
 * per thread and, through its static helpers, adds operations and messages to it. Both collections
 * are plain unsynchronized HashMap and ArrayList, so a record is meant to be touched by the thread
 * it is bound to.
 */
package com.jalnovia.sc.apps.log.model.xframe;

import com.jalnovia.sc.apps.log.IInvokeRecord;
import com.jalnovia.sc.apps.log.ILogContext;
import com.jalnovia.sc.apps.log.ILogRecord;
import com.jalnovia.sc.apps.log.IUserRecord;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Description: the default implements of <code>ILogRecord</code>. 
 * it store the record of logging.
 */
public class XFrameLogRecord implements ILogRecord, Serializable {

	/**
	 * Shared by all instances; getAndIncrement gives every record a distinct number even under
	 * concurrent construction, starting at 0 in each JVM.
	 */
	private static transient volatile AtomicLong SERIAL_NUMBER = new AtomicLong();
	private final Long serialNumber;
	private final IUserRecord user;
	/**
	 * Each inserted operation goes into both this stack and the list below: the list keeps the
	 * full history in insertion order, while the stack is consumed by currentUserOperate.
	 */
	private Stack<IInvokeRecord> userOperateStack = new Stack<IInvokeRecord>();
	private final List<IInvokeRecord> userOperate;
	private ILogContext logContext;
	private Map<String, String> messages = new HashMap<String, String>();

	public XFrameLogRecord(IUserRecord user) {
		this(user, null);
	}

	public XFrameLogRecord(IUserRecord user, ILogContext context) {
		this.serialNumber = SERIAL_NUMBER.getAndIncrement();
		this.userOperate = new ArrayList<IInvokeRecord>();
		this.user = user;
		this.logContext = context;
	}

	public void insertUserOperate(IInvokeRecord opHistory) {
		userOperateStack.push(opHistory);
		userOperate.add(opHistory);
	}

	public Long serialNumber() {
		return serialNumber;
	}

	public IUserRecord currentUser() {
		return user;
	}

	public List<IInvokeRecord> getUserOperate() {
		return userOperate;
	}

	/**
	 * Pops, so each call removes and returns the most recent operation not yet taken; on an empty
	 * stack it throws EmptyStackException. The history list is not changed.
	 */
	public IInvokeRecord currentUserOperate() {
		return userOperateStack.pop();
	}

	public ILogContext getContext() {
		return logContext;
	}

	public void insertLogMessage(String key, String value) {
		messages.put(key, value);
	}

	public Map<String, String> getLogMessage() {
		return messages;
	}

	/**
	 * Needs a non-null user; a first record with a DefaultUserRecord prints sn:0,user:default
	 * user.
	 */
	public String toString() {
		StringBuffer recordLog = new StringBuffer();
		recordLog.append("sn:");
		recordLog.append(serialNumber());
		recordLog.append(",user:");
		recordLog.append(this.currentUser()
				.description());
		return recordLog.toString();
	}
}
