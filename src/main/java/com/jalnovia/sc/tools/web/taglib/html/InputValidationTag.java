/*
 * Queues one validation rule on the enclosing form and writes no markup. The next input whose end
 * tag calls resetCurrentForm, and which has no validation attribute of its own, takes the queued
 * rules.
 */
package com.jalnovia.sc.tools.web.taglib.html;

import com.jalnovia.sc.tools.web.taglib.model.CurrentForm;
import com.jalnovia.sc.tools.web.taglib.model.CurrentFormValidation;

import javax.servlet.jsp.JspException;

public class InputValidationTag extends BaseFormInputTag {

	private String type;

	private String message;

	private String parameters;

	@Override
	public int doStartTag() throws JspException {
		this.message = prepareText(this.message);
		return SKIP_BODY;
	}

	@Override
	public int doEndTag() throws JspException {

		CurrentForm currentForm = (CurrentForm) pageContext.getRequest().getAttribute("com.jalnovia.sc.tools.web.taglib.model.CurrentForm");
		if (currentForm != null) {

			CurrentFormValidation validation = new CurrentFormValidation();
			validation.setValidator(this.type);

			// parameters uses the form key=value&key=value, for example min=2&max=10.
			if (this.parameters != null)
				validation.setProperties(getFieldValidationProperties(this.parameters));

			// The prepared message is added as property msg after any parameters are set.
			validation.addProperty("msg", this.message);
			currentForm.addCurrentFormFieldValid(validation);
		}

		this.release();
		return EVAL_PAGE;
	}

	@Override
	public void release() {
		super.release();

		type = null;
		message = null;
		// The inherited i18n flag is restored to true here.
		i18n = true;
		parameters = null;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getParameters() {
		return parameters;
	}

	public void setParameters(String parameters) {
		this.parameters = parameters;
	}

}
