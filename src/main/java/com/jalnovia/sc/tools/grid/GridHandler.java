package com.jalnovia.sc.tools.grid;

import java.util.List;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;

public interface GridHandler {
	
	/**
	 * 得到grid url
	 * 
	 * 获取grid查询的地址
	 * 
	 * @return
	 */
	public String getGridUrl();
	
	/**
	 * 设置grid url
	 * 
	 * @param gridUrl
	 */
	public void setGridUrl(String gridUrl);

	/**
	 * 通过grid name 得到grid 配置 
	 *  
	 * @param gridName
	 * @return
	 */
	public GridConfig getGridConfig(String gridName);

	/**
	 * 处理grid 配置
	 *  
	 * @param grid
	 * @param request
	 * @return
	 */
	public GridConfig handleGridConfig(GridConfig grid, javax.servlet.http.HttpServletRequest request);


	/**
	 * 初始化方法
	 * 
	 * @param config
	 */
	public void initialize(ServletConfig config);


	/**
	 * 得到grid数据
	 * 
	 * @param gridPageUtil
	 * @param request
	 * @return
	 */
	List<Map> getRecord(GridPageUtil gridPageUtil, HttpServletRequest request);


	/**
	 * 得到grid数据条数 
	 * 
	 * @param gridPageUtil
	 * @param request
	 * @return
	 */
	int getRecordCount(GridPageUtil gridPageUtil, HttpServletRequest request);

	/**
	 * 获取数据(转换)处理器
	 * 
	 * @return
	 */
	public GridRowHandler getRowHandler();
	
	
}
