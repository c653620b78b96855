/*
 * Query operations that QueryTag selects by returnKind (list, single object, map or title string),
 * each taking the query code, result type name, parameters and condition; QueryTag wraps a
 * ClassNotFoundException in a JspException.
 */
package com.jalnovia.sc.tools.web.taglib.tags;

import java.util.List;
import java.util.Map;

public interface QueryTagHandler {

	public List QueryForList(String code, String resultType,
			Map<String, Object> paraMap, String conditionStr)
			throws ClassNotFoundException;

	public Object QueryForObject(String code, String resultType,
			Map<String, Object> paraMap, String conditionStr)
			throws ClassNotFoundException;

	public Map QueryForMap(String code, String resultType,
			Map<String, Object> paraMap, String conditionStr)
			throws ClassNotFoundException;

	public String QueryForTitle(String code, String resultType, 
			Map<String, Object> paraMap, String conditionStr)
			throws ClassNotFoundException;
}
