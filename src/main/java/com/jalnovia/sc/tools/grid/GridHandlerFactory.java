/*
 * Holds one process-wide GridHandler in a static field, set by initHandlerFactory from
 * GridServlet.init. getInstance lazily creates the single factory under a lock, and getGridHandler
 * returns null until initHandlerFactory has run.
 */
package com.jalnovia.sc.tools.grid;

public class GridHandlerFactory {

	private static GridHandlerFactory _instance;
	private static GridHandler gridHandler;
	private static Object lock = new Object();
	
	private GridHandlerFactory() {
	}

	public GridHandler getGridHandler() {
		return gridHandler;
	}

	/**
	 * 单例
	 * 
	 * @return
	 */
	public static GridHandlerFactory getInstance() {
		if (_instance == null) {
			synchronized (lock) {
				if (_instance == null) {
					_instance = new GridHandlerFactory();
				}
			}
		}
		return _instance;
	}

	/**
	 * 初始化工厂
	 * 
	 * @param handler 
	 */
	public static void initHandlerFactory(GridHandler handler) {
		gridHandler = handler;
		getInstance();
	}

}
