/*
 * Holds what is gathered about one form while its page is rendered: its id, request url, client
 * bean name, synchronous-submit flag, an ioc string, its events, its fields with their
 * validations, and its selects keyed by name. Every collection starts empty, and the getters
 * return the live list and map, so adding through a getter changes the form itself. The
 * currentValid list is a staging area that the add, get and reset methods fill, read and renew.
 */
package com.jalnovia.sc.tools.web.taglib.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CurrentForm {
	
	//存储的Map的key
	public static final String CURRENT_FORM = "com.jalnovia.sc.tools.web.taglib.model.CurrentForm";
	
	private String formId;//formId
	
	private String url;//请求路径
	
	private String bean;//存储客户端表单bean的名称
	
	//是否为同步提交表单
	private Boolean synch;
	
	private String ioc;
	
	//当前表单所有事件
	private CurrentFormEvent event = new CurrentFormEvent();
	
	//当前表单所有字段
	private List<CurrentFormField> fields = new ArrayList<CurrentFormField>();
	
	//当前表单的所有特效
	private Map<String, CurrentFormSelect>selects = new LinkedHashMap<String, CurrentFormSelect>();
	
	//当前表单所有字段上校验信息，用于储存客户端实例化bean数据封装时添加的校验
	private List<CurrentFormValidation> currentValid = new ArrayList<CurrentFormValidation>();
	
	public String getFormId() {
		return formId;
	}

	public void setFormId(String formId) {
		this.formId = formId;
	}

	public String getBean() {
		return bean;
	}

	public void setBean(String bean) {
		this.bean = bean;
	}

	public Boolean getSynch() {
		return synch;
	}

	public void setSynch(Boolean synch) {
		this.synch = synch;
	}

	public void addCurrentFormField(CurrentFormField field) {
		this.fields.add(field);
	}
	
	//添加字段上校验，主要用于客户端domain类在实例化时将信息暂存入表单中
	public void addCurrentFormFieldValid(CurrentFormValidation valid){
		this.currentValid.add(valid);
	}
	
	//获取字段上的校验
	public List<CurrentFormValidation> getCurrentFormFieldValid(){
		return this.currentValid;
	}
	
	//重置字段上的校验
	public void resetCurrentFormFieldValid(){
		// A new list is assigned rather than the old one cleared, so a list fetched earlier
		// through the getter keeps its old entries.
		this.currentValid = new ArrayList<CurrentFormValidation>();
	}
	
	public List<CurrentFormField> getFields() {
		return fields;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setEvent(CurrentFormEvent event) {
		this.event = event;
	}

	public CurrentFormEvent getEvent() {
		return event;
	}

	public Map<String, CurrentFormSelect> getSelects() {
		return selects;
	}

	public void setSelects(Map<String, CurrentFormSelect> selects) {
		this.selects = selects;
	}

	public void addSelect(String name,CurrentFormSelect select) {
		this.selects.put(name, select);
	}

	public String getIoc() {
		return ioc;
	}

	public void setIoc(String ioc) {
		this.ioc = ioc;
	}

}
