/*
 * Renders a submit control as a plain button. Clicking it runs the script that
 * FormHtmlUtils.buttonHandler builds from the author's onclick, an optional beforeClick script and
 * an optional confirmation message.
 */
package com.jalnovia.sc.tools.web.taglib.html;

import com.jalnovia.sc.tools.web.taglib.FormHtmlUtils;
import com.jalnovia.sc.tools.web.taglib.TagUtils;

import javax.servlet.jsp.JspException;

public class InputSubmitTag extends BaseFormInputTag {

	private static final long serialVersionUID = -6598593300812018162L;

	private String beforeClick = null;
	
	private Boolean confirm = false;

	private String confirmMsg = null;

	public int doEndTag() throws JspException {

		// Both texts are prepared before rendering, so getOnclick passes the prepared confirmation
		// message to buttonHandler.
		setValue(prepareText(getValue()));

		setConfirmMsg(prepareText(getConfirmMsg()));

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
	 * Unlike the text inputs, this tag does not register a form field with resetCurrentForm.
	 */
	@Override
	public String getOnclick() {

		return FormHtmlUtils.getInstance().buttonHandler(pageContext,"submit", super.getOnclick(), confirm, confirmMsg, getBeforeClick());
	}

	@Override
	public void release() {
		super.release();

		confirm = false;
		confirmMsg = null;
		beforeClick = null;
	}

	public void setBeforeClick(String beforeClick) {
		this.beforeClick = beforeClick;
	}

	public String getBeforeClick() {
		return beforeClick;
	}

	public Boolean getConfirm() {
		return confirm;
	}

	public void setConfirm(Boolean confirm) {
		this.confirm = confirm;
	}

	public String getConfirmMsg() {
		return confirmMsg;
	}

	public void setConfirmMsg(String confirmMsg) {
		this.confirmMsg = confirmMsg;
	}

}
