package com.jalnovia.sc.tools.config;

/**
 * 属性配置的加密解密类的支持类
 */
public interface SecuritySupport {
	
	/**
	 * 加密串与已加密串的匹配式
	 */
	final String ENCRYPT_REGEX = "<pwd>.*</pwd>";
	/**
	 * Requires at least one character between the tags, and .+ is greedy, so it spans from the
	 * first <pwd> to the last </pwd>.
	 */
	final String DECRYPT_REGEX = "<pwd>.+</pwd>";	
	
	/**
	 * 对于 <pwd>test</pwd>加密
	 * @param property
	 * @return 加密后的串
	 */
	String encryptProperty(String property);
	
	/**
	 * 对属性进行解密
	 * @param property 加密后的串
	 * @return 原始属性串
	 */
	String decryptProperty(String property);
}
