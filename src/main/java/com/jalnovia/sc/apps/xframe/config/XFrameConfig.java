/*
 * Holds the parsed xframe configuration as one shared instance. createXFrameConfig reads the
 * config files once and builds the container builders; getInstance then serves builders, bean
 * configs, the factory and constants, and returns null until that has run. A single-container
 * group yields its container's builder, and a multi-container group yields a GroupBuilder over its
 * enabled members. The default builder is chosen after the group builders exist, because it may
 * reuse one of them.
 */
package com.jalnovia.sc.apps.xframe.config;

import com.jalnovia.sc.apps.xframe.XFrameBuilder;
import com.jalnovia.sc.apps.xframe.XFrameFactory;
import com.jalnovia.sc.apps.xframe.builder.GroupBuilder;
import com.jalnovia.sc.apps.xframe.model.BeanConfig;
import com.jalnovia.sc.apps.xframe.model.BuilderConfig;
import com.jalnovia.sc.apps.xframe.model.ContainerConfig;
import com.jalnovia.sc.apps.xframe.model.GroupConfig;
import com.jalnovia.sc.commons.reflect.JavaBeanUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * Description: xframe配置文件管理类，是一个线程安全的单例实现
 * </p>
 */
public final class XFrameConfig {
	private static final Log log = LogFactory.getLog(XFrameConfig.class);

	/**
	 * Set by the first createXFrameConfig call; later calls keep it and ignore their own path.
	 */
	private static XFrameConfig _instance = null;

	private XFrameBuilder defaultBuilder;

	/**
	 * Keyed by group name, which for a bare container is that container's name; groups without a
	 * builder have no entry.
	 */
	private Map<String, XFrameBuilder> builders;

	private Map<String, BeanConfig> beans;

	private XFrameFactory factory;

	private Map<String, String> properties;

	/**
	 * 装载系统配置和用户配置文件
	 * 
	 * @param userConfig
	 *            配置文件可以放在classpath路径下
	 */
	private XFrameConfig(String userConfig) {
		XFrameConfigFile configFile = new XFrameConfigFile(userConfig);
		builders = getBuilders(configFile);
		// Must follow getBuilders, since getDefaultBuilder reads the builders map through
		// getBuilder and would throw on a null map.
		defaultBuilder = getDefaultBuilder(configFile);
		beans = configFile.getXframeBean();
		factory = configFile.getXFrameFactory();
		properties = configFile.getXframeConstant();
	}

	/**
	 * 装载系统配置和用户配置文件
	 * 
	 * @param userConfig
	 *            配置文件可以放在classpath路径下
	 */
	public synchronized static void createXFrameConfig(String userConfig) {
		if (_instance != null) 
			return;
		_instance = new XFrameConfig(userConfig);
	}

	public static XFrameConfig getInstance() {
		return _instance;
	}
	
	/**
	 * Builds and initializes a builder for each group that has containers; empty groups and
	 * switched-off groups get no entry.
	 */
	private Map<String, XFrameBuilder> getBuilders(XFrameConfigFile configFile) {
		Map<String, XFrameBuilder> result = new HashMap<String, XFrameBuilder>();
		Map<String, GroupConfig> groups = configFile.getXframeGroup();
		if (log.isDebugEnabled()) {
			log.debug("convert group config to XFrameBuilder first.");
		}
		for (String key : groups.keySet()) {
			GroupConfig g = groups.get(key);
			if (g.getContainers().size() > 0) {
				XFrameBuilder b = null;
				if (g.getContainers().size() == 1) { // 单container组
					ContainerConfig cConfig = g.getContainers().get(0);
					if (log.isDebugEnabled()) {
						log.debug(new StringBuilder(
								"single container group, name:").append(
								cConfig.getName()).append(",status:").append(
								cConfig.isOn()).toString());
					}
					// Only the container's own on flag counts here; the group flag is not read.
					if (cConfig.isOn()) {
						b = this.buildXFrameBuilder(configFile, cConfig);
						b.initialize();
					}
				} else { // 复合组
					if (log.isDebugEnabled()) {
						log.debug(new StringBuilder(
								"group container group, name:").append(key)
								.append(",status:").append(g.isOn()).toString());
					}
					// The group flag gates the whole group, and member flags filter members; if
					// every member is off, the GroupBuilder still gets an empty list.
					if (g.isOn()) {
						List<XFrameBuilder> bs = new ArrayList<XFrameBuilder>();
						for (ContainerConfig cConfig : g.getContainers()) {
							if (cConfig.isOn()) {
								XFrameBuilder each = this.buildXFrameBuilder(
										configFile, cConfig);
								each.initialize();
								bs.add(each);
							}
						}
						b = new GroupBuilder(g.getRoute(), bs);
					}
				}
				if (b != null) {
					result.put(key, b);
				}
			}
		}
		return result;
	}

	/**
	 * The container's tag name must equal some builder's prefix, e.g. a foo container needs prefix
	 * foo; that builder type is instantiated with the container's merged properties, and an
	 * unmatched tag throws NullPointerException.
	 */
	private XFrameBuilder buildXFrameBuilder(XFrameConfigFile configFile,
			ContainerConfig config) {
		Map<String, BuilderConfig> builders = configFile.getXframeBuilder();
		BuilderConfig bConfig = builders.get(config.getContainer());
		if (bConfig == null) {
			throw new NullPointerException(new StringBuilder(
					"can't find container name of:").append(config
					.getContainer()).toString());
		}
		return (XFrameBuilder) JavaBeanUtils.newInstance(bConfig.getType(),
				config.getProperties());
	}

	/**
	 * Matches xframe.frame.default.builder against either the tag or the name of each
	 * single-container group; if several match, the last in HashMap iteration order wins.
	 */
	private XFrameBuilder getDefaultBuilder(XFrameConfigFile configFile) {
		Map<String, GroupConfig> groups = configFile.getXframeGroup();
		String defaultConstant = configFile.getXframeConstant().get(
				"xframe.frame.default.builder");
		XFrameBuilder defaultBuilder = null;
		if (log.isDebugEnabled()) {
			log.debug(new StringBuilder(
					"build a default builder for xframe factory, the default container name is:")
					.append(defaultConstant).toString());
			log.debug("look up default container from user config first:");
		}
		for (String key : groups.keySet()) {
			GroupConfig g = groups.get(key);
			if (g.getContainers().size() == 1) { // 单容器组
				ContainerConfig cConfig = g.getContainers().get(0);
				if (cConfig.getContainer().equals(defaultConstant)) {
					if (log.isDebugEnabled()) {
						log.debug(new StringBuilder(
								"find out the default container from user config:")
								.append(cConfig.getName()).toString());
					}
					// Single-container groups are keyed by container name, so this finds the
					// builder from getBuilders, or null if that container was off.
					defaultBuilder = this.getBuilder(cConfig.getName());
				}
				if (cConfig.getName().equals(defaultConstant)) {
					defaultBuilder = this.getBuilder(cConfig.getName());
				}
			}
		}
		if (log.isDebugEnabled()) {
			log.debug(new StringBuilder("look up over, the defaultBuilder is:")
					.append(defaultBuilder).toString());
		}
		// Without a usable match, a fresh builder is created and initialized from the definition
		// whose prefix equals the constant, with no container properties.
		if (defaultBuilder == null) {
			BuilderConfig cfg = configFile.getXframeBuilder().get(
					defaultConstant);
			if (cfg == null) {
				throw new NullPointerException(new StringBuilder(
						"can't find builder name of:").append(defaultConstant)
						.toString());
			}
			defaultBuilder = (XFrameBuilder) JavaBeanUtils.newInstance(cfg
					.getType());
			defaultBuilder.initialize();
		}
		return defaultBuilder;
	}
	
	public XFrameBuilder getBuilder(String name) {
		return this.builders.get(name);
	}

	public XFrameBuilder getDefaultBuilder() {
		return this.defaultBuilder;
	}

	public BeanConfig getBeanConfig(String name) {
		return this.beans.get(name);
	}

	public XFrameFactory getXFrameFactory() {
		return this.factory;
	}

	public String getProperty(String key) {
		return this.properties.get(key);
	}
	
	public Map<String, String> getProperties() {
		return this.properties;
	}
}
