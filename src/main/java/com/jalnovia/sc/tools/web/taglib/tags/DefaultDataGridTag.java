/*
 * Renders a data grid named "grid" whose config and data come from fixed actions keyed by the id
 * attribute; id "orders" gives "common/getGridConfig.action?gridName=orders".
 */
package com.jalnovia.sc.tools.web.taglib.tags;

import javax.servlet.jsp.JspException;

/**
 * <p>扩展自DataGridTag，提供了默认的grid标签</p>
 * 
 */
public class DefaultDataGridTag extends DataGridTag {

	/**
	 * <p>标签唯一标识</p>
	 */
	private String id;
	
	@Override
	public int doEndTag() throws JspException {
		setGridID("grid");
		setConfigXml(new StringBuilder("common/getGridConfig.action?gridName=").append(id).toString());
		setDataSource(new StringBuilder("common/getGridSource.action?gridName=").append(id).toString());
		// No config type is set, so the parent treats it as "1" and passes the config URL through
		// parseURLAttribute; its release clears id here as well.
		return super.doEndTag();
	}
	
	@Override
	public void release() {
		super.release();
		this.id = null;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
