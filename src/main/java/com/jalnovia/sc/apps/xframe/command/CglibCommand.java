package com.jalnovia.sc.apps.xframe.command;

import com.jalnovia.sc.apps.log.ILogSupport;
import com.jalnovia.sc.apps.xframe.XFrameAction;
import com.jalnovia.sc.apps.xframe.util.LogCglibHandler;

public class CglibCommand extends AbstractFactoryCommand {

	public Object handleObject(XFrameAction action, Object target) {
		// Ignores both action and target; the result depends only on ILogSupport.
		LogCglibHandler lch = new LogCglibHandler();
		return lch.buildTarget(ILogSupport.class);
	}

}
