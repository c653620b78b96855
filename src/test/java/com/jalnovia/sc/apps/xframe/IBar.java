/*
 * Contract for a named test bean whose fail method throws, so tests can check that errors from
 * framework-built beans reach the caller.
 */
package com.jalnovia.sc.apps.xframe;

public interface IBar {
	String getName();

	void fail();
}
