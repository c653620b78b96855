/*
 * Renders an HTML form element. Before its body runs, it publishes a CurrentForm in the request so
 * that nested input tags can read the bean and ioc names and register their fields. doStartTag
 * writes the opening tag and includes the body. doEndTag passes the closing tag through
 * FormHtmlUtils.formHandler, writes it, and resets the tag.
 */
package com.jalnovia.sc.tools.web.taglib.html;

import com.jalnovia.sc.tools.web.taglib.FormHtmlUtils;
import com.jalnovia.sc.tools.web.taglib.TagUtils;
import com.jalnovia.sc.tools.web.taglib.model.CurrentForm;

import javax.servlet.jsp.JspException;

public class FormTag extends BaseHtmlTag {

	private String action = null;

	private String method = "POST";
	
	private String  bean = null;
	
	private String  ioc = null;
	
	private	Boolean synch = true;

	/**
	 * 往 request 中设置 formId / synch 信息
	 */
	protected void setCurrentForm(){
		// A new model is built for each form, and setting the request attribute replaces any model
		// left by an earlier form in the same request.
		CurrentForm currentForm = new CurrentForm();
		currentForm.setUrl(getAction());
		currentForm.setFormId(getId());
		currentForm.setBean(getBean());
		currentForm.setSynch(getSynch());
		currentForm.setIoc(getIoc());
		pageContext.getRequest().setAttribute("com.jalnovia.sc.tools.web.taglib.model.CurrentForm", currentForm);
	}

	@Override
	public int doStartTag() throws JspException {

		// The action is resolved before setCurrentForm, so the model stores the same URL that the
		// tag writes.
		this.action = parseURLAttribute(pageContext, action);

		// 设置对应关联的form信息
		setCurrentForm();

		StringBuffer handlers = getElementStart("form");
		prepareAttribute(handlers, "action", getAction());
		prepareAttribute(handlers, "method", getMethod());

		prepareStyleAtrributes( handlers);
		prepareEventAttributes( handlers);
		prepareOtherAttributes(handlers);
		
		handlers.append(">");

		TagUtils.getInstance().write(pageContext, handlers.toString());

		// Including the body renders the nested inputs after the CurrentForm exists, which lets
		// them find it.
		return EVAL_BODY_INCLUDE;
	}

	public int doEndTag() throws JspException {
		
		StringBuffer handler = new StringBuffer();
		
		handler.append("</form>");
		
		// formHandler receives the buffer holding the closing tag only after every nested field
		// has registered itself.
		FormHtmlUtils.getInstance().formHandler(pageContext, handler);

		TagUtils.getInstance().write(pageContext, handler.toString());

		release();

		return EVAL_PAGE;
	}

	@Override
	public void release() {
		super.release();
		action = null;
		method = "POST";
		bean = null;
		synch = true;
		ioc = null;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public String getBean() {
		return bean;
	}

	public void setBean(String bean) {
		this.bean = bean;
	}

	public Boolean getSynch() {
		return synch;
	}

	public Boolean isSynch() {
		return synch;
	}

	public void setSynch(Boolean synch) {
		this.synch = synch;
	}

	public void setIoc(String ioc) {
		this.ioc = ioc;
	}

	public String getIoc() {
		return ioc;
	}

	
}
