/*
 * Static entry point that binds one log record to each thread and routes operations and messages
 * into it. Callers first bind a record through one of the initialize overloads; each overload
 * wraps its input and ends in initialize(ILogRecord). Later calls on the same thread reach that
 * record through getLogRecord, which creates a default record if none is bound. release unbinds
 * the record, and RequestLogFilter calls it when a request ends.
 */
package com.jalnovia.sc.apps.log.processor;

import com.jalnovia.sc.apps.log.IInvokeRecord;
import com.jalnovia.sc.apps.log.ILogMessage;
import com.jalnovia.sc.apps.log.ILogRecord;
import com.jalnovia.sc.apps.log.IUserRecord;
import com.jalnovia.sc.apps.log.model.http.HttpLogContext;
import com.jalnovia.sc.apps.log.model.user.DefaultUserRecord;
import com.jalnovia.sc.apps.log.model.user.HttpRequestUser;
import com.jalnovia.sc.apps.log.model.xframe.XFrameInvokeRecord;
import com.jalnovia.sc.apps.log.model.xframe.XFrameLogRecord;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Description: the tool for <code>RequestLogFilter</code> ,
 * <code>StrutsLogInterceptor</code>, <code>XFrameLogSupport</code> may handle
 * the log request. all threads record log information though the
 * <code>LogProcessor</code> method.
 */
public abstract class LogProcessor {

	private final static Log log = LogFactory.getLog(LogProcessor.class);
	/**
	 * Each thread sees only its own record. A record stays bound until the next initialize on that
	 * thread replaces it, or until release; RequestLogFilter releases it at request end.
	 */
	private static ThreadLocal<ILogRecord> current = new ThreadLocal<ILogRecord>();

	private LogProcessor() {
	}

	/**
	 * Binds a record for a user named "default" with no context, for threads outside any HTTP
	 * request.
	 */
	public static void initialize() {
		initialize(new DefaultUserRecord());
	}
	
	public static void initialize(HttpServletRequest request,
			HttpServletResponse response) {
		// The remote address becomes the user name, so anonymous requests are told apart by client
		// address.
		initialize(request, response, new DefaultUserRecord(request
				.getRemoteAddr()));
	}

	/**
	 * Copies the caller's user into an HttpRequestUser so the record also carries the remote host
	 * and request URI, and pairs it with an HttpLogContext over the request and response.
	 */
	public static void initialize(HttpServletRequest request,
			HttpServletResponse response, IUserRecord user) {
		HttpRequestUser lu = new HttpRequestUser();
		lu.setUserId(user.getUserId());
		lu.setUserIP(request.getRemoteHost());
		lu.setUserUrl(request.getRequestURI());
		lu.setUserName(user.getUserName());
		lu.setDescription(user.description());

		initialize(new XFrameLogRecord(lu, new HttpLogContext(request, response)));
	}
	
	public static void initialize(IUserRecord user) {
		initialize(new XFrameLogRecord(user));
	}

	/**
	 * Synchronized on the class, so initializations on different threads run one at a time, though
	 * each thread only touches its own ThreadLocal slot. Any record already bound to this thread
	 * is dropped and replaced, not merged.
	 */
	public static synchronized void initialize(ILogRecord record) {
		if (current.get() != null) {
			if (log.isInfoEnabled())
				log.debug("log record has initialized, current:"
						+ current.get());
			current.remove();
		}
		current.set(record);
		if (log.isInfoEnabled()) {
			if (log.isInfoEnabled())
				log.info("log record initialize ok, record:" + current.get());
		}
	}

	/**
	 * Unbinds this thread's record.
	 */
	public static void release() {
		current.remove();
	}

	/**
	 * The message is applied to the current thread's record, which is created first if none is
	 * bound.
	 */
	public static void logMessage(ILogMessage msg) {
		if (log.isInfoEnabled()) {
			log.info("log operate message, current reocrd:" + getLogRecord());
		}
		msg.logMessage(getLogRecord());
	}
	
	/**
	 * Builds an invocation record with the default "localhost" path and no arguments.
	 */
	public static void insertInvokeRecord(String invokeClass, String invokeMethod){
		XFrameInvokeRecord r = new XFrameInvokeRecord();
		r.setInvokeClass(invokeClass);
		r.setInvokeMethod(invokeMethod);
		insertInvokeRecord(r);
	}

	public static void insertInvokeRecord(IInvokeRecord history) {
		getLogRecord().insertUserOperate(history);
	}

	public static void insertLogMessage(String key, String value) {
		getLogRecord().insertLogMessage(key, value);
	}

	/**
	 * Never returns null: when nothing is bound, initialize() binds a default record first, so
	 * every helper here works even without a prior initialize call.
	 */
	public static ILogRecord getLogRecord() {
		ILogRecord record = current.get();
		if (record == null)
			initialize();
		return current.get();
	}
}
