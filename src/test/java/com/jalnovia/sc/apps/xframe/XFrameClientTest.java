/*
 * Exercises the shared XFrameClient singleton, configured once per class from xframe-test.xml,
 * across plain, Spring-mapped and service beans. Beans are fetched by implementation class name or
 * by interface. Log output of DefaultInvokeHandler is captured through a log4j appender, and
 * LogProcessor's record is reset before tests that read it. The tests share the client's state, so
 * each one looks beans up again rather than holding them across tests.
 */
package com.jalnovia.sc.apps.xframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.jalnovia.sc.apps.log.IInvokeRecord;
import com.jalnovia.sc.apps.log.handler.DefaultInvokeHandler;
import com.jalnovia.sc.apps.log.processor.LogProcessor;
import com.jalnovia.sc.apps.xframe.command.CglibCommand;
import com.jalnovia.sc.apps.xframe.impl.FooImpl;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.BeforeClass;
import org.junit.Test;

public class XFrameClientTest {
	/**
	 * Package prefix of the implementation classes; joined with a simple class name it gives the
	 * bean names used in lookups and in the expected log lines.
	 */
	private static final String IMPL = "com.jalnovia.sc.apps.xframe.impl.";

	@BeforeClass
	public static void init() {
		// Runs once before all tests; every test below reads the singleton this call sets up.
		XFrameClient.initialize("/com/jalnovia/sc/apps/xframe/xframe-test.xml");
	}

	private static XFrameClient client() {
		return XFrameClient.getInstance();
	}

	@Test
	public void pojoBeanByNameAndInterfaceGetsValueAndRef() {
		IFoo byName = (IFoo) client().getBean(IMPL + "FooImpl");
		IFoo foo = (IFoo) client().getBean(IFoo.class);
		// Lookup by interface hands back a JDK dynamic proxy, while the value and reference checks
		// below show the proxied FooImpl got its name and its bar injected.
		assertTrue(Proxy.isProxyClass(foo.getClass()));
		assertEquals("foo", byName.getName());
		assertEquals("foo", foo.getName());
		assertEquals("bar", foo.getBar().getName());
	}

	@Test
	public void springContainerBeanPickedByMapping() {
		ISpringBar bar = (ISpringBar) client().getBean(ISpringBar.class);
		assertEquals("from spring", bar.getName());
	}

	@Test
	public void serviceCallsAreLoggedAndErrorsReachCaller() {
		final List<String> lines = new ArrayList<String>();
		// Log4j appender that keeps each rendered message in order, so the assertions can index
		// into what DefaultInvokeHandler logged during this test.
		Logger logger = Logger.getLogger(DefaultInvokeHandler.class);
		logger.setLevel(Level.INFO);
		logger.addAppender(new AppenderSkeleton() {
			protected void append(LoggingEvent e) { lines.add(e.getRenderedMessage()); }
			public void close() {}
			public boolean requiresLayout() { return false; }
		});
		// Called before the service calls, so the log lines and record read below come from this
		// test's calls.
		LogProcessor.initialize();
		IOrderService service = (IOrderService) client().getBean(IOrderService.class);
		String call = "invoke:localhost@" + IMPL + "OrderServiceImpl@place@";
		service.place("a");
		assertEquals("placed:b", service.place("b"));
		assertTrue(lines.get(1).startsWith("method start :" + call));
		assertTrue(lines.get(lines.size() - 2).startsWith("method end :" + call));
		// The last line is a summary listing both place calls numbered 1. and 2.; (?s) lets .* run
		// across the line breaks between entries.
		assertTrue(lines.get(lines.size() - 1).matches("(?s)\n1\\." + call + ".*\n2\\." + call + ".*"));
		try {
			service.fail();
			fail();
		} catch (IllegalStateException e) {
			assertEquals("no stock", e.getMessage());
		}
		// A thrown service call logs an error line ending in @null, followed by a line carrying
		// the exception message.
		assertEquals("method error :invoke:localhost@" + IMPL + "OrderServiceImpl@fail@null", lines.get(lines.size() - 2));
		assertEquals("method error message:no stock", lines.get(lines.size() - 1));
	}

	@Test
	public void plainBeanErrorsReachCallerAndLeaveTheRecordAlone() {
		// Resets the record, so the count of 2 below covers only the two rescue calls: the direct
		// failing IBar call adds no entry.
		LogProcessor.initialize();
		try {
			((IBar) client().getBean(IBar.class)).fail();
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("bad bar", e.getMessage());
		}
		IOrderService service = (IOrderService) client().getBean(IOrderService.class);
		assertEquals("rescued:bad bar", service.rescue());
		assertEquals("rescued:bad bar", service.rescue());
		List<IInvokeRecord> calls = LogProcessor.getLogRecord().getUserOperate();
		assertEquals(2, calls.size());
		assertEquals("rescue", calls.get(1).getInvokeMethod());
	}

	@Test
	public void cglibCommandRunsCallsOnTheBuiltBean() {
		FooImpl foo = new FooImpl();
		foo.setName("foo");
		// Passing null as the first argument still yields a FooImpl subclass proxy; setName
		// through it changes foo, showing calls are forwarded to the given instance.
		FooImpl proxy = (FooImpl) new CglibCommand().handleObject(null, foo);
		assertEquals("foo", proxy.getName());
		proxy.setName("cg");
		assertEquals("cg", foo.getName());
	}

	@Test
	public void errorPaths() {
		try {
			// OrphanImpl implements no interface; the lookup ends in a NullPointerException whose
			// message ends with the bean name.
			client().getBean(IMPL + "OrphanImpl");
			fail();
		} catch (NullPointerException e) {
			assertTrue(e.getMessage().endsWith(IMPL + "OrphanImpl"));
		}
		try {
			// This bean names a container with no builder, and the message names that container.
			client().getBean(IMPL + "OffBarImpl");
			fail();
		} catch (NullPointerException e) {
			assertEquals("can't find builder of container:offbox", e.getMessage());
		}
	}
}
