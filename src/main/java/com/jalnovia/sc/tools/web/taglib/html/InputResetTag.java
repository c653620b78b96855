/*
 * Renders a reset control as a plain button whose click script comes from
 * FormHtmlUtils.buttonHandler, not from a native reset input.
 */
package com.jalnovia.sc.tools.web.taglib.html;

import com.jalnovia.sc.tools.web.taglib.FormHtmlUtils;
import com.jalnovia.sc.tools.web.taglib.TagUtils;

import javax.servlet.jsp.JspException;

public class InputResetTag extends BaseFormInputTag {

	private static final long serialVersionUID = 3496781890823263999L;

	public int doEndTag() throws JspException {

		setValue(prepareText(getValue()));

		StringBuffer handlers = getElementStart("input");
		prepareAttribute(handlers, "type", "button");
		prepareAttribute(handlers, "value", getValue());

		prepareInputAttributes(handlers);

		handlers.append("/>");

		TagUtils.getInstance().write(pageContext, handlers.toString());
		release();

		return EVAL_PAGE;
	}

	/**
	 * Wraps the author's onclick with the reset action and never asks for confirmation. This tag
	 * does not register a form field.
	 */
	@Override
	public String getOnclick() {
		boolean confirm = false;

		return FormHtmlUtils.getInstance().buttonHandler(pageContext,"reset", super.getOnclick(), confirm, null, null);
	}

	@Override
	public void release() {
		super.release();

	}

}
