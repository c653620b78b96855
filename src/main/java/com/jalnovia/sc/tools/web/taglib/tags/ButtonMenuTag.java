package com.jalnovia.sc.tools.web.taglib.tags;

import com.jalnovia.sc.commons.util.RandomUtils;
import com.jalnovia.sc.tools.web.taglib.BaseTag;
import com.jalnovia.sc.tools.web.taglib.TagUtils;

import javax.servlet.jsp.JspException;

/**
 * <p>
 * buttonMenu执行菜单菜单
 * </p>
 * 
 */
public class ButtonMenuTag extends BaseTag {

	/**
	 * <p>name,用于javascript获得实际的$ButtonMenu对象</p>
	 */
	private String name = null;

	/**
	 * <p>表格显示的宽度</p>
	 */
	private String width = null;

	/**
	 * <p>
	 * 设置name属性
	 * </p>
	 * 
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * <p>
	 * 获取name属性
	 * </p>
	 * 
	 * @return name属性
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * <p>
	 * 设置width属性
	 * </p>
	 * 
	 * @param width width属性
	 */
	public void setWidth(String width) {
		this.width = width;
	}

	/**
	 * <p>
	 * 获取width属性
	 * </p>
	 * 
	 * @return width属性
	 */
	public String getWidth() {
		return this.width;
	}

	@Override
	public int doStartTag() throws JspException {
		return SKIP_BODY;
	}

	@Override
	public int doEndTag() throws JspException {
		if (this.width == null) {
			// Default width when none is given.
			width = "95%";
		}
		// Two random digits and the menu's number in this request tie the table cell to the script
		// object, so no two menus of a page share it. For example, 42 for the second menu gives cell
		// "buttonMenu_422" and variable "_buttonMenu422".
		Integer menuCount = (Integer) pageContext.getRequest().getAttribute("buttonMenuCount");
		menuCount = menuCount == null ? 1 : menuCount + 1;
		pageContext.getRequest().setAttribute("buttonMenuCount", menuCount);
		String randomId = RandomUtils.randomNumeric(2) + menuCount;
		String tdId = new StringBuilder("buttonMenu_").append(randomId).toString();
		String objId = new StringBuilder("_buttonMenu").append(randomId).toString();
		StringBuffer buffer = new StringBuffer();
		buffer.append("<table width=\"");
		buffer.append(width);
		buffer.append("\" border=\"0\" cellspacing=\"0\" ");
		buffer.append("cellpadding=\"0\" align=\"center\"><tr height=\"30\"><td align=\"left\" id=\"");
		buffer.append(tdId);
		buffer.append("\">");
		buffer.append("</td></tr></table>\n");
		buffer.append("<script>\n");
		buffer.append("var ");
		buffer.append(objId);
		// $ButtonMenu gets the name and the cell id, and buildMenu fills that cell. The table must
		// therefore be written before the script.
		buffer.append(" = new $ButtonMenu('");
		buffer.append(name);
		buffer.append("','");
		buffer.append(tdId);
		buffer.append("');\n");
		buffer.append(objId);
		buffer.append(".buildMenu();");
		buffer.append("\n</script>\n");
		TagUtils.getInstance().write(pageContext, buffer.toString());
		// Clears name and width so a reused instance falls back to its defaults.
		release();
		return EVAL_PAGE;
	}

	@Override
	public void release() {
		super.release();
		this.name = null;
		this.width = null;
	}

}
