package com.jalnovia.sc.apps.base;

import com.jalnovia.sc.apps.log.ILogSupport;

/**
 * 数据访问对象基类接口
 * 
 */
public interface IAppBaseDao extends ILogSupport {

}
