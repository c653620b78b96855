/*
 * Shared base for the form input tags: it can prefill an input's value from a bean named by the
 * enclosing form, write the common input attributes, and record each field with its validation
 * rules on the per-request CurrentForm. Subclasses call handlerValue in doStartTag, then build
 * markup with prepareInputAttributes, and call resetCurrentForm and release in doEndTag. Tags
 * share state only through the request attribute keyed by the CurrentForm class name, which
 * FormTag creates.
 */
package com.jalnovia.sc.tools.web.taglib.html;

import com.jalnovia.sc.commons.reflect.JavaBeanUtils;
import com.jalnovia.sc.commons.util.DateTimeUtils;
import com.jalnovia.sc.commons.util.StringUtils;
import com.jalnovia.sc.tools.web.taglib.InputHandler;
import com.jalnovia.sc.tools.web.taglib.model.CurrentForm;
import com.jalnovia.sc.tools.web.taglib.model.CurrentFormField;
import com.jalnovia.sc.tools.web.taglib.model.CurrentFormValidation;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.jsp.JspException;

public abstract class BaseFormInputTag extends BaseHtmlTag {
	
	private String value = null;
	
	private String format = null;
	
	private Boolean edit = true;
	
	private Boolean editable = true;
	
	private String maxLength = null;
	
	private String validation = null;
	
	private String handler = null;
	
	protected void prepareInputAttributes(StringBuffer handlers){
		
		prepareHtmlAttributes( handlers);

		prepareAttribute(handlers, "maxlength", getMaxLength());
		if(editable){
			prepareAttribute( handlers, "readonly", null);
		}else{
			prepareAttribute(handlers, "readonly", "readonly");
		}
		
		// With edit false, a field that already holds a value, for example one prefilled from the
		// bean, is also written read-only; an empty field stays editable.
		if(!edit && getValue()!=null){
			prepareAttribute(handlers, "readonly", "readonly");
		}
		
	}
	
	/**
	 * Must run before rendering. It looks up the bean named by the form, reads the property
	 * matching this tag's name, stores it as the value, and then lets an optional handler class
	 * rewrite it. Outside a form it does nothing.
	 */
	protected void handlerValue(){
		CurrentForm currentForm = (CurrentForm)pageContext.getRequest().getAttribute("com.jalnovia.sc.tools.web.taglib.model.CurrentForm");
		
		//只处理对于 fom 管理 的情况
		if(currentForm != null){
			
			if (log.isDebugEnabled()) {
				log.debug("pageContext:" + pageContext);
				log.debug("pageContext request:" + pageContext.getRequest());
				log.debug("pageContext request bean:" + currentForm.getBean());
			}
			
			if (currentForm.getBean() != null) {
				Object obj = pageContext.getRequest().getAttribute(currentForm.getBean());

				if (obj != null) {
					Object returnValue = JavaBeanUtils.getProperty(obj, getName());

					String beanValue = null;
					if (returnValue instanceof Date) {
						// Date properties use the tag's format, or yyyy-MM-dd HH:mm:ss when no
						// format is set.
						String dateFormat = getFormat() == null ? "yyyy-MM-dd HH:mm:ss" : getFormat();
						beanValue = DateTimeUtils.formatDate((Date) returnValue, dateFormat);
					} else {
						beanValue = String.valueOf(returnValue);
					}
					
					log.debug("get form bean from request:" + obj + ",value:" + beanValue);
					// String.valueOf turns a null property into "null", so this check keeps the
					// tag's own value when the property is null.
					if(!beanValue.equals("null"))
						value = beanValue;
				}

				// The prefix is added after the lookup, which needs the bare name; ioc user and
				// name email give user.email. It is added only when the form names a bean.
				if(currentForm.getIoc() != null){
					setName(currentForm.getIoc() + "." + getName());	
				}
			}			
			
            // The handler class is instantiated on every call and its result replaces the value.
            // Any failure is logged and leaves the value unchanged.
            if(StringUtils.hasText(handler)){
				try {
					InputHandler defaultHandler = (InputHandler)JavaBeanUtils.newInstance(handler);
					this.value = defaultHandler.handleDefaultValue(pageContext, value);
				} catch (Exception e) {
					log.error(e.getMessage(), e);
				}

            }
            
		}		
	}
	
	/**
	 * Records this field on the form with either its own validation attribute or the rules queued
	 * by earlier InputValidationTag tags. It then clears that queue so those rules attach to one
	 * field only.
	 */
	protected void resetCurrentForm(){
		CurrentForm currentForm = (CurrentForm)pageContext.getRequest().getAttribute("com.jalnovia.sc.tools.web.taglib.model.CurrentForm");
		//只处理对于 fom 管理 的情况
		if(currentForm != null){
			CurrentFormField field = new CurrentFormField();
			field.setFiled(getId());		
			if(getValidation() != null)
				field.setValidation(getFieldValidation());
			else			
			    field.setValidation(currentForm.getCurrentFormFieldValid());
			currentForm.resetCurrentFormFieldValid();
			
			if (currentForm.getIoc() != null) {
				// The real field drops everything up to the first dot, so user.email gives email;
				// an id without a dot stays whole because indexOf returns -1.
				field.setRealField(getId().substring(getId().indexOf(".") + 1));
			} else {
				field.setRealField(getId());
			}

			currentForm.addCurrentFormField(field);
			pageContext.getRequest().setAttribute("com.jalnovia.sc.tools.web.taglib.model.CurrentForm", currentForm);
		}
	}
	
	/**
	 * Splits on commas, then on a colon before the properties: required,length:min=2&max=10 yields
	 * required with no properties and length with min=2 and max=10. A null attribute gives an
	 * empty list.
	 */
	private List<CurrentFormValidation> getFieldValidation(){
		List<CurrentFormValidation> validations = new ArrayList<CurrentFormValidation>();
		if(this.validation != null){
			String[] validators = StringUtils.tokenizeToStringArray(this.validation, ",");
			for(String validator:validators){
				CurrentFormValidation validation = new CurrentFormValidation();
				String[] splitIt = StringUtils.split(validator, ":");
				// A null split result means the token had no colon, so the whole token is the
				// validator name.
				validation.setValidator(splitIt == null ? validator : splitIt[0]);
				if(splitIt != null && splitIt.length > 1){
					validation.setProperties(getFieldValidationProperties(splitIt[1]));		
				}
				validations.add(validation);
			}
			return validations;
		}else{
			return validations;
		}
	}

	/**
	 * min=2&max=10 gives {min=2, max=10}; when tokenizing returns null, the whole string is read
	 * as one key=value pair.
	 */
	protected Map<String, String> getFieldValidationProperties(String propertyString) {
		Map<String, String> result = new HashMap<String, String>();
		String[] splitProperties = StringUtils.tokenizeToStringArray(propertyString, "&");
		if (splitProperties != null) {
			for (String each : splitProperties) {
				String[] splitProperty = StringUtils.split(each, "=");
				result.put(splitProperty[0], splitProperty[1]);
			}
			return result;
		} else {
			String[] splitProperty = StringUtils.split(propertyString, "=");
			result.put(splitProperty[0], splitProperty[1]);
			return result;
		}
	}

	@Override
	public int doStartTag() throws JspException {
		
		return SKIP_BODY;
	}

	/**
	 * Restores every attribute to its default so a reused tag instance carries nothing into its
	 * next use.
	 */
	@Override
	public void release() {
		super.release();
		value = null;	
		format = null;
		edit = true;
		editable = true;
		maxLength = null;
		validation = null;
		handler = null;
	}

	public String getMaxLength() {
		return maxLength;
	}

	public void setMaxLength(String maxLength) {
		this.maxLength = maxLength;
	}

	public Boolean getEditable() {
		return editable;
	}

	public void setEditable(Boolean editable) {
		this.editable = editable;
	}

	public String getValidation() {
		return validation;
	}

	public void setValidation(String validation) {
		this.validation = validation;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public Boolean getEdit() {
		return edit;
	}

	public void setEdit(Boolean edit) {
		this.edit = edit;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public String getFormat() {
		return format;
	}

	public void setHandler(String handler) {
		this.handler = handler;
	}

	public String getHandler() {
		return handler;
	}


	
}
