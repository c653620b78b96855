/*
 * Renders a hidden input whose value may be prefilled from the form bean, then registers it as a
 * form field.
 */
package com.jalnovia.sc.tools.web.taglib.html;

import com.jalnovia.sc.tools.web.taglib.TagUtils;

import javax.servlet.jsp.JspException;

public class InputHiddenTag extends BaseFormInputTag {

	@Override
	public int doStartTag() throws JspException {
		
		// Resolves the value and the ioc-prefixed name before doEndTag writes them.
		handlerValue();
		
		return EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspException {

		StringBuffer handlers = getElementStart("input");
		prepareAttribute(handlers, "type", "hidden");
		prepareAttribute(handlers, "value", getValue());
				
		prepareInputAttributes( handlers);
	
		handlers.append("/>");
		
		TagUtils.getInstance().write(pageContext, handlers.toString());

		resetCurrentForm();
		
		release();

		return EVAL_PAGE;
	}

	@Override
	public void release() {
		super.release();
	
	}

}
