/*
 * Runs the greet action through Struts with the test configuration, wrapped in RequestLogFilter so
 * that the action and the service it fetches share one request log record. The chain lambda
 * executes the action and captures the record before the filter returns. The test then checks the
 * greeting, the forward target, and the two recorded calls in order.
 */
package com.jalnovia.sc.apps.log.web;

import static org.junit.Assert.*;

import com.jalnovia.sc.apps.base.impl.StrutsBaseAction;
import com.jalnovia.sc.apps.log.IInvokeRecord;
import com.jalnovia.sc.apps.log.ILogRecord;
import com.jalnovia.sc.apps.log.processor.LogProcessor;

import java.util.List;

import org.apache.struts2.StrutsJUnit4TestCase;
import org.junit.Test;
import org.springframework.mock.web.MockFilterConfig;

public class StrutsLogInterceptorTest extends StrutsJUnit4TestCase<Object> {

	public static class GreetAction extends StrutsBaseAction {
		private String greeting;

		public String greet() {
			// getBean resolves IGreetService, and the recorded class name shows that
			// GreetServiceImpl answers it.
			greeting = ((IGreetService) getBean(IGreetService.class)).greet("bob");
			return "success";
		}

		public String getGreeting() {
			return greeting;
		}
	}

	protected String getConfigPath() {
		return "com/jalnovia/sc/apps/log/web/StrutsLogInterceptorTest-struts.xml";
	}

	@Test
	public void actionAndServiceCallsJoinRequestRecord() throws Exception {
		RequestLogFilter filter = new RequestLogFilter();
		filter.init(new MockFilterConfig());
		ILogRecord[] seen = new ILogRecord[1];
		filter.doFilter(request, response, (rq, rs) -> {
			executeAction("/i4/greet.action");
			seen[0] = LogProcessor.getLogRecord();
		});
		assertEquals("hello bob", findValueAfterExecute("greeting"));
		assertEquals("/greet.jsp", response.getForwardedUrl());

		ILogRecord record = seen[0];
		assertSame(request, record.getContext().getRequest());
		List<IInvokeRecord> ops = record.getUserOperate();
		// Exactly two calls are recorded: the action method first, then the service method.
		assertEquals(2, ops.size());
		assertEquals(GreetAction.class.getName(), ops.get(0).getInvokeClass());
		assertEquals("greet", ops.get(0).getInvokeMethod());
		assertEquals("com.jalnovia.sc.apps.log.web.impl.GreetServiceImpl", ops.get(1).getInvokeClass());
		assertEquals("greet", ops.get(1).getInvokeMethod());
	}
}
