/*
 * Checks that a bean configured with an ejb container is found through JNDI on an RMI registry.
 * The test starts a registry on a free loopback port and binds an exported Hello object under
 * HelloEjb. It then writes a matching XFrame config into a temp directory, puts that directory on
 * the context class loader and initializes the client from it. The finally block restores the
 * loader and unexports both remote objects.
 */
package com.jalnovia.sc.apps.xframe;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLClassLoader;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;

import org.junit.Test;

public class XFrameEjbTest {
	static class Hello implements IEjbFoo {
		public String hello(String who) { return "hello " + who; }
	}

	@Test
	public void ejbBeanIsLookedUpThroughJndi() throws Exception {
		final InetAddress lo = InetAddress.getByName("127.0.0.1");
		// Binding port 0 lets the system choose a free port; it is closed at once so the registry
		// can take it.
		ServerSocket free = new ServerSocket(0, 0, lo);
		int port = free.getLocalPort();
		free.close();
		// Makes exported stubs point at the loopback address that the socket factory binds.
		System.setProperty("java.rmi.server.hostname", "127.0.0.1");
		RMIServerSocketFactory ssf = p -> new ServerSocket(p, 0, lo);
		Registry registry = LocateRegistry.createRegistry(port, null, ssf);
		Hello impl = new Hello();
		registry.bind("HelloEjb", UnicastRemoteObject.exportObject(impl, 0, null, ssf));

		// Naming the directory after the port keeps runs on different ports from sharing a config
		// file.
		File dir = new File(System.getProperty("java.io.tmpdir"), "xframe-ejb-" + port);
		dir.mkdirs();
		File cfg = new File(dir, "xframe-ejb.xml");
		String xml = "<xframe><beans><bean name=\"com.jalnovia.sc.apps.xframe.impl.EjbFooImpl\" container=\"ejbbox\" mapping=\"HelloEjb\"/></beans>"
				+ "<containers><ejb name=\"ejbbox\"><property name=\"factory\" value=\"com.sun.jndi.rmi.registry.RegistryContextFactory\"/>"
				+ "<property name=\"prefixes\" value=\"com.sun.jndi.url\"/><property name=\"url\" value=\"rmi://127.0.0.1:" + port + "\"/></ejb></containers></xframe>";
		FileOutputStream out = new FileOutputStream(cfg);
		out.write(xml.getBytes("UTF-8"));
		out.close();
		cfg.deleteOnExit();
		dir.deleteOnExit();
		ClassLoader old = Thread.currentThread().getContextClassLoader();
		// Adds dir to the context class loader's search path, so the config written above can be
		// found as /xframe-ejb.xml.
		Thread.currentThread().setContextClassLoader(new URLClassLoader(new URL[] { dir.toURI().toURL() }, old));
		try {
			XFrameClient.initialize("/xframe-ejb.xml");
			IEjbFoo foo = (IEjbFoo) XFrameClient.getInstance().getBean(IEjbFoo.class);
			assertEquals("hello xframe", foo.hello("xframe"));
		} finally {
			// Restoring the loader and unexporting both objects keeps later tests from seeing this
			// config and frees the port.
			Thread.currentThread().setContextClassLoader(old);
			UnicastRemoteObject.unexportObject(impl, true);
			UnicastRemoteObject.unexportObject(registry, true);
		}
	}
}
