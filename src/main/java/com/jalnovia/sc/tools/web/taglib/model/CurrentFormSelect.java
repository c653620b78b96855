package com.jalnovia.sc.tools.web.taglib.model;

/**
 * One linked select of a form: the field it fills, the script method that fills it, and the
 * field it depends on.
 */
public class CurrentFormSelect {

	private String ioc;

	//被联动的字段
	private String field;

	//联动的脚本方法名
	private String method;

	//依赖的字段
	private String depends;

	//依赖字段的值
	private String dependsValue;

	//取数据的路径
	private String url;

	//默认值
	private String value;

	//显示项
	private String display;

	private String not;

	public String getIoc() {
		return ioc;
	}

	public void setIoc(String ioc) {
		this.ioc = ioc;
	}

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public String getDepends() {
		return depends;
	}

	public void setDepends(String depends) {
		this.depends = depends;
	}

	public String getDependsValue() {
		return dependsValue;
	}

	public void setDependsValue(String dependsValue) {
		this.dependsValue = dependsValue;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getDisplay() {
		return display;
	}

	public void setDisplay(String display) {
		this.display = display;
	}

	public String getNot() {
		return not;
	}

	public void setNot(String not) {
		this.not = not;
	}

}
