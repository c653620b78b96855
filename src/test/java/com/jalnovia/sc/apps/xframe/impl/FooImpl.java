/*
 * IFoo bean whose name and bar are filled through setters; it only gets and sets its two fields,
 * so tests can read back what config injected.
 */
package com.jalnovia.sc.apps.xframe.impl;

import com.jalnovia.sc.apps.xframe.IBar;
import com.jalnovia.sc.apps.xframe.IFoo;

public class FooImpl implements IFoo {
	private String name;
	private IBar bar;

	public String getName() { return name; }

	public void setName(String name) { this.name = name; }

	public IBar getBar() { return bar; }

	public void setBar(IBar bar) { this.bar = bar; }
}
