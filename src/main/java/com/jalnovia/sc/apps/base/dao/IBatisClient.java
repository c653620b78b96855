/*
 * Builds one shared iBatis SqlMapClientTemplate when the class loads. It wires a DBCP
 * BasicDataSource, set from the XFrameConfig driver, url, user and password properties, to a
 * SqlMapClient parsed from the resource named by xframe.dao.config. Callers reach the template
 * only through getInstance().getTemplate(), and it is never replaced after construction.
 */
package com.jalnovia.sc.apps.base.dao;

import com.jalnovia.sc.apps.xframe.config.XFrameConfig;
import com.ibatis.common.resources.Resources;
import com.ibatis.sqlmap.client.SqlMapClient;
import com.ibatis.sqlmap.client.SqlMapClientBuilder;

import java.io.IOException;
import java.io.Reader;

import org.apache.commons.dbcp.BasicDataSource;
import org.springframework.orm.ibatis.SqlMapClientTemplate;

/**
 * 
 * iBatis操作的封装
 * 
 */
public final class IBatisClient {

	private SqlMapClientTemplate template;

	/**
	 * Created during class initialisation, so a config resource that cannot be read throws
	 * IllegalArgumentException there, and Java reports it as an ExceptionInInitializerError on the
	 * first use of the class.
	 */
	private static final IBatisClient _instance = new IBatisClient();

	private IBatisClient() {
		BasicDataSource dataSource = new BasicDataSource();
		dataSource.setDriverClassName(XFrameConfig.getInstance().getProperty("xframe.dao.driver"));
		dataSource.setUrl(XFrameConfig.getInstance().getProperty("xframe.dao.url"));
		dataSource.setUsername(XFrameConfig.getInstance().getProperty("xframe.dao.user"));
		dataSource.setPassword(XFrameConfig.getInstance().getProperty("xframe.dao.password"));
		String resource = XFrameConfig.getInstance().getProperty("xframe.dao.config");
		Reader reader = null;
		try {
			reader = Resources.getResourceAsReader(resource);
		} catch (IOException e) {
			e.printStackTrace();
			throw new IllegalArgumentException("read ibatis config file failed.");
		}
		// The reader has to stay open until the map is built. A failure while closing it
		// afterwards is ignored, because the SqlMapClient already exists.
		SqlMapClient sqlMap = SqlMapClientBuilder.buildSqlMapClient(reader);
		try {
			reader.close();
		} catch (IOException e) {
		}
		SqlMapClientTemplate template = new SqlMapClientTemplate();
		template.setDataSource(dataSource);
		template.setSqlMapClient(sqlMap);
		this.template = template;
	}

	public static IBatisClient getInstance() {
		return _instance;
	}

	/**
	 * 得到SqlMapClientTemplate，用于进行sql
	 * 
	 * @return
	 */
	public SqlMapClientTemplate getTemplate() {
		return this.template;
	}

}
