/*
 * Exposes the servlet request and response that a log record belongs to.
 */
package com.jalnovia.sc.apps.log;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface ILogContext {

	public HttpServletRequest getRequest();

	public HttpServletResponse getResponse();

}
