/*
 * Servlet filter that binds a log record for each request before the rest of the chain runs. The
 * user comes from a session attribute whose name is set by an init parameter. When that parameter
 * or the attribute is missing, the user falls back to one named after the client address. The
 * record is released when the chain finishes.
 */
package com.jalnovia.sc.apps.log.web;

import com.jalnovia.sc.apps.log.IUserRecord;
import com.jalnovia.sc.apps.log.processor.LogProcessor;

import java.io.IOException;
import java.util.Enumeration;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Description: servlet filter that initializes the log record of each request.
 */
public class RequestLogFilter implements Filter {
	
	/**
	 * Name of the init parameter whose value, if set, is the session attribute key that holds the
	 * IUserRecord.
	 */
	protected static final String SESSION_USER = "XFrameSessionUser";
	protected final static Log log = LogFactory.getLog(RequestLogFilter.class);

	private String userSessionConfig = null;
	
	public void init(FilterConfig cfg) throws ServletException {
		// Stays null when the parameter is absent, which makes every request use the address-named
		// default user.
		userSessionConfig = cfg.getInitParameter(SESSION_USER);
	}

	public void doFilter(ServletRequest req, ServletResponse res,
			FilterChain chain) throws IOException, ServletException {
		if (log.isDebugEnabled()) {
			log.debug("===come a new client request");
		}

		HttpServletRequest request = ((HttpServletRequest) req);
		HttpServletResponse response = (HttpServletResponse) res;
		// getSession() creates a session when the request has none, so every filtered request ends
		// up with a session.
		HttpSession session = request.getSession();
		
		if (log.isDebugEnabled()) {
			log.debug("request url path:" + request.getRequestURI());
			log.debug("request url parameter:" + request.getQueryString());
		}
		if(userSessionConfig == null){
			if(log.isDebugEnabled()){
				log.debug("RequestLogFilter parameter of XFrameSessionUser is null.");
			}
			LogProcessor.initialize(request,response);
		}else{
			// The attribute must be an IUserRecord, otherwise the cast throws ClassCastException
			// before any record is bound.
			IUserRecord userRecord = (IUserRecord) session.getAttribute(userSessionConfig);
			if (userRecord == null) {
				LogProcessor.initialize(request, response);
			}else{
				LogProcessor.initialize(request, response, userRecord);
			}
		}

		// The record is bound before the chain runs so later components on this thread log into
		// it, and released after it, so the pooled thread keeps no request.
		try {
			chain.doFilter(req, res);
		} finally {
			LogProcessor.release();
		}

		// Logged only when the chain returns normally; if it throws, the finally block still
		// releases the record and the exception propagates past this point.
		if (log.isDebugEnabled()) {
			log.debug("===client request over.");
		}
	}

	@SuppressWarnings("unchecked")
	protected String parseReqeustParameter(HttpServletRequest request) {
		StringBuffer param = new StringBuffer();
		try {
			Enumeration pamrams = request.getParameterNames();
			while (pamrams.hasMoreElements()) {
				String each = pamrams.nextElement().toString();
				param.append(each).append("=").append(request.getParameter(each));
				if (pamrams.hasMoreElements()) {
					param.append("&");
				}
			}
		}catch (Exception t) {

		}
		return param.toString();
	}

	public void destroy() {

	}

}
