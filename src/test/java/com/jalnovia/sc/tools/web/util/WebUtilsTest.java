/*
 * Checks the request, response and HTML helper utilities against Spring mock request and response
 * objects: parameter parsing with defaults, session access, content types, headers and the script
 * markup written out.
 */
package com.jalnovia.sc.tools.web.util;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;
import org.springframework.mock.web.*;

public class WebUtilsTest {

	@Test
	public void requestUtilsReadParametersAndSession() {
		MockHttpServletRequest req = new MockHttpServletRequest();
		req.addParameter("n", "12");
		req.addParameter("bad", "x");
		req.addParameter("s", new String[] {"a", "b"});
		assertEquals(Integer.valueOf(12), ServletRequestUtils.getIntParameter(req, "n"));
		// "x" cannot be parsed as a number, so the default 3 is returned.
		assertEquals(Integer.valueOf(3), ServletRequestUtils.getIntParameter(req, "bad", 3));
		assertEquals(Long.valueOf(12), ServletRequestUtils.getLongParameter(req, "n", 4L));
		assertEquals(Long.valueOf(4), ServletRequestUtils.getLongParameter(req, "none", 4L));
		assertEquals("d", ServletRequestUtils.getStringParameter(req, "none", "d"));
		// Each parameter name maps to its first value only, "a" for s, which gives three entries.
		assertEquals("a", ServletRequestUtils.getParameters(req).get("s"));
		assertEquals(3, ServletRequestUtils.getParameters(req).size());
		// The mock request creates a session on first use, so no session has to be set up first.
		ServletRequestUtils.setSessionObject(req, "u", "me");
		assertEquals("me", ServletRequestUtils.getSessionObject(req, "u"));
		ServletRequestUtils.removeSessionObject(req, "u");
		assertNull(ServletRequestUtils.getSessionObject(req, "u"));
	}

	@Test
	public void responseUtilsSetTypeAndHeaders() throws Exception {
		MockHttpServletResponse res = new MockHttpServletResponse();
		// The content type joins text/plain with the given charset, and the mock decodes its
		// content with that charset, so the character comes back unchanged.
		ServletResponseUtils.outText(res, "GBK", "中");
		assertEquals("text/plain;charset=GBK", res.getContentType());
		assertEquals("中", res.getContentAsString());

		res = new MockHttpServletResponse();
		// A null charset still gives octet-stream, and the file name goes into Content-Disposition
		// as given.
		ServletResponseUtils.setDownloadFileHeader(res, null, "a.xls");
		assertEquals("application/octet-stream", res.getContentType());
		assertEquals("attachment;Filename=a.xls", res.getHeader("Content-Disposition"));

		res = new MockHttpServletResponse();
		ServletResponseUtils.setImageFileHeader(res, null);
		assertEquals("image/jpeg", res.getContentType());
		assertEquals("no-cache", res.getHeader("Pragma"));
		// The three Cache-Control values are separate header entries in this order.
		assertEquals(Arrays.asList("must-revalidate", "no-cache", "no-store"), res.getHeaders("Cache-Control"));
	}

	@Test
	public void htmlUtilsWriteScripts() throws Exception {
		MockHttpServletResponse res = new MockHttpServletResponse();
		// WINDOW_TOP targets window.top, the alert runs before the navigation, and the content
		// type is UTF-8 even though no charset was given.
		HtmlUtils.windowGo(res, "/a", "ok", HtmlUtils.WINDOW_TOP);
		assertEquals("text/html;charset=UTF-8", res.getContentType());
		assertEquals("<script language=\"javascript\">alert(\"ok\");window.top.location.href=\"/a\";</script>",
				res.getContentAsString());

		res = new MockHttpServletResponse();
		// A null message means no alert; the given script runs before the window closes.
		HtmlUtils.windowClose(res, null, "f();");
		assertEquals("<script language=\"javascript\">f();window.close();</script>", res.getContentAsString());

		res = new MockHttpServletResponse();
		// With a null message the confirm shows default text, and cancelling closes the window.
		HtmlUtils.windowConfirm(res, "/y", null, null);
		assertEquals("<script language=\"javascript\">if(window.confirm(\"请选择\")){window.location.href=\"/y\";}"
				+ "else{window.close();}</script>", res.getContentAsString());
	}
}
