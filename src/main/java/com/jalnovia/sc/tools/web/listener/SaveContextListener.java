/*
 * Hands the ServletContext to ServletContextUtils.newInstance as soon as the web application
 * starts; shutdown does nothing.
 */
package com.jalnovia.sc.tools.web.listener;

import com.jalnovia.sc.tools.web.util.ServletContextUtils;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * 存储当前ServletContext对象
 */
public final class SaveContextListener implements ServletContextListener {
	
	public void contextDestroyed(ServletContextEvent sce) {
		
	}
	
	public void contextInitialized(ServletContextEvent sce) {
		ServletContextUtils.newInstance(sce.getServletContext());
	}
}
