/*
 * Wraps a Spring XmlBeanFactory loaded from a classpath XML file and hands out its beans by name.
 * The full constructor builds the factory first. When property file names are given, it reads each
 * file through PropertiesManager with the isSecurity flag and applies the results to the factory
 * as placeholder values. getBean then reads from that one factory.
 */
package com.jalnovia.sc.commons.third.spring;

import com.jalnovia.sc.commons.reflect.ReflectUtils;
import com.jalnovia.sc.tools.config.PropertiesManager;

import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.config.PropertyPlaceholderConfigurer;
import org.springframework.beans.factory.xml.XmlBeanFactory;
import org.springframework.core.io.ClassPathResource;

/**
 * 对spring bean工厂的包装类
 *
 */
public class SpringContainer {
	
	private static Log log = LogFactory.getLog(SpringContainer.class);

	private XmlBeanFactory factory;
	
	/**
	 * 完整的spring配置文件名
	 * @param beanCfgFile String
	 */
	public SpringContainer(String beanCfgFile) {
		// No property files are given, so ${...} placeholders in the XML stay unreplaced.
		this(beanCfgFile, null, false);
	}
	
	public SpringContainer(String beanCfgFile, String [] properties) {
		this(beanCfgFile, properties, false);
	}
	
	/**
	 * 配置文件中可能含有变量，下面通过properties置换
	 * @param beanCfgFile 配置文件名称
	 * @param properties 相对路径的属性配置文件名称
	 * @param isSecurity 属性配置是否加密
	 */
	public SpringContainer(String beanCfgFile, String [] properties, Boolean isSecurity) {
		// The factory must exist before the placeholder configurer below can post-process it.
		factory = new XmlBeanFactory(new ClassPathResource(beanCfgFile));
		if (properties != null) {
			PropertyPlaceholderConfigurer cfg = new PropertyPlaceholderConfigurer();
			Properties [] propertiesArray = new Properties[properties.length];
			// propertiesArray keeps the same order as the file names passed in.
			for (int i = 0; i < properties.length; i++ ) {
				InputStream in = ReflectUtils.getResource(properties[i]);
				PropertiesManager manager = new PropertiesManager(in, isSecurity);
				propertiesArray[i] = manager.getProperties();
			}
			cfg.setPropertiesArray(propertiesArray);	
			//必须执行，否则配置文件中的变量将不会被替换
			cfg.postProcessBeanFactory(factory);
			return ;
		}
	}
	
	/**
	 * 获取对应的对象
	 * @param beanName bean的名称，通过对应的名称获取spring中的类
	 * @return Object
	 */
	public Object getBean(String beanName) {
		try {
			// Any lookup failure, such as an unknown name or a bean that fails to build, is
			// logged. It is then rethrown as an IllegalStateException naming the bean, without the
			// original exception as its cause.
			return factory.getBean(beanName);
		} catch (Exception e) {
			if (log.isErrorEnabled())
				log.error(e);
			throw new IllegalStateException("can't found the object for bean name is:" + beanName);
		}
	}
}
