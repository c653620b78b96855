/*
 * Plain holder for a form's four script event strings (load, check, fail and done), each null
 * until set; CurrentForm starts out with an empty instance of it.
 */
package com.jalnovia.sc.tools.web.taglib.model;

public class CurrentFormEvent {

	//窗口加载事件
	private String onLoad;
	//全局校验事件
	private String onCheck;
	//验证失败时的事件
	private String onFail;
	//验证成功并且请求完成后执行的事情
	private String onDone;
	
	public String getOnLoad() {
		return onLoad;
	}
	public void setOnLoad(String onLoad) {
		this.onLoad = onLoad;
	}
	public String getOnCheck() {
		return onCheck;
	}
	public void setOnCheck(String onCheck) {
		this.onCheck = onCheck;
	}
	public String getOnFail() {
		return onFail;
	}
	public void setOnFail(String onFail) {
		this.onFail = onFail;
	}
	public String getOnDone() {
		return onDone;
	}
	public void setOnDone(String onDone) {
		this.onDone = onDone;
	}
	
}
