package com.jalnovia.sc.tools.grid;

public interface GridRowHandler {

	/**
	 * row 数据转换，用于将行对象转换成字符串数组
	 * 
	 * @param obj 行对象
	 * @param grid grid 配置
	 * @return
	 */
	public String[] convertRow(Object obj, GridConfig grid);
}
