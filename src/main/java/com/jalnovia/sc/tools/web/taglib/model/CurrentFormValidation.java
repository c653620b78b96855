package com.jalnovia.sc.tools.web.taglib.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One validator on a field, with its named parameters.
 */
public class CurrentFormValidation {

	//校验器名称
	private String validator;

	//校验参数
	private Map<String, String> properties = new LinkedHashMap<String, String>();

	public String getValidator() {
		return validator;
	}

	public void setValidator(String validator) {
		this.validator = validator;
	}

	public Map<String, String> getProperties() {
		return properties;
	}

	/**
	 * Keeps the given map itself, so later changes through either side are shared.
	 */
	public void setProperties(Map<String, String> properties) {
		this.properties = properties;
	}

	public void addProperty(String key, String value) {
		this.properties.put(key, value);
	}

}
