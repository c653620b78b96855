/*
 * Starts real SOAP endpoints on loopback once for the whole class, and each one publishes
 * WSUtilReverser as Reverser. They are an Axis 1 simple server plus a Jetty server that hosts
 * XFire and Axis2 servlets. Each test calls one WSUtil client helper and expects the reversed
 * string back. The last test points every helper at a closed port and needs a ConnectException
 * somewhere in the thrown chain. The servers live in static fields and stop after all tests.
 */
package com.jalnovia.sc.tools.web.util;

import static org.junit.Assert.*;

import java.net.InetAddress;
import java.net.ConnectException;
import java.net.ServerSocket;
import java.util.concurrent.Callable;

import javax.servlet.ServletConfig;

import org.apache.axis.configuration.XMLStringProvider;
import org.apache.axis.transport.http.SimpleAxisServer;
import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.context.ConfigurationContextFactory;
import org.apache.axis2.description.AxisService;
import org.apache.axis2.transport.http.AxisServlet;
import org.codehaus.xfire.XFire;
import org.codehaus.xfire.XFireFactory;
import org.codehaus.xfire.service.binding.ObjectServiceFactory;
import org.codehaus.xfire.transport.http.XFireServlet;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mortbay.jetty.Server;
import org.mortbay.jetty.bio.SocketConnector;
import org.mortbay.jetty.servlet.Context;
import org.mortbay.jetty.servlet.ServletHolder;

public class WSUtilSoapTest {

	static SimpleAxisServer axis1;
	static Server jetty;
	static String axis1Url, jettyUrl;

	@BeforeClass
	public static void start() throws Exception {
		axis1 = new SimpleAxisServer();
		// In this deployment URLMapper routes the /axis/services/Reverser path to the service,
		// whose RPC provider calls WSUtilReverser and allows only reverse.
		axis1.setMyConfig(new XMLStringProvider("<deployment xmlns='http://xml.apache.org/axis/wsdd/'"
				+ " xmlns:java='http://xml.apache.org/axis/wsdd/providers/java'><transport name='http'><requestFlow>"
				+ "<handler type='java:org.apache.axis.handlers.http.URLMapper'/></requestFlow></transport>"
				+ "<service name='Reverser' provider='java:RPC'><parameter name='className' value='"
				+ WSUtilReverser.class.getName() + "'/><parameter name='allowedMethods' value='reverse'/></service></deployment>"));
		// Port 0 lets the system pick a free port, which is read back for the URL.
		axis1.setServerSocket(new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1")));
		axis1.start(true);
		axis1Url = "http://127.0.0.1:" + axis1.getServerSocket().getLocalPort() + "/axis/services/Reverser";

		// The service is registered with the XFire instance from XFireFactory, and the
		// XFireServlet added below is expected to serve it under /xfire/Reverser.
		XFire xfire = XFireFactory.newInstance().getXFire();
		xfire.getServiceRegistry().register(new ObjectServiceFactory(xfire.getTransportManager())
				.create(WSUtilReverser.class, "Reverser", "urn:rev", null));
		// Axis2 gets a configuration context built without a repository; the service is created
		// from the class and renamed Reverser.
		final ConfigurationContext cc = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);
		AxisService as = AxisService.createService(WSUtilReverser.class.getName(), cc.getAxisConfiguration());
		as.setName("Reverser");
		cc.getAxisConfiguration().addService(as);

		jetty = new Server();
		// The connector is given no port, so the real port is read from it only after jetty.start.
		SocketConnector c = new SocketConnector();
		c.setHost("127.0.0.1");
		jetty.addConnector(c);
		Context ctx = new Context(jetty, "/");
		ctx.addServlet(new ServletHolder(new XFireServlet()), "/xfire/*");
		ctx.addServlet(new ServletHolder(new AxisServlet() {
			// Returning the prepared context makes the servlet use the Reverser registration
			// instead of loading its own configuration.
			protected ConfigurationContext initConfigContext(ServletConfig config) {
				return cc;
			}
		}), "/axis2/*");
		jetty.start();
		jettyUrl = "http://127.0.0.1:" + c.getLocalPort();
	}

	@AfterClass
	public static void stop() throws Exception {
		axis1.stop();
		jetty.stop();
	}

	@Test
	public void axis1CallStripsWsdlSuffix() throws Exception {
		// The helper is given a URL ending in ?wsdl and must still reach the service endpoint.
		assertEquals("cba", WSUtil.invokeAxisWebService(axis1Url + "?wsdl", "reverse", new Object[] { "abc" }));
	}

	@Test
	public void axis2CallAddsWsdlSuffix() throws Exception {
		Object[] r = WSUtil.invokeAxis2WebService(jettyUrl + "/axis2/services/Reverser",
				"http://util.web.tools.sc.jalnovia.com", "reverse", new Object[] { "abc" }, new Class[] { String.class });
		assertEquals("cba", r[0]);
	}

	@Test
	public void xfireCall() throws Exception {
		assertEquals("cba", WSUtil.invokeXfireWebService(jettyUrl + "/xfire/Reverser", "reverse", new Object[] { "abc" }));
	}

	@Test
	public void xfireDocumentCall() throws Exception {
		assertEquals("fed", WSUtil.invokeXfireWebService2(jettyUrl + "/xfire/Reverser", "reverse", new Object[] { "def" }));
	}

	@Test
	public void noServerExceptionReachesCaller() throws Exception {
		// Binds a free port and closes it, so nothing listens there and connections are refused.
		ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		final String url = "http://127.0.0.1:" + s.getLocalPort() + "/ws/Reverser";
		s.close();
		Object[] a = { "abc" };
		assertConnectFails(() -> WSUtil.invokeAxisWebService(url + "?wsdl", "reverse", a));
		assertConnectFails(() -> WSUtil.invokeAxis2WebService(url, "urn:rev", "reverse", a, new Class[] { String.class }));
		assertConnectFails(() -> WSUtil.invokeXfireWebService(url, "reverse", a));
		assertConnectFails(() -> WSUtil.invokeXfireWebService2(url, "reverse", a));
	}

	/**
	 * Walks the cause chain because a helper may wrap the ConnectException; fail throws an
	 * AssertionError, which catch Exception does not catch, so it still reaches JUnit.
	 */
	static void assertConnectFails(Callable<?> c) {
		try {
			c.call();
			fail("no exception");
		} catch (Exception e) {
			Throwable t = e;
			while (t != null && !(t instanceof ConnectException))
				t = t.getCause();
			assertNotNull(e.toString(), t);
		}
	}
}
