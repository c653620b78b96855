/*
 * Creates beans by class name through ReflectUtils and reads or writes their properties with
 * Spring's BeanWrapperImpl. BeanWrapperImpl converts string values to each setter's type. Creation
 * failures are wrapped in IllegalStateException, and property failures arrive as Spring's runtime
 * BeansException.
 */
package com.jalnovia.sc.commons.reflect;

import java.util.Map;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.beans.MutablePropertyValues;

/**
 * JavaBean的创建与属性存取，字符串按setter的类型转换；异常均为运行时异常
 */
public abstract class JavaBeanUtils {

	private JavaBeanUtils() {}

	public static Object newInstance(String className) {
		try {
			// Class.newInstance needs an accessible no-argument constructor; a missing class or a
			// failing constructor ends up wrapped with the class name.
			return ReflectUtils.forName(className).newInstance();
		} catch (Exception e) {
			throw new IllegalStateException("can't create instance of:" + className, e);
		}
	}

	public static Object newInstance(String className, Map<String, String> properties) {
		Object result = newInstance(className);
		// Properties are applied after construction; a null map leaves the bean as the constructor
		// made it.
		setProperties(result, properties);
		return result;
	}

	/**
	 * Names without a setter are skipped.
	 */
	public static void setProperties(Object bean, Map<String, String> properties) {
		if (properties != null) {
			// The true flag makes Spring ignore names that have no writable property, while a
			// value that cannot be converted still throws.
			new BeanWrapperImpl(bean).setPropertyValues(new MutablePropertyValues(properties), true);
		}
	}

	public static void setProperty(Object bean, String name, Object value) {
		// An unknown property or an unconvertible value throws a BeansException rather than being
		// skipped.
		new BeanWrapperImpl(bean).setPropertyValue(name, value);
	}

	/**
	 * A property that the bean cannot read gives null.
	 */
	public static Object getProperty(Object bean, String name) {
		BeanWrapper wrapper = new BeanWrapperImpl(bean);
		// The readability check turns a missing getter into null instead of an exception.
		return wrapper.isReadableProperty(name) ? wrapper.getPropertyValue(name) : null;
	}
}
