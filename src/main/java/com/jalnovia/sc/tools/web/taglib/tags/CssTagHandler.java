/*
 * Builds stylesheet output for a request from a css value; the NULL instance does nothing and
 * names itself in toString, which CssTag's debug logging prints.
 */
package com.jalnovia.sc.tools.web.taglib.tags;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>
 * css 处理
 * </p>
 * 
 */
public interface CssTagHandler {

	void buildCss(HttpServletRequest request, HttpServletResponse response, String css);

	public final static CssTagHandler NULL = new CssTagHandler() {
		public void buildCss(HttpServletRequest request, HttpServletResponse response,
				String css) {
		}

		// This text is what CssTag's debug log shows while no real handler is installed.
		public String toString() {
			return "CssTagHandler Null Instance";
		}
	};

}
