/*
 * Writes no markup. It attaches four callback strings, onLoad, onCheck, onFail and onDone, to the
 * enclosing form's CurrentForm as a CurrentFormEvent. Outside a form it does nothing, and its body
 * is always skipped.
 */
package com.jalnovia.sc.tools.web.taglib.html;

import com.jalnovia.sc.tools.web.taglib.model.CurrentForm;
import com.jalnovia.sc.tools.web.taglib.model.CurrentFormEvent;

import javax.servlet.jsp.JspException;

public class InputAsynTag extends BaseFormInputTag {

	private String onLoad;

	private String onCheck;

	private String onFail;

	private String onDone;

	@Override
	public int doStartTag() throws JspException {

		CurrentForm currentForm = (CurrentForm) pageContext.getRequest().getAttribute("com.jalnovia.sc.tools.web.taglib.model.CurrentForm");

		if (currentForm != null) {

			// Each tag sets a fresh event object on the form, and the request attribute is written
			// back afterwards.
			CurrentFormEvent event = new CurrentFormEvent();
			event.setOnLoad(onLoad);
			event.setOnCheck(onCheck);
			event.setOnFail(onFail);
			event.setOnDone(onDone);
			currentForm.setEvent(event);

			pageContext.getRequest().setAttribute("com.jalnovia.sc.tools.web.taglib.model.CurrentForm", currentForm);

		}

		return SKIP_BODY;
	}

	/**
	 * Clears the four callbacks on top of the inherited input attributes.
	 */
	@Override
	public void release() {
		super.release();

		onLoad = null;
		onCheck = null;
		onFail = null;
		onDone = null;
	}

	public String getOnLoad() {
		return onLoad;
	}

	public void setOnLoad(String onLoad) {
		this.onLoad = onLoad;
	}

	public String getOnCheck() {
		return onCheck;
	}

	public void setOnCheck(String onCheck) {
		this.onCheck = onCheck;
	}

	public String getOnFail() {
		return onFail;
	}

	public void setOnFail(String onFail) {
		this.onFail = onFail;
	}

	public String getOnDone() {
		return onDone;
	}

	public void setOnDone(String onDone) {
		this.onDone = onDone;
	}

}
