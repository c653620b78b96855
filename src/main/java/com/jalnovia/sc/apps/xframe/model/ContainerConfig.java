/*
 * Holds one container entry: its tag name, its name, an on flag and string properties kept in
 * insertion order. toString prints all of them for logging.
 */
package com.jalnovia.sc.apps.xframe.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One container element: its tag name, name and on attributes, and its property children.
 */
public class ContainerConfig {
	private String container;
	private String name;
	/**
	 * Starts true, so a container counts as on unless it is explicitly set off.
	 */
	private boolean on = true;
	/**
	 * Insertion order is kept; a repeated key replaces the earlier value and keeps its original
	 * position.
	 */
	private Map<String, String> properties = new LinkedHashMap<String, String>();

	public String getContainer() {
		return container;
	}

	public void setContainer(String container) {
		this.container = container;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isOn() {
		return on;
	}

	public void setOn(boolean on) {
		this.on = on;
	}

	public Map<String, String> getProperties() {
		return properties;
	}

	/**
	 * Returns null for a key that was never added.
	 */
	public String getProperty(String key) {
		return properties.get(key);
	}

	public void addProperty(String key, String value) {
		properties.put(key, value);
	}

	/**
	 * A container "db" named "main" with property url=x prints as
	 * "db:main,on:true,properties:{url=x}".
	 */
	public String toString() {
		return container + ":" + name + ",on:" + on + ",properties:" + properties;
	}
}
