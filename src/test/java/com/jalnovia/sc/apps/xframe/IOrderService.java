/*
 * Service contract on IAppBaseService whose calls the tests use to check invoke logging, error
 * propagation and nested bean lookups.
 */
package com.jalnovia.sc.apps.xframe;

import com.jalnovia.sc.apps.base.IAppBaseService;

public interface IOrderService extends IAppBaseService {
	String place(String item);

	void fail();

	String rescue();
}
