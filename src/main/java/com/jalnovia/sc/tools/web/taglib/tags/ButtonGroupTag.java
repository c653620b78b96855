/*
 * Wraps its body in a table that starts hidden with id "bg_" plus the name. Buttons inside mark a
 * page attribute when one of them is allowed, and doEndTag reads it after the body has run,
 * emitting a script that shows the table only in that case.
 */
package com.jalnovia.sc.tools.web.taglib.tags;

import com.jalnovia.sc.tools.web.taglib.BaseTag;
import com.jalnovia.sc.tools.web.taglib.TagUtils;

import javax.servlet.jsp.JspException;

public class ButtonGroupTag extends BaseTag {

	/**
	 * <p>按钮状态</p>
	 */
	public static final String BUTTON_GROUP_STATUS = "com.asaiainfo.sc.tools.web.taglib.tags.ButtonGroupTagStatus";
	
	/**
	 * <p>按钮组的方法名，用来存储所有的按钮信息</p>
	 */
	private String name;
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getName(){
		return this.name;
	}
	
	@Override
	public int doStartTag() throws JspException {
		StringBuffer handler = new StringBuffer();
		handler.append("<table width=\"99%\" cellpadding=\"0\" cellspacing=\"0\" ");
		handler.append("style=\"display: none\" align=\"center\" id=\"bg_");
		handler.append(name);
		handler.append("\">");
		handler.append("<tr><td height=\"25\" valign=\"middle\">");
		TagUtils.getInstance().write(pageContext, handler.toString());
		return EVAL_BODY_INCLUDE;
	}
	
	@Override
	public int doEndTag() throws JspException {
		StringBuffer handler = new StringBuffer();
		handler.append("</td></tr></table>\n");
		// The attribute is set by ButtonTag only for an allowed button, so a group whose buttons
		// were all refused stays hidden.
		if(pageContext.getAttribute(ButtonGroupTag.BUTTON_GROUP_STATUS)!= null){
			Boolean isShow = (Boolean) pageContext.getAttribute(ButtonGroupTag.BUTTON_GROUP_STATUS);
			if(isShow){
				handler.append("<script>\n");
				handler.append("document.getElementById('bg_");
				handler.append(name);
				handler.append("').style.display = '';");
				handler.append("\n</script>\n");
			}
		}
		TagUtils.getInstance().write(pageContext, handler.toString());
		return EVAL_PAGE;
	}
	
	@Override
	public void release() {
		this.name = null;
	}
}
