/*
 * Renders a password input and registers it with the enclosing form.
 */
package com.jalnovia.sc.tools.web.taglib.html;

import com.jalnovia.sc.tools.web.taglib.TagUtils;

import javax.servlet.jsp.JspException;

public class InputPasswordTag extends BaseFormInputTag {

	@Override
	public int doStartTag() throws JspException {
		
		return EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspException {
		
		// No value attribute is written and handlerValue is never called, so the field is never
		// prefilled and its name gets no ioc prefix.
		StringBuffer handler = getElementStart("input");
		prepareAttribute(handler, "type", "password");
		
		prepareInputAttributes( handler);
	
		handler.append("/>");
		
		TagUtils.getInstance().write(pageContext, handler.toString());

		resetCurrentForm();
		
		release();

		return EVAL_PAGE;
	}

	@Override
	public void release() {
		super.release();

	}

}
