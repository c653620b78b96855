/*
 * Returns the root Spring WebApplicationContext of a servlet context. The no-argument form gets
 * that servlet context from the ServletContextUtils singleton.
 */
package com.jalnovia.sc.commons.third.spring;

import com.jalnovia.sc.tools.web.util.ServletContextUtils;

import javax.servlet.ServletContext;

import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * spring框架的工具类
 *
 */
public abstract class SpringUtils {
	
	private SpringUtils() {}
	
	/**
	 * 通过传入服务器端变量sc，返回有效的Spring WebApplicationContext
	 * @param scx
	 * @return WebApplicationContext
	 */
	public static org.springframework.web.context.WebApplicationContext getWebContext(ServletContext scx) {
		// Throws IllegalStateException when no root context has been registered, instead of
		// returning null.
		return WebApplicationContextUtils.getRequiredWebApplicationContext(scx);
	}
	
	/**
	 * 获取有效的Spring WebApplicationContext
	 * @return WebApplicationContext
	 */
	public static org.springframework.web.context.WebApplicationContext getWebContext() {
		return WebApplicationContextUtils.getRequiredWebApplicationContext(ServletContextUtils.getInstance().getServletContext());
	}
}
