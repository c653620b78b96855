/*
 * Renders one permission-checked button. doEndTag asks the handler from ButtonTagUtils whether the
 * name is allowed for this request; if so it writes a span with hover classes, the event as
 * onclick, an icon and optional title text, and sets the page attribute ButtonGroupTag reads to
 * show its group. Whenever a name is given it also writes a script variable of that name holding
 * true or false, and then the tag releases its attributes.
 */
package com.jalnovia.sc.tools.web.taglib.tags;

import com.jalnovia.sc.tools.web.taglib.BaseTag;
import com.jalnovia.sc.tools.web.taglib.TagUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;

/**
 * <p>
 * 按钮标签
 * </p>
 * 
 */
public class ButtonTag extends BaseTag {

	private static final long serialVersionUID = -1419983913198978226L;
	
	private String name = null; //按钮组里的id用于生成一个Button对象
	
	private String title = null;   //按钮或链接文本
	
	private String event = null;   //按钮或链接触发的事件

	private String style = null;   //按钮风格，请参考提供的图片文件盒内容

	private Boolean showTitle = true;

	/**
	 * 获取按钮id(属性名为name)
	 * @return
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * 设置按钮id(属性名为name)
	 * @param menuName
	 */
	public void setName(String menuName) {
		this.name = menuName;
	}

	/**
	 * 获取按钮文字(属性名为title)
	 * @return
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * 設置按钮文本
	 * @param title 按钮文本
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * 获取触发事件(属性名为event)
	 * @return
	 */
	public String getEvent() {
		return event;
	}

	/**
	 * 设置触发事件
	 * @param event
	 */
	public void setEvent(String event) {
		this.event = event;
	}

	/**
	 * 获取按钮风格(属性名为style)
	 * @return
	 */
	public String getStyle() {
		return style;
	}

	/**
	 * 设置按钮风格
	 * @param style
	 */
	public void setStyle(String style) {
		this.style = style;
	}

	public void setShowTitle(Boolean showTitle) {
		this.showTitle = showTitle;
	}

	public Boolean getShowTitle() {
		return showTitle;
	}

	@Override
	public int doStartTag() throws JspException {
		return SKIP_BODY;
	}

	@Override
	public int doEndTag() throws JspException {
		ButtonTagHandler tagHandler = ButtonTagUtils.getInstance().getTagHandler();
		// With no handler installed, the NULL handler answers true for every button.
		Boolean has = tagHandler.validate(name, (HttpServletRequest) pageContext.getRequest() , (HttpServletResponse) pageContext.getResponse());
		StringBuffer buffer = new StringBuffer();
		if(has){
			buffer.append("<span class=\"buttonOut\" onmouseover=\"this.className='");
			buffer.append("buttonOver'\" onmouseout=\"this.className='buttonOut'\" onclick=\"");
			buffer.append(event);
			buffer.append("\" ");
			// The title is run through prepareText before use and is checked for null again
			// afterwards.
			title = prepareText(title);
			if(title != null){
				buffer.append("title=\"");
				buffer.append(title);
				buffer.append("\"");
			}
			buffer.append(">");
			if(style == null){
				this.style = "default";
			}
			// The icon path is the context path plus the style; a context "/app" with no style
			// gives "/app/html/images/ico/default.gif".
			buffer.append("<img src=\"");
			buffer.append(((HttpServletRequest)pageContext.getRequest()).getContextPath());
			buffer.append("/html/images/ico/");
			buffer.append(this.style);
			buffer.append(".gif\" border=0 align=\"absMiddle\">");
			if(title != null&showTitle){
				buffer.append("&nbsp;");
				buffer.append(title);
			}
			buffer.append("</span>\n");
			// This page attribute is what lets the enclosing ButtonGroupTag show its table.
			pageContext.setAttribute(ButtonGroupTag.BUTTON_GROUP_STATUS,true);
		}
		// The variable is written for refused buttons too, so page scripts can test it either way.
		if(this.name != null){
			buffer.append("<script>\n");
			buffer.append("var ");//添加按钮的权限
			buffer.append(this.name);
			buffer.append(" = ");
			if(has){
				buffer.append("true;");
			}else{
				buffer.append("false;");
			}
			buffer.append("\n</script>\n");
		}
		TagUtils.getInstance().write(pageContext, buffer.toString());
		release();
		return EVAL_PAGE;
	}

	@Override
	public void release(){
		super.release();
		this.title = null;
		this.event = null;
		this.style = null;
		this.name = null;
		// The reset to true matches the field's starting value, so a reused instance shows titles
		// unless told otherwise.
		this.showTitle = true;
	}

}
