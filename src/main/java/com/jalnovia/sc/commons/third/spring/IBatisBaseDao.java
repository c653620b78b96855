package com.jalnovia.sc.commons.third.spring;

import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;

/**
 * 基于ibatis开发的DAO基类
 */
public abstract class IBatisBaseDao extends SqlMapClientDaoSupport {
	

}
