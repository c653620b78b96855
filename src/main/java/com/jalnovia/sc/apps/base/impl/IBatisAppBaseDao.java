/*
 * Gives iBatis-backed DAO subclasses the single process-wide SqlMapClientTemplate from
 * IBatisClient, so every subclass shares one data source and SQL map.
 */
package com.jalnovia.sc.apps.base.impl;

import com.jalnovia.sc.apps.base.IAppBaseDao;
import com.jalnovia.sc.apps.base.dao.IBatisClient;

import org.springframework.orm.ibatis.SqlMapClientTemplate;

/**
 * 采用iBatis实现数据访问对象基类定义
 * 
 */
public abstract class IBatisAppBaseDao extends AppBaseDao implements IAppBaseDao {

	protected final SqlMapClientTemplate getSqlMapClientTemplate() {
		return IBatisClient.getInstance().getTemplate();
	}
	
}
