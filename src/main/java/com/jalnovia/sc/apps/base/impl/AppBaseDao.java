package com.jalnovia.sc.apps.base.impl;

import com.jalnovia.sc.apps.base.IAppBaseDao;
import com.jalnovia.sc.apps.log.processor.XFrameLogSupport;

/**
 * 数据访问对象基类定义
 * 
 */
public abstract class AppBaseDao extends XFrameLogSupport implements IAppBaseDao {

}
