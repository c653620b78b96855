/*
 * Renders a textarea prefilled from the form bean and registers it with the form. The value is
 * written as escaped element text, not as a value attribute.
 */
package com.jalnovia.sc.tools.web.taglib.html;

import com.jalnovia.sc.tools.web.taglib.TagUtils;

import javax.servlet.jsp.JspException;

public class InputTextAreaTag extends BaseFormInputTag {

	/**
	 * rows and cols are written as given, with no checks.
	 */
	private String rows;

	private String cols;

	@Override
	public int doStartTag() throws JspException {

		handlerValue();

		return EVAL_BODY_INCLUDE;
	}

	public int doEndTag() throws JspException {

		StringBuffer handlers = getElementStart("textarea");
		prepareAttribute(handlers, "rows", rows);
		prepareAttribute(handlers, "cols", cols);

		prepareInputAttributes(handlers);

		handlers.append(">");

		// A null value leaves the textarea empty. Otherwise escaping keeps text such as
		// </textarea> in the value from closing the element early.
		if (getValue() != null) {
			handlers.append(escapeHtml(getValue()));
		}

		handlers.append("</textarea>");

		TagUtils.getInstance().write(pageContext, handlers.toString());

		resetCurrentForm();

		release();

		return EVAL_PAGE;
	}

	/**
	 * Escapes the five markup characters. For example, a<b & "c" becomes a&lt;b &amp;
	 * &quot;c&quot;. text must not be null.
	 */
	private static String escapeHtml(String text) {
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	@Override
	public void release() {
		super.release();

		rows = null;
		cols = null;
	}

	public String getRows() {
		return rows;
	}

	public void setRows(String rows) {
		this.rows = rows;
	}

	public String getCols() {
		return cols;
	}

	public void setCols(String cols) {
		this.cols = cols;
	}

}
