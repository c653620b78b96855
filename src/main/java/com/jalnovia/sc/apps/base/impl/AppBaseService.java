package com.jalnovia.sc.apps.base.impl;

import com.jalnovia.sc.apps.base.IAppBaseService;
import com.jalnovia.sc.apps.log.processor.XFrameLogSupport;

/**
 * 业务逻辑基类定义
 * 
 */
public abstract class AppBaseService extends XFrameLogSupport implements IAppBaseService {

}
