/*
 * Wraps the rest of the filter chain so that an exception thrown further down becomes a response
 * instead of propagating. The response is a browser-back page from HtmlUtils.windowBack, or an XML
 * <error> document when the request has a "result" attribute. Elapsed milliseconds are logged at
 * debug level on both paths. Errors, which are not Exceptions, are not caught here.
 */
package com.jalnovia.sc.tools.web.filter;

import com.jalnovia.sc.tools.web.util.HtmlUtils;
import com.jalnovia.sc.tools.web.util.ServletResponseUtils;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 异常过滤器
 */
public class ExceptionFilter implements Filter {
	
	/** logging interface */
	private static final Log log = LogFactory.getLog(ExceptionFilter.class);
	
	public void init(FilterConfig filterConfig) throws ServletException {}
	
	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws IOException, ServletException {
		long startTime = System.currentTimeMillis();
		
		try {
    		if (log.isDebugEnabled()) {
        		log.debug("execute request exception filter.");
        		log.debug("filter chain object:" + chain);
        	}

    		chain.doFilter(request, response);
    	} catch (Exception e) {
    		if (log.isDebugEnabled()) {
    			log.debug("request has e error:" + e.getMessage());
    		}
    		
    		// Only null versus non-null matters here; the attribute's content is never inspected,
    		// so any value set downstream switches the reply to XML.
    		String type = (String)request.getAttribute("result");
    		if(type == null) {
    			HtmlUtils.windowBack(response, e.getMessage());
    		} else {
    			StringBuilder xml = new StringBuilder();
    			// A null message ends up as the text "null" inside <error>, because escapeXml
    			// returns null and StringBuilder.append of a null String appends "null".
    			xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
    			.append("<error>").append(escapeXml(e.getMessage())).append("</error>");
    			
    			// 输出XML
    			ServletResponseUtils.outXml(response, xml.toString());
    		}
    	}
    	
    	if (log.isDebugEnabled()) {
    		log.debug("response time is:" + (System.currentTimeMillis() - startTime));
    	}
	}
	
	public void destroy() {}
	
	/**
	 * Replaces the five XML special characters with entities, so a<b & "c" becomes a&lt;b &amp;
	 * &quot;c&quot;; null is returned unchanged.
	 */
	private static String escapeXml(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder out = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '&': out.append("&amp;"); break;
				case '"': out.append("&quot;"); break;
				case '\'': out.append("&apos;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}
}
