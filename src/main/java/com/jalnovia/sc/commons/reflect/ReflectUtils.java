/*
 * Resolves classes and classpath resources through one class loader choice: the current thread's
 * context loader first, and this class's own loader as the fallback.
 */
package com.jalnovia.sc.commons.reflect;

import java.io.InputStream;

/**
 * 类装载与类路径资源的工具类
 */
public abstract class ReflectUtils {

	private ReflectUtils() {}

	/**
	 * The thread's context class loader, else the loader of this class.
	 */
	public static ClassLoader getClassLoader() {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		// In a servlet container the context loader usually sees the web application's classes;
		// the fallback covers threads that have none set.
		return loader != null ? loader : ReflectUtils.class.getClassLoader();
	}

	/**
	 * 读取classpath下的资源，路径可以以"/"开头
	 * @return InputStream，资源不存在时为null
	 */
	public static InputStream getResource(String path) {
		if (path == null) {
			return null;
		}
		// ClassLoader resource names take no leading slash, so "/xframe-user-config.xml" is looked
		// up as "xframe-user-config.xml".
		String name = path.startsWith("/") ? path.substring(1) : path;
		return getClassLoader().getResourceAsStream(name);
	}

	public static Class<?> forName(String className) throws ClassNotFoundException {
		// The true flag initializes the class, so its static initializers run on lookup.
		return Class.forName(className, true, getClassLoader());
	}
}
