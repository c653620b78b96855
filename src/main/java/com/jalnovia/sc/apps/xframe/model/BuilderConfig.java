package com.jalnovia.sc.apps.xframe.model;

/**
 * &lt;builder prefix="" type=""/&gt;: a container tag name and the XFrameBuilder class it uses.
 */
public class BuilderConfig {
	private String prefix;
	private String type;

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String toString() {
		return prefix + ":" + type;
	}
}
