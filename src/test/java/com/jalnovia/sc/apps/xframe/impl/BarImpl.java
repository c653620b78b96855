/*
 * Plain IBar bean with a settable name whose fail always throws IllegalArgumentException("bad
 * bar").
 */
package com.jalnovia.sc.apps.xframe.impl;

import com.jalnovia.sc.apps.xframe.IBar;

public class BarImpl implements IBar {
	private String name;

	public String getName() { return name; }

	public void setName(String name) { this.name = name; }

	public void fail() { throw new IllegalArgumentException("bad bar"); }
}
