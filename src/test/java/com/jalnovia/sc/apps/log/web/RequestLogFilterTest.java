/*
 * Drives RequestLogFilter through a mock filter chain and inspects the log record that
 * LogProcessor exposes while the request is inside the chain. run sets the optional
 * XFrameSessionUser init parameter and puts a user under loginUser in the session. It then checks
 * that the record holds the request, the response and the URL. The tests compare which user name
 * the filter chose.
 */
package com.jalnovia.sc.apps.log.web;

import static org.junit.Assert.*;

import com.jalnovia.sc.apps.log.ILogRecord;
import com.jalnovia.sc.apps.log.model.user.DefaultUserRecord;
import com.jalnovia.sc.apps.log.model.user.HttpRequestUser;
import com.jalnovia.sc.apps.log.processor.LogProcessor;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;

import org.junit.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class RequestLogFilterTest {

	private ILogRecord seen;

	private ILogRecord run(String attr, Object user) throws Exception {
		MockFilterConfig cfg = new MockFilterConfig();
		if (attr != null)
			cfg.addInitParameter("XFrameSessionUser", attr);
		RequestLogFilter filter = new RequestLogFilter();
		filter.init(cfg);
		MockHttpServletRequest req = new MockHttpServletRequest("GET", "/app/list.action");
		req.setRemoteAddr("10.1.2.3");
		req.getSession().setAttribute("loginUser", user);
		MockHttpServletResponse res = new MockHttpServletResponse();
		new MockFilterChain(new HttpServlet() {
			public void service(ServletRequest rq, ServletResponse rs) {
				// Captured inside the chain, while the filter is still handling the request.
				seen = LogProcessor.getLogRecord();
			}
		}, filter).doFilter(req, res);
		assertSame(req, seen.getContext().getRequest());
		assertSame(res, seen.getContext().getResponse());
		assertEquals("/app/list.action", ((HttpRequestUser) seen.currentUser()).getUserUrl());
		return seen;
	}

	@Test
	public void bindsSessionUserRecord() throws Exception {
		ILogRecord r = run("loginUser", new DefaultUserRecord("alice"));
		assertEquals("alice", r.currentUser().getUserName());
		// The ip part reads localhost, not the request's remote address 10.1.2.3.
		assertTrue(r.currentUser().description().startsWith("user[alice],ip[localhost],"));
	}

	@Test
	public void remoteAddressWithoutSessionUser() throws Exception {
		ILogRecord first = run(null, new DefaultUserRecord("alice"));
		assertEquals("10.1.2.3", first.currentUser().getUserName());
		ILogRecord second = run("loginUser", null);
		assertEquals("10.1.2.3", second.currentUser().getUserName());
		// Each request gets its own record.
		assertNotSame(first, second);
	}
}
