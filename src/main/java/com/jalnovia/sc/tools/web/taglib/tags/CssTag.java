/*
 * Lets a page hand a stylesheet value to a pluggable handler. doEndTag first makes sure a handler
 * exists, then passes the request, response and css attribute to its buildCss, and writes nothing
 * itself.
 */
package com.jalnovia.sc.tools.web.taglib.tags;

import com.jalnovia.sc.commons.reflect.JavaBeanUtils;
import com.jalnovia.sc.tools.web.taglib.BaseTag;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CssTag extends BaseTag {

	protected static final Log log = LogFactory.getLog(CssTag.class);

	/**
	 * Static, so one handler serves every CssTag in the class loader.
	 */
	private static CssTagHandler _tagHandler = CssTagHandler.NULL;

	private String css;

	private String handler;

	public void setCss(String css) {
		this.css = css;
	}

	public String getCss() {
		return this.css;
	}

	public void setHandler(String handler) {
		this.handler = handler;
	}

	public String getHandler() {
		return this.handler;
	}

	@Override
	public int doStartTag() throws JspException {
		return SKIP_BODY;
	}

	@Override
	public int doEndTag() throws JspException {
		buildTagHandler();
		if (log.isDebugEnabled()) {
			log.debug(new StringBuilder("build css tag handler :").append(handler)
					.append(",for css:").append(css).toString());
			log.debug(new StringBuilder("css tag handler instance:").append(_tagHandler)
					.toString());
		}
		_tagHandler.buildCss((HttpServletRequest) pageContext.getRequest(),
				(HttpServletResponse) pageContext.getResponse(), css);
		return EVAL_PAGE;
	}

	protected void buildTagHandler() {
		// Once a real handler is in place, later handler attributes are ignored.
		if (!_tagHandler.equals(CssTagHandler.NULL)) {
			return;
		}

		// If the class cannot be instantiated the handler stays NULL, buildCss does nothing, and
		// the next tag tries again.
		try {
			_tagHandler = (CssTagHandler)JavaBeanUtils.newInstance(handler);
		} catch (Exception e) {
		}
	}

}
