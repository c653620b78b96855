package com.jalnovia.sc.example;

import com.jalnovia.sc.apps.base.impl.StrutsBaseAction;

/**
 * Example action: gets its service through XFrame and is the form bean of tags.jsp, which reads
 * it as request attribute "form" through Struts' value stack.
 */
public class HelloAction extends StrutsBaseAction {

	private String name;
	private String password;
	private String remark;
	private String city = "sh";
	private String message;

	public String execute() {
		IGreetingService service = (IGreetingService) getBean(IGreetingService.class);
		message = service.greet(name);
		return "success";
	}

	public HelloAction getForm() {
		return this;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getMessage() {
		return message;
	}
}
