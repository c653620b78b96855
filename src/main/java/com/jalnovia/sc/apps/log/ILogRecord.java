/*
 * Log record for one unit of work, holding a serial number, the current user, the servlet context,
 * the list of calls made and keyed text messages.
 */
package com.jalnovia.sc.apps.log;

import java.util.List;
import java.util.Map;

public interface ILogRecord {

	public Long serialNumber();

	public IUserRecord currentUser();

	public ILogContext getContext();

	public void insertUserOperate(IInvokeRecord invoke);

	public List<IInvokeRecord> getUserOperate();

	public void insertLogMessage(String key, String message);

	public Map<String, String> getLogMessage();

}
