/*
 * Contract for one bean-creation step that turns an object into the next.
 */
package com.jalnovia.sc.apps.xframe.command;

import com.jalnovia.sc.apps.xframe.XFrameAction;

public interface BeanFactoryCommand {
	public Object handleObject(XFrameAction action, Object target);
}
