package com.jalnovia.sc.tools.web.listener;

import static org.junit.Assert.*;

import com.jalnovia.sc.commons.third.spring.SpringUtils;
import com.jalnovia.sc.tools.web.util.ServletContextUtils;

import javax.servlet.ServletContextEvent;

import org.junit.Test;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.StaticWebApplicationContext;

public class SaveContextListenerTest {

	@Test
	public void listenerSharesContextCharsetAndSpring() {
		MockServletContext sc = new MockServletContext();
		sc.addInitParameter("CurrentApplicationEncoding", "GBK");
		StaticWebApplicationContext wac = new StaticWebApplicationContext();
		sc.setAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE, wac);
		new SaveContextListener().contextInitialized(new ServletContextEvent(sc));

		assertSame(sc, ServletContextUtils.getInstance().getServletContext());
		assertEquals("GBK", ServletContextUtils.getDefaultCharset());
		ServletContextUtils.getInstance().setApplicationObject("k", "v");
		assertEquals("v", sc.getAttribute("k"));
		assertSame(wac, SpringUtils.getWebContext());
	}
}
