/*
 * Bean contract with a name and a reference to an IBar, used to check value and reference
 * injection from XFrame config.
 */
package com.jalnovia.sc.apps.xframe;

public interface IFoo {
	String getName();

	IBar getBar();
}
