package com.jalnovia.sc.tools.web.taglib;

import javax.servlet.jsp.PageContext;

/**
 * 文本类处理
 * <p>读取默认值处理接口</p>
 */
public interface InputHandler {
	
	public static final InputHandler NULL = new InputHandler() {
		@Override
		public String handleDefaultValue(PageContext pageContext, String value) {
			return value;
		}
	};

	/**
	 * 处理文本类默认值
	 * @param pageContext 
	 * @param value 默认值
	 * @return 默认值
	 */
	String handleDefaultValue(PageContext pageContext, String value);
}
