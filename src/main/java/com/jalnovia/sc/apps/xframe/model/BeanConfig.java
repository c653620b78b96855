/*
 * Holds one bean entry's name, container and mapping attributes along with its properties, which
 * are keyed by property name and iterate in the order they were added.
 */
package com.jalnovia.sc.apps.xframe.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * &lt;bean name="" container="" mapping=""&gt; with its property children in document order.
 */
public class BeanConfig {
	private String name;
	private String container;
	private String mapping;
	/**
	 * A LinkedHashMap keeps insertion order; adding a name that is already present replaces its
	 * PropertyConfig but keeps its original position.
	 */
	private Map<String, PropertyConfig> properties = new LinkedHashMap<String, PropertyConfig>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContainer() {
		return container;
	}

	public void setContainer(String container) {
		this.container = container;
	}

	public String getMapping() {
		return mapping;
	}

	public void setMapping(String mapping) {
		this.mapping = mapping;
	}

	/**
	 * Returns the live map, so any change made through it alters this config.
	 */
	public Map<String, PropertyConfig> getProperties() {
		return properties;
	}

	public void addProperty(String name, PropertyConfig property) {
		properties.put(name, property);
	}
}
