/*
 * Contract for keyed configuration: objects read-only, string properties readable and writable.
 */
package com.jalnovia.sc.tools.config;

public interface ConfigService {
	
	Object getObject(String key);
	
	void setProperty(String key, String value);
	
	String getProperty(String key);

}
