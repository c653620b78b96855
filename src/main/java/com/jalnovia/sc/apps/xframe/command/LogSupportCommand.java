/*
 * Wraps a bean in a JDK dynamic proxy whose LogInvocationHandler receives every call together with
 * the action.
 */
package com.jalnovia.sc.apps.xframe.command;

import com.jalnovia.sc.apps.xframe.XFrameAction;
import com.jalnovia.sc.apps.xframe.util.LogInvocationHandler;
import com.jalnovia.sc.apps.xframe.util.XFrameUtils;
import com.jalnovia.sc.commons.reflect.ReflectUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public class LogSupportCommand extends AbstractFactoryCommand {
	
	public Object handleObject(XFrameAction action, Object target) {
		// Proxy.newProxyInstance requires this class to be an interface visible to the loader,
		// otherwise it throws IllegalArgumentException.
		Class<?>[] interfaces = new Class<?>[]{XFrameUtils.convertBeanClass(action.getBeanName())};
		InvocationHandler handler = new LogInvocationHandler(action, target);
		return Proxy.newProxyInstance(ReflectUtils.getClassLoader(), interfaces, handler);
	}
}
