/*
 * Servlet that answers grid requests with XML. The "type" parameter picks the action: "config"
 * returns the grid's configuration, "data" returns a page of rows, and any other value returns an
 * empty body. init must finish first, because it loads the handler class named in the servlet
 * config and registers it with GridHandlerFactory, which GridUtils and GridTag then read. charset
 * and mappingUrl are static, so each init call overwrites them for every instance.
 */
package com.jalnovia.sc.tools.grid;

import com.jalnovia.sc.tools.web.util.ServletResponseUtils;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class GridServlet extends javax.servlet.http.HttpServlet {

	private String handlerClassName = "";
	private static String charset = "utf-8";
	private static String mappingUrl;
	
	private static final long serialVersionUID = 3339559116055288519L;
 
	
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		// GET and POST both go through doRequest, so a grid page can use either verb, and the
		// result is written with the configured charset.
		ServletResponseUtils.outXml(response, charset,doRequest(request));
		
   }

	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
			ServletResponseUtils.outXml(response, charset,doRequest(request));
		
   }
	
	
	
	public String doRequest(HttpServletRequest request) {
		// Exposed as request attributes so the handler, which receives this request, can read
		// them.
		request.setAttribute("charset", charset);
		request.setAttribute("mappingUrl", mappingUrl);
		String type = request.getParameter("type");
		String r = "";
		if ("config".equals(type)) {
			r = getGridConfig(request);
		}else if ("data".equals(type)) {
			r = queryRecord(request);
		}
		
		return r;
	}
	
	public void init(ServletConfig config) throws ServletException {
		handlerClassName = config.getInitParameter("handler_class_name");
		charset = config.getInitParameter("charset");
		mappingUrl = config.getInitParameter("mappingUrl");
		try {
			@SuppressWarnings("unchecked")
			Class<GridHandler> handlerClass = (Class<GridHandler>) Class.forName(handlerClassName);
			// The handler class needs an accessible no-argument constructor; otherwise the
			// reflective errors are rethrown as ServletException, which stops the servlet from
			// starting.
			GridHandler gridHandler = handlerClass.newInstance();
			gridHandler.initialize(config);
			
			// Registered only after initialize returns, so code that reads the factory reaches a
			// handler that has already seen the ServletConfig.
			GridHandlerFactory.initHandlerFactory(gridHandler);
			
		} catch (ClassNotFoundException e) {
			throw new ServletException(e);
		} catch (InstantiationException e) {
			throw new ServletException(e);
		} catch (IllegalAccessException e) {
			throw new ServletException(e);
		}
	}

	protected String getGridConfig(javax.servlet.http.HttpServletRequest request) {
		// A new GridUtils is created per request; it keeps no fields, so nothing is shared between
		// requests.
		GridUtils util = new GridUtils();
		return util.buildGridConfig(request);
	}

	protected String queryRecord(javax.servlet.http.HttpServletRequest request) {
		GridUtils util = new GridUtils();
		return util.buildRecord(request);
	}

}
