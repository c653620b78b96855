/*
 * Loads a properties stream once, at construction, and serves its values by key, as the live
 * Properties object, as a copied map, or as raw objects. A value wrapped in <pwd>…</pwd> holds the
 * Base64 text of its UTF-8 bytes. encryptProperty wraps plain text that way and decryptProperty
 * unwraps it. When the security flag is true, the constructor decrypts every loaded value, so
 * later reads return plain text.
 */
package com.jalnovia.sc.tools.config;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.Base64;
import java.util.Properties;

/**
 * 属性文件的读取类，构造时即装载。加密的属性值写作&lt;pwd&gt;Base64编码的原文&lt;/pwd&gt;，
 * isSecurity为true时装载后即解密
 */
public class PropertiesManager implements SecuritySupport, ConfigService {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	private final Properties properties = new Properties();

	public PropertiesManager(InputStream in) {
		this(in, Boolean.FALSE);
	}

	/**
	 * A null flag counts as false. The stream is not closed here. A load failure is rethrown
	 * unchecked, so no manager is returned.
	 */
	public PropertiesManager(InputStream in, Boolean isSecurity) {
		try {
			properties.load(in);
		} catch (IOException e) {
			throw new IllegalStateException("can't load properties", e);
		}
		if (Boolean.TRUE.equals(isSecurity)) {
			// stringPropertyNames returns a separate set, so rewriting values inside the loop does
			// not disturb the iteration.
			for (String key : properties.stringPropertyNames()) {
				properties.setProperty(key, decryptProperty(properties.getProperty(key)));
			}
		}
	}

	public Properties getProperties() {
		return properties;
	}

	/**
	 * Builds a new HashMap on each call, so changing it does not affect the loaded properties.
	 */
	public Map<String, String> getPropertyMap() {
		Map<String, String> result = new HashMap<String, String>();
		for (String key : properties.stringPropertyNames()) {
			result.put(key, properties.getProperty(key));
		}
		return result;
	}

	public String getString(String key) {
		return properties.getProperty(key);
	}

	/**
	 * @param property the plain text, with or without the &lt;pwd&gt; tags
	 * @return &lt;pwd&gt;the text in Base64&lt;/pwd&gt;
	 */
	public String encryptProperty(String property) {
		// Strips existing tags first so that wrapped input is not wrapped twice; for example abc
		// becomes <pwd>YWJj</pwd>.
		String plain = property.matches(DECRYPT_REGEX) ? strip(property) : property;
		return "<pwd>" + Base64.getEncoder().encodeToString(plain.getBytes(UTF8)) + "</pwd>";
	}

	/**
	 * A value that is not of the form &lt;pwd&gt;…&lt;/pwd&gt; is returned as it is.
	 */
	public String decryptProperty(String property) {
		if (property == null || !property.matches(DECRYPT_REGEX)) {
			return property;
		}
		// strip drops the five characters of <pwd> and the six of </pwd>, so <pwd>YWJj</pwd>
		// decodes YWJj back to abc. If the inner text is not valid Base64, decode throws
		// IllegalArgumentException.
		return new String(Base64.getDecoder().decode(strip(property)), UTF8);
	}

	private static String strip(String property) {
		return property.substring("<pwd>".length(), property.length() - "</pwd>".length());
	}

	public Object getObject(String key) {
		return properties.get(key);
	}

	public void setProperty(String key, String value) {
		properties.setProperty(key, value);
	}

	public String getProperty(String key) {
		return getString(key);
	}
}
