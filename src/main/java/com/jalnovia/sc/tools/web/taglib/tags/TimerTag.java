/*
 * Writes a timer widget: a titled div of four images whose ids and event handlers are prefixed
 * with the tag name, a script include of envPath plus Timer.js, and an inline script that creates
 * and initializes a $TimeCountWidget and, unless event is "overwrite", starts it. The markup is
 * built with empty slots and then filled by insertions located with indexOf, each search starting
 * past the previous insert. A numeric refreshTime request parameter overrides the attribute.
 */
package com.jalnovia.sc.tools.web.taglib.tags;

import com.jalnovia.sc.tools.web.taglib.BaseTag;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

/**
 *<p>Timer JSP标签</p>
 */
public class TimerTag extends BaseTag {
	
	private static final long serialVersionUID = 1L;

	//标签ID
	private String name;
	
	//标签标题
	private String title;
	
	//标签css样式
	private String cssClass;
	
	//环境路径
	private String envPath;
	
	//刷新时间基数
	private String refreshTime;
	
	//初始化操作定义
	private String event;
	
	/**
	 * @return the event
	 */
	public String getEvent() {
		return event;
	}

	/**
	 * @param event the event to set
	 */
	public void setEvent(String event) {
		this.event = event;
	}

	public int doStartTag() throws JspException {
		return SKIP_BODY;
	}

	public int doEndTag() throws JspException {
		if (cssClass == null) {
			cssClass = "default";
		}
		
		StringBuffer titleDiv = new StringBuffer();
		if (title != null && !"".equals(title)) {
			title = prepareText(title);
			titleDiv.append("<div class=\"timertext\">").append(title)
							.append("</div>");
		}
		
		String paraTime = null;
		// A local copy, so a pooled instance keeps its attribute for the next request.
		String refreshTime = this.refreshTime;
		// the request value is written into the script, so only numbers are taken
		if ((paraTime = pageContext.getRequest()
				.getParameter("refreshTime")) != null
				&& paraTime.matches("\\d+(\\.\\d+)?")) {
			refreshTime = paraTime;
		} else {
			if (refreshTime == null || "".equals(refreshTime)) {
				// With no attribute value, the widget gets the quoted JavaScript string "default"
				// instead of a number.
				refreshTime = "\"default\"";
			}
		}		
		StringBuffer buffer = new StringBuffer(new StringBuilder(
			"<div id=\"timerdiv\" class=\"").append("")
			.append("\">").append(titleDiv.toString()).append("<img id=\"").append(name)
			.append("_hun\" ").append("src=\"\" /><img id=\"").append(name)
			.append("_ten\" src=\"\" /><img id=\"").append(name)
			.append("_unit\" src=\"\" />").append("<img id=\"")
			.append(name).append("_pause\" src=\"\" onClick=\".pauseTime();\" onmouseover=\".changeImage();\"")
			.append(" onmouseout=\".reverseImage();\" /></div>").toString());
		// Fills the empty class attribute of the outer div with cssClass.
		int index = buffer.indexOf("class=\"");
		buffer.insert(index + "class=\"".length(), cssClass);
		
		index = buffer.indexOf("onClick=\"", (index + "id=\"".length()
				+ cssClass.length()));
		// Prefixes the handler with the name, so name "t1" yields onClick="t1.pauseTime();"; the
		// two mouse handlers below are filled the same way.
		buffer.insert(index + "onClick=\"".length(), name);
		
		index = buffer.indexOf("onmouseover=\"", (index + "onClick=\""
				.length() + name.length()));
		buffer.insert(index + "onmouseover=\"".length(), name);
		
		index = buffer.indexOf("onmouseout=\"", (index + "onmouseover=\""
				.length()));
		buffer.insert(index + "onmouseout=\"".length(), name);
		buffer.append("\n");
		
		buffer.append("<script type=\"text/javascript\" src=\"")
			.append("\"></script>");
		// The search starts after the onmouseout insertion, past the four image src attributes, so
		// it finds the script tag's empty src.
		index = buffer.indexOf("src=\"", (index + "onmouseout=\"".length()
				+ name.length()));
		
		// With envPath "/timer/" this gives src="/timer/Timer.js"; String.valueOf turns a null
		// envPath into "null".
		buffer.insert(index + "src=\"".length(), new StringBuilder(
				String.valueOf(envPath)).append("Timer.js").toString());
		
		buffer.append("\n<script type=\"text/javascript\">");
		// The constructor gets the name, the stylesheet path, the image folder, the refresh time
		// written unquoted, and event as a string.
		buffer.append(new StringBuilder("\nvar ").append(name).append(
				"=new $TimeCountWidget(\"").append(name).append("\", \"")
				.append(envPath).append("Timer.css\",\"")
				.append(envPath).append("images/\",")
				.append(refreshTime).append(", \"").append(event).append("\");\n").toString());
		buffer.append(new StringBuilder("eval(\"").append(name).append(
				".init();\");").toString());
		// With event "overwrite" the widget is only initialized, not started.
		if(!event.equals("overwrite")){
			buffer.append(new StringBuilder(String.valueOf(name)).append(".run();")
				.toString());
		}
		buffer.append("\n</script>\n");
		JspWriter writer = pageContext.getOut();
		try {
			if (log.isDebugEnabled()) {
				log.debug(new StringBuilder("output tag html:\n").append(
						buffer).toString());
			}
			writer.print(buffer);
			return EVAL_PAGE;
		} catch (IOException e) {
			if (log.isErrorEnabled()) {
				log.error(new StringBuilder("has a error during output tag html:").append(e.getMessage()).toString(), e);
			}
			// The IOException is logged with its stack trace, then rethrown as a JspException that
			// carries only its toString text.
			throw new JspException(e.toString());
		}
	}
	
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * @return the cssClass
	 */
	public String getCssClass() {
		return cssClass;
	}

	/**
	 * @param cssClass the cssClass to set
	 */
	public void setCssClass(String cssClass) {
		this.cssClass = cssClass;
	}

	/**
	 * @return the refreshTime
	 */
	public String getRefreshTime() {
		return refreshTime;
	}

	/**
	 * @param refreshTime the refreshTime to set
	 */
	public void setRefreshTime(String refreshTime) {
		this.refreshTime = refreshTime;
	}

	/**
	 * @return the envPath
	 */
	public String getEnvPath() {
		return envPath;
	}

	/**
	 * @param envPath the envPath to set
	 */
	public void setEnvPath(String envPath) {
		this.envPath = envPath;
	}
	
	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

}
