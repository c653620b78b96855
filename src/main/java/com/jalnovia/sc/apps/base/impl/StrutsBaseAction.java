package com.jalnovia.sc.apps.base.impl;

import com.jalnovia.sc.apps.log.processor.XFrameLogSupport;
import com.opensymphony.xwork2.Validateable;

/**
 * Struts Action基类
 *
 */
public abstract class StrutsBaseAction extends XFrameLogSupport implements
		Validateable {

	/**
	 * 对输入数据进行验证,验证不通过则不会进入操作方法
	 */
	public final void validate() {

	}

	
}
