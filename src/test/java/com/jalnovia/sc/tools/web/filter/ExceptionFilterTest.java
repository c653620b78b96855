/*
 * Checks that ExceptionFilter passes requests through when the chain succeeds and turns a thrown
 * exception into an error response. The response is a script that alerts the message and goes
 * back, or an XML error element when the request attribute result is "xml".
 */
package com.jalnovia.sc.tools.web.filter;

import static org.junit.Assert.assertEquals;

import javax.servlet.FilterChain;

import org.junit.Test;
import org.springframework.mock.web.*;

public class ExceptionFilterTest {

	/**
	 * Chain that always throws with a message containing < and >, to show how each output form
	 * handles markup.
	 */
	private final FilterChain failing = (req, res) -> { throw new IllegalStateException("no <row>"); };

	@Test
	public void exceptionBecomesAlertAndBack() throws Exception {
		MockHttpServletResponse res = new MockHttpServletResponse();
		MockFilterChain chain = new MockFilterChain();
		new ExceptionFilter().doFilter(new MockHttpServletRequest(), res, chain);
		// Without an exception the chain is called with the same response object.
		assertEquals(chain.getResponse(), res);

		new ExceptionFilter().doFilter(new MockHttpServletRequest(), res, failing);
		assertEquals("text/html;charset=UTF-8", res.getContentType());
		assertEquals("<script language=\"javascript\">alert(\"no <row>\");window.history.back();</script>",
				res.getContentAsString());

		res = new MockHttpServletResponse();
		new ExceptionFilter().doFilter(new MockHttpServletRequest(), res,
				(req, rs) -> { throw new NumberFormatException("For input string: \"abc\"\nat line 2"); });
		// Quotes become \" and newlines \n, so the message stays one JavaScript string literal.
		assertEquals("<script language=\"javascript\">alert(\"For input string: \\\"abc\\\"\\nat line 2\");"
				+ "window.history.back();</script>", res.getContentAsString());
	}

	@Test
	public void resultAttributeGivesXmlError() throws Exception {
		MockHttpServletRequest req = new MockHttpServletRequest();
		req.setAttribute("result", "xml");
		MockHttpServletResponse res = new MockHttpServletResponse();
		new ExceptionFilter().doFilter(req, res, failing);
		assertEquals("text/xml;charset=UTF-8", res.getContentType());
		// In the XML form the message is entity-escaped.
		assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?><error>no &lt;row&gt;</error>", res.getContentAsString());
	}
}
