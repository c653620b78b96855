/*
 * Keeps one shared instance holding the button permission handler that ButtonTag consults; a null
 * handler is replaced by ButtonTagHandler.NULL.
 */
package com.jalnovia.sc.tools.web.taglib.tags;

public final class ButtonTagUtils {
	
	private static ButtonTagUtils _instance;

	private ButtonTagHandler tagHandler;
	
	private ButtonTagUtils(ButtonTagHandler tagHandler) {
		this.tagHandler = tagHandler == null ? ButtonTagHandler.NULL : tagHandler;
	}
	
	/**
	 * <p>创建实例</p>
	 * @param tagHandler
	 */
	public static synchronized void createInstance(ButtonTagHandler tagHandler) {
		_instance = new ButtonTagUtils(tagHandler);
	}

	/**
	 * <p>
	 * 获得实例
	 * </p>
	 * 
	 * @return 实例
	 */
	protected static ButtonTagUtils getInstance() {
		// If createInstance has not run, an instance with the allow-all handler is made; a later
		// createInstance call replaces it.
		if (_instance == null) {
			_instance = new ButtonTagUtils(ButtonTagHandler.NULL);
		}
		return _instance;
	}
	
	protected ButtonTagHandler getTagHandler() {
		return tagHandler;
	}
	
	
}
