/*
 * Renders a text input with a key-up lookup hook as one JSP tag. doStartTag runs handlerValue and
 * skips the body, and doEndTag writes a div holding the visible input, an undisplayed input
 * carrying the action and an empty hidden input, then releases its state. The visible input takes
 * the name attribute as both id and name, and its style falls back to a fixed 120 by 22 pixel size
 * when none is given.
 */
package com.jalnovia.sc.tools.web.taglib.tags;

import com.jalnovia.sc.tools.web.taglib.TagUtils;
import com.jalnovia.sc.tools.web.taglib.html.BaseFormInputTag;

import javax.servlet.jsp.JspException;

public class AutoCompleter extends BaseFormInputTag {
	private static final long serialVersionUID = 1L;
	private String action = null;
	private String actionname = null;
	private String maxHeight = null;

	@Override
	public int doStartTag() throws JspException {
		handlerValue();
		return SKIP_BODY;
	}

	@Override
	public int doEndTag() throws JspException {
		StringBuilder html = new StringBuilder();
		html.append(new StringBuilder("<div id=\"").append(getName()).append("List\" style=\"width=18px;height:19px;display:inline; cursor:pointer;\">").toString());
		// The key-up call gets the input and the actionname, plus maxHeight when set: name "city",
		// actionname "cityAct" and maxHeight "200" give onkeyup='onkeyChange(this,"cityAct"
		// ,200);'.
		html.append(new StringBuilder("\n\t<input id='").append(getName()).append("' name='").append(getName()).append("' onkeyup='onkeyChange(this,\"").append(actionname).append("\" ").toString());
		if(getMaxHeight() != null){
			html.append(new StringBuilder(",").append(maxHeight).toString());
		}
		html.append(");'");
		if (getValue() != null) {
			// The current value is escaped because it lands inside a double-quoted attribute.
			html.append(" value=\"").append(escapeHtml(getValue())).append("\"");
		}
		if (getStyle() == null) {
			html.append(" style='width:120px;height:22px;' value='' />");
		} else {
			html.append(" style='").append(getStyle()).append("' value='' />");
		}
		// This input's id is the same actionname that the key-up call passes, and its value is the
		// action string.
		html.append(new StringBuilder("\n\t<input id='").append(actionname).append("' style='width:10px;display:none' value=\"").toString());
		html.append(action);
		html.append("\"/>\n ");
		html.append(new StringBuilder("\n\t<input id='").append(getName()).append("hidden' type='hidden' value=\"").toString());
		html.append("\"/>\n</div>");
		TagUtils.getInstance().write(pageContext, html.toString());
		// Name, action and actionname are cleared after every write, so a reused tag instance
		// starts without them.
		this.release();
		return EVAL_PAGE;
	}

	/**
	 * String.valueOf turns any object into text first; the single caller only passes a non-null
	 * value.
	 */
	private static String escapeHtml(Object value) {
		String text = String.valueOf(value);
		// For example, a"b<c becomes a&quot;b&lt;c.
		StringBuilder out = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&': out.append("&amp;"); break;
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '"': out.append("&quot;"); break;
			case '\'': out.append("&#39;"); break;
			default: out.append(c);
			}
		}
		return out.toString();
	}

	@Override
	public void release() {
		super.release();
		this.setName(null);
		this.action=null;
		this.actionname=null;
	}
	
	public String getMaxHeight() {
		return maxHeight;
	}

	public void setMaxHeight(String maxHeight) {
		this.maxHeight = maxHeight;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getActionname() {
		return actionname;
	}

	public void setActionname(String actionname) {
		this.actionname = actionname;
	}
}
