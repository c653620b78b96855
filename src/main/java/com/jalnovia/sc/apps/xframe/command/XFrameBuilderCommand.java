/*
 * Creates the raw bean using the builder registered for the configured container, or the default
 * builder when the bean has no config, and then copies that builder's bean path onto the action.
 */
package com.jalnovia.sc.apps.xframe.command;

import com.jalnovia.sc.apps.xframe.XFrameAction;
import com.jalnovia.sc.apps.xframe.XFrameBuilder;
import com.jalnovia.sc.apps.xframe.config.XFrameConfig;
import com.jalnovia.sc.apps.xframe.model.BeanConfig;

public class XFrameBuilderCommand extends AbstractFactoryCommand {
	
	public Object handleObject(XFrameAction action, Object target) {
		XFrameConfig cfg = XFrameConfig.getInstance();
		BeanConfig beanConfig = cfg.getBeanConfig(action.getBeanName());
		XFrameBuilder builder = null;
		if (beanConfig != null) {
			builder = cfg.getBuilder(beanConfig.getContainer());
			// A container or group that is switched off has no builder.
			if (builder == null) {
				throw new NullPointerException(new StringBuilder("can't find builder of container:")
						.append(beanConfig.getContainer()).toString());
			}
		} else {
			builder = cfg.getDefaultBuilder();
		}
		// Example: a config named a with mapping b builds b, with no mapping it builds a, and an
		// unconfigured bean builds under the requested name.
		String beanName = action.getBeanName();
		if (beanConfig != null) { // 首先查找配置文件
			beanName = beanConfig.getMapping() == null ? beanConfig.getName()
					: beanConfig.getMapping();
		}
		Object result = builder.buildBean(beanName);
		// Read right after buildBean, so the path comes from the builder that made this bean.
		action.setBeanPath(builder.getBeanPath());
		return result;
	}

}
