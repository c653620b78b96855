package com.jalnovia.sc.tools.web.taglib.html;

import com.jalnovia.sc.tools.web.taglib.BaseTag;

/**
 * Base for the html tags. Holds the attributes common to html elements and writes them into the
 * element start being built. Null attributes are skipped by prepareAttribute.
 */
public abstract class BaseHtmlTag extends BaseTag {

	private String name = null;

	private String style = null;

	private String onclick = null;

	private String onchange = null;

	/**
	 * Writes id, name, style and the event attributes, in that order.
	 */
	protected void prepareHtmlAttributes(StringBuffer handlers) {
		prepareOtherAttributes(handlers);
		prepareStyleAtrributes(handlers);
		prepareEventAttributes(handlers);
	}

	protected void prepareStyleAtrributes(StringBuffer handlers) {
		prepareAttribute(handlers, "style", getStyle());
	}

	/**
	 * onclick is read through getOnclick, so subclasses that build their own script are used.
	 */
	protected void prepareEventAttributes(StringBuffer handlers) {
		prepareAttribute(handlers, "onclick", getOnclick());
		prepareAttribute(handlers, "onchange", getOnchange());
	}

	/**
	 * Writes id and name. Subclasses may override it to add attributes of their own.
	 */
	protected void prepareOtherAttributes(StringBuffer handlers) {
		prepareAttribute(handlers, "id", getId());
		prepareAttribute(handlers, "name", getName());
	}

	@Override
	public void release() {
		super.release();
		name = null;
		style = null;
		onclick = null;
		onchange = null;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public String getOnclick() {
		return onclick;
	}

	public void setOnclick(String onclick) {
		this.onclick = onclick;
	}

	public String getOnchange() {
		return onchange;
	}

	public void setOnchange(String onchange) {
		this.onchange = onchange;
	}

}
