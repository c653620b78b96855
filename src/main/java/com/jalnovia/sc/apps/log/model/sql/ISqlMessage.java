/*
 * Read side of one executed SQL statement: its action label, text, start and end times, time
 * spent, and cache and success flags, with logMessage inherited from ILogMessage.
 */
package com.jalnovia.sc.apps.log.model.sql;

import com.jalnovia.sc.apps.log.ILogMessage;

import java.util.Date;

public interface ISqlMessage extends ILogMessage {

	public final static String ACTION_QUERY = "SELECT";

	public final static String ACTION_BATCH = "BATCH";
	
	public final static String ACTION_PROCEDURE = "PROC";

	public final static String ACTION_DELETE = "DELETE";

	public final static String ACTION_INSERT = "INSERT";

	public final static String ACTION_UPDATE = "UPDATE";

	public String getAction();

	public String getSQL();

	public Date getStartTime();

	public Date getEndTime();

	public Long getSpends();

	public Boolean isCache();

	public Boolean isSuccess();

}
