/*
 * Struts2 interceptor that records the action class and method of each call in the thread's log
 * record before the action runs. It relies on the record being bound earlier, normally by
 * RequestLogFilter; otherwise LogProcessor creates a default one. After the action it only writes
 * debug output and returns the action's result unchanged.
 */
package com.jalnovia.sc.apps.log.web;

import com.jalnovia.sc.apps.log.processor.LogProcessor;
import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.ActionProxy;
import com.opensymphony.xwork2.interceptor.Interceptor;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts2.dispatcher.ServletDispatcherResult;

/**
 * Description: Struts2 interceptor that records the invoked action method.
 */
public class StrutsLogInterceptor implements Interceptor {

	protected final static Log log = LogFactory.getLog(StrutsLogInterceptor.class);

	public String intercept(ActionInvocation invocation) throws Exception {

		ActionContext ac = invocation.getInvocationContext();
		ActionProxy p = invocation.getProxy();
		// Fetches the servlet request from the action context by its xwork2 key; it is used only
		// in the debug output below.
		HttpServletRequest request = (HttpServletRequest) ac.get("com.opensymphony.xwork2.dispatcher.HttpServletRequest");

		String actionClass = invocation.getAction().getClass().getName();
		String method = p.getMethod();
		String configFile = p.getConfig().getLocation().getURI();
		// For namespace /admin and action list this gives /admin/list.
		String configDetail = p.getNamespace() + "/" + p.getActionName();

		if (log.isDebugEnabled()) {
			log.debug("request config file:" + configFile);
			log.debug("request config detail:" + configDetail);
			log.debug("request path:" + request.getRequestURI());
			log.debug("request parameter:" + request.getQueryString());
			log.debug("request method:" + actionClass + "@" + method);
		}

		// Recorded before invoke so the operation is already in the record while the action and
		// later interceptors run.
		LogProcessor.insertInvokeRecord(actionClass, method);
		String result = invocation.invoke();

		// Any result that is not a ServletDispatcherResult makes the cast throw
		// ClassCastException, which the empty catch swallows, so only the debug message is lost.
		try {
			if (log.isDebugEnabled()&& invocation.getResult() != null) {
				ServletDispatcherResult r = (ServletDispatcherResult)invocation.getResult();
				if (r != null) {
					log.debug("request is over:" + r.getLastFinalLocation());
				}else{
					log.debug("request is over, return null.");
				}
			}
		}catch(Exception e){}

		return result;
	}

	public void destroy() {
	}

	public void init() {

	}
}
