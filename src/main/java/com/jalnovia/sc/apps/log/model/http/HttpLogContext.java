package com.jalnovia.sc.apps.log.model.http;

import com.jalnovia.sc.apps.log.ILogContext;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The servlet request and response of the call being logged, as given by LogProcessor.
 */
public class HttpLogContext implements ILogContext {

	private HttpServletRequest request;

	private HttpServletResponse response;

	public HttpLogContext(HttpServletRequest request, HttpServletResponse response) {
		this.request = request;
		this.response = response;
	}

	public HttpServletRequest getRequest() {
		return request;
	}

	public HttpServletResponse getResponse() {
		return response;
	}
}
