/*
 * Injects configured properties into a bean. It looks up the bean's config by name and, for each
 * property, sets either its literal string or the bean that its ref names, fetched from the
 * action's factory. The same target comes back in every case, untouched when there is no config or
 * property map.
 */
package com.jalnovia.sc.apps.xframe.command;

import com.jalnovia.sc.apps.xframe.XFrameAction;
import com.jalnovia.sc.apps.xframe.config.XFrameConfig;
import com.jalnovia.sc.apps.xframe.model.BeanConfig;
import com.jalnovia.sc.apps.xframe.model.PropertyConfig;
import com.jalnovia.sc.commons.reflect.JavaBeanUtils;

import java.util.Map;

public class PropertyCommand extends AbstractFactoryCommand {

	public Object handleObject(XFrameAction action, Object target) {
		BeanConfig beanConfig = XFrameConfig.getInstance().getBeanConfig(action.getBeanName());
		if(beanConfig != null){
			Map<String, PropertyConfig> properties = beanConfig.getProperties();
			if(properties != null){
				for(String key : properties.keySet()){
					PropertyConfig cfg = properties.get(key);
					Object value = null;
					// The value is used as given only when getIsString holds; otherwise ref is
					// resolved as a bean name.
					if(cfg.getIsString()){
						value = cfg.getValue();
					}else{
						value = action.getFactory().getBean(cfg.getRef());
					}
					JavaBeanUtils.setProperty(target, cfg.getName(), value);
				}
				return target;
			}
		}
		return target;
	}
}
