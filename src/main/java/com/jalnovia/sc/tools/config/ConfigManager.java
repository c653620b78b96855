/*
 * Passes configuration reads and writes on to the ConfigService given at construction. A null key
 * is rejected with NullPointerException before the service is reached.
 */
package com.jalnovia.sc.tools.config;

/**
 * 配置文件管理类，对一般配置项目的提供该通用的简便访问方法
 */
public final class ConfigManager {

	/**
	 * Set once in the constructor and never checked for null. A null service fails on the first
	 * call.
	 */
	private final ConfigService configService;

	public ConfigManager(ConfigService configService) {
		this.configService = configService;
	}

	/**
	 * 获取配置信息
	 * @param key String
	 * @return Object
	 */
	public Object getConfigObject(String key) {
		if (key == null) {
			throw new NullPointerException(
					"the key is null during get a conifg object from config manager");
		}

		return configService.getObject(key);
	}

	/**
	 * 设置字符串类型的配置属性，value为null时设为空串
	 * @param key String
	 * @param value String
	 */
	public void setConfigProperty(String key, String value) {
		if (key == null) {
			throw new NullPointerException(
					"the key is null during set a conifg property from config manager");
		}

		// A null value becomes an empty string, so the service never receives null from this
		// method.
		configService.setProperty(key, value == null ? "" : value);
	}

	/**
	 * 获取对应的属性配置项
	 * @param key String
	 * @return String
	 */
	public String getConfigProperty(String key) {
		if (key == null) {
			throw new NullPointerException(
					"the key is null during get a conifg property from config manager");
		}

		return configService.getProperty(key);
	}
}
