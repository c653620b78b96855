/*
 * Tests that SaveContextListener, once initialized, exposes the servlet context, its encoding init
 * parameter and the root Spring web context through the static ServletContextUtils and SpringUtils
 * accessors. It also tests that ServletContextUtils works out root and class paths from the place
 * its own class file was loaded. The second test loads a private copy of that class, so its static
 * state is computed again from a temporary folder.
 */
package com.jalnovia.sc.tools.web.listener;

import static org.junit.Assert.*;

import com.jalnovia.sc.commons.third.spring.SpringUtils;
import com.jalnovia.sc.tools.web.util.ServletContextUtils;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;

import javax.servlet.ServletContextEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.StaticWebApplicationContext;

public class SaveContextListenerTest {

	@Test
	public void listenerSharesContextCharsetAndSpring() {
		MockServletContext sc = new MockServletContext();
		// ServletContextUtils.getDefaultCharset is expected to return this init parameter.
		sc.addInitParameter("CurrentApplicationEncoding", "GBK");
		StaticWebApplicationContext wac = new StaticWebApplicationContext();
		sc.setAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE, wac);
		new SaveContextListener().contextInitialized(new ServletContextEvent(sc));

		assertSame(sc, ServletContextUtils.getInstance().getServletContext());
		assertEquals("GBK", ServletContextUtils.getDefaultCharset());
		// A value written through the utility shows up as an attribute of this same mock context,
		// so the utility works on the context itself.
		ServletContextUtils.getInstance().setApplicationObject("k", "v");
		assertEquals("v", sc.getAttribute("k"));
		assertSame(wac, SpringUtils.getWebContext());
	}

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void rootPathOfAFolderWithASpace() throws Exception {
		// The space in the folder name checks that the paths come back as plain file paths, with
		// "my app" and not an encoded form such as my%20app.
		File root = tmp.newFolder("my app");
		File classes = new File(root, "WEB-INF/classes");
		final String name = ServletContextUtils.class.getName();
		File copy = new File(classes, name.replace('.', '/') + ".class");
		copy.getParentFile().mkdirs();
		Files.copy(ServletContextUtils.class.getResourceAsStream("ServletContextUtils.class"), copy.toPath());
		ClassLoader loader = new URLClassLoader(new URL[] {classes.toURI().toURL()}) {
			protected Class<?> loadClass(String n, boolean resolve) throws ClassNotFoundException {
				// Only ServletContextUtils is defined by this loader, from the copied file, and
				// every other class goes to the parent loader, so the copy's location is the
				// temporary WEB-INF/classes folder.
				return n.equals(name) ? findClass(n) : super.loadClass(n, resolve);
			}
		};
		Class<?> c = Class.forName(name, true, loader);
		// The expected values put the root two folders above WEB-INF/classes, and both paths end
		// with a slash.
		assertEquals(root.getPath() + "/", c.getMethod("getRootPath").invoke(null));
		assertEquals(root.getPath() + "/WEB-INF/classes/", c.getMethod("getClassPath").invoke(null));
	}
}
