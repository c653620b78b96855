/*
 * Renders a text input prefilled from the form bean and registers it with the enclosing form,
 * together with any validation tags queued before its end tag.
 */
package com.jalnovia.sc.tools.web.taglib.html;

import com.jalnovia.sc.tools.web.taglib.TagUtils;

import javax.servlet.jsp.JspException;

public class InputTextTag extends BaseFormInputTag {

	@Override
	public int doStartTag() throws JspException {

		// Must run before doEndTag so that the value and the prefixed name are resolved.
		handlerValue();

		return EVAL_BODY_INCLUDE;
	}

	public int doEndTag() throws JspException {

		StringBuffer handlers = getElementStart("input");
		prepareAttribute(handlers, "type", "text");
	
		prepareAttribute(handlers, "value", getValue());
		prepareAttribute(handlers, "onclick", getOnclick());
		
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
