/*
 * Describes one form field to validate: its name, the name of its real field, and the ordered list
 * of validations attached to it through addValidation.
 */
package com.jalnovia.sc.tools.web.taglib.model;

import java.util.ArrayList;
import java.util.List;

public class CurrentFormField {

	//需要校验的字段名称
	private String filed;
	
	//真实所在形态
	private String realField;
	
	//校验集合
	private List<CurrentFormValidation> validation = new ArrayList<CurrentFormValidation>();
	
	public String getFiled() {
		return filed;
	}

	public void setFiled(String filed) {
		this.filed = filed;
	}

	public void setRealField(String realField) {
		this.realField = realField;
	}

	public String getRealField() {
		return realField;
	}

	public List<CurrentFormValidation> getValidation() {
		return validation;
	}

	/**
	 * The list is replaced rather than copied; passing null makes a later addValidation throw
	 * NullPointerException.
	 */
	public void setValidation(List<CurrentFormValidation> validation) {
		this.validation = validation;
	}
	
	public void addValidation(CurrentFormValidation validation) {
		this.validation.add(validation);
	}

}
