/*
 * Runs a query through a shared handler when the tag closes and stores the result as a request
 * attribute under the given name. doStartTag must run first: it creates a fresh parameter map and
 * seeds it with the optional paraName/paraValue pair. doEndTag then picks the handler method by
 * returnKind and passes it code, resultType, the map and conditionStr.
 */
package com.jalnovia.sc.tools.web.taglib.tags;

import com.jalnovia.sc.tools.web.taglib.BaseTag;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

/**
 * @topic 查询标签：通过QueryTagHandler查询，结果按name存入request属性
 */
public class QueryTag extends BaseTag {

	private static final long serialVersionUID = -4684448187426722865L;

	/** 查询编码 */
	private String code;

	private String resultType;

	/** 查询结果名 */
	private String name;

	/** 返回类型 */
	private String returnKind;

	/** 条件描述 */
	private String conditionStr;

	/** 条件参数 */
	private String paraName;

	/** 条件参数值 */
	private String paraValue;

	/** 查询参数Map */
	private Map<String, Object> paraMap;

	/**
	 * Static, so one handler serves every QueryTag instance; setHandler must be called before any
	 * tag reaches doEndTag.
	 */
	private static QueryTagHandler handler;

	/**
	 * 处理标签开始
	 */
	public int doStartTag() {
		// A new map for each use keeps parameters from one page use out of the next when the
		// container reuses the instance.
		paraMap = new HashMap<String, Object>();
		if (paraName != null) {
			setPara(paraName, paraValue);
		}
		// Body content is included, and any setPara calls made before doEndTag add to the map the
		// query receives.
		return EVAL_BODY_INCLUDE;
	}

	public int doEndTag() throws JspException {
		HttpServletRequest request = (HttpServletRequest) pageContext
				.getRequest();
		Object result = null;
		// A returnKind other than these four leaves result null; a ClassNotFoundException fails the
		// page.
		if ("list".equals(returnKind)) {
			try {
				result = handler.QueryForList(code, resultType, paraMap,
						conditionStr);
			} catch (ClassNotFoundException e) {
				throw new JspException(e);
			}
		} else if ("object".equals(returnKind)) {
			try {
				result = handler.QueryForObject(code, resultType, paraMap,
						conditionStr);
			} catch (ClassNotFoundException e) {
				throw new JspException(e);
			}
		} else if ("map".equals(returnKind)) {
			try {
				result = handler.QueryForMap(code, resultType, paraMap,
						conditionStr);
			} catch (ClassNotFoundException e) {
				throw new JspException(e);
			}
		} else if ("title".equals(returnKind)) {
			try {
				result = handler.QueryForTitle(code, resultType, paraMap,
						conditionStr);
			} catch (ClassNotFoundException e) {
				throw new JspException(e);
			}
		}
		// Setting a null result, as happens with an unknown returnKind, removes any existing
		// request attribute of that name, as the Servlet API defines.
		request.setAttribute(name, result);
		return EVAL_PAGE;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getReturnKind() {
		return returnKind;
	}

	public void setReturnKind(String returnKind) {
		this.returnKind = returnKind;
	}

	public String getResultType() {
		return resultType;
	}

	public void setResultType(String resultType) {
		this.resultType = resultType;
	}

	public String getConditionStr() {
		return conditionStr;
	}

	public void setConditionStr(String conditionStr) {
		this.conditionStr = conditionStr;
	}

	public static QueryTagHandler getHandler() {
		return handler;
	}

	public static void setHandler(QueryTagHandler handler) {
		QueryTag.handler = handler;
	}

	public String getParaValue() {
		return paraValue;
	}

	public void setParaValue(String paraValue) {
		this.paraValue = paraValue;
	}

	public String getParaName() {
		return paraName;
	}

	public void setParaName(String paraName) {
		this.paraName = paraName;
	}

	/**
	 * 设置参数Map
	 * 
	 * @param key
	 * @param value
	 */
	public void setPara(String key, String value) {
		// Needs the map created in doStartTag; before that paraMap is null and put throws
		// NullPointerException. A repeated key overwrites the earlier value.
		paraMap.put(key, value);
	}
}
