package com.jalnovia.sc.apps.xframe.command;

import com.jalnovia.sc.apps.xframe.XFrameAction;
import com.jalnovia.sc.apps.xframe.util.LogCglibHandler;

public class CglibCommand extends AbstractFactoryCommand {

	public Object handleObject(XFrameAction action, Object target) {
		// The proxy extends the bean's class and runs every call on the bean itself.
		LogCglibHandler lch = new LogCglibHandler(target);
		return lch.buildTarget(target.getClass());
	}

}
