/*
 * Decides whether a named button may be shown for a request.
 */
package com.jalnovia.sc.tools.web.taglib.tags;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface ButtonTagHandler {

	/**
	 * <p>按钮校验，返回校验是否通过</p>
	 * @param button 按钮名称，可以是一个url
	 * @param request
	 * @param response
	 * @return
	 */
	Boolean validate(String button, HttpServletRequest request, HttpServletResponse response);

	/**
	 * Fallback that allows every button; ButtonTagUtils uses it whenever no handler is given.
	 */
	public final static ButtonTagHandler NULL = new ButtonTagHandler(){

		public Boolean validate(String button, HttpServletRequest request,
				HttpServletResponse response) {
			return true;
		}

	};

}
