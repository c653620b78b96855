package com.jalnovia.sc.apps.base;

import com.jalnovia.sc.apps.log.ILogSupport;

/**
 * 业务逻辑基类接口
 * 
 */
public interface IAppBaseService extends ILogSupport {

}
