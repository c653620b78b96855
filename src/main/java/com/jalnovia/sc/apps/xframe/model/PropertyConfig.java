package com.jalnovia.sc.apps.xframe.model;

/**
 * A bean's &lt;property&gt;: a literal value, or a ref to another bean.
 */
public class PropertyConfig {
	private String name;
	private String value;
	private String ref;

	public PropertyConfig(String value, String ref) {
		this.value = value;
		this.ref = ref;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public String getRef() {
		return ref;
	}

	/**
	 * @return true when no ref is given, so the value is set as it is
	 */
	public boolean getIsString() {
		return ref == null;
	}

	public String toString() {
		return name + "=" + (getIsString() ? value : "ref:" + ref);
	}
}
