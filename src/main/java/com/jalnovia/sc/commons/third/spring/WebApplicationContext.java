/*
 * Holds one ApplicationContext in a static field shared by all callers. getContext returns null
 * until setContext runs.
 */
package com.jalnovia.sc.commons.third.spring;

import org.springframework.context.ApplicationContext;

public class WebApplicationContext {
	
	private static ApplicationContext context;

	public static ApplicationContext getContext() {
		return context;
	}

	public static void setContext(ApplicationContext context) {
		WebApplicationContext.context = context;
	}
	
	
}
