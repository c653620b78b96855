/*
 * Test service on AppBaseService. place returns its item with a "placed:" prefix, and fail always
 * throws IllegalStateException("no stock"). rescue looks up IBar through the inherited getBean and
 * turns that bean's exception into a return value.
 */
package com.jalnovia.sc.apps.xframe.impl;

import com.jalnovia.sc.apps.base.impl.AppBaseService;
import com.jalnovia.sc.apps.xframe.IBar;
import com.jalnovia.sc.apps.xframe.IOrderService;

public class OrderServiceImpl extends AppBaseService implements IOrderService {
	public String place(String item) { return "placed:" + item; }

	public void fail() { throw new IllegalStateException("no stock"); }

	/**
	 * With BarImpl behind IBar, fail always throws, so this returns "rescued:bad bar"; "not
	 * failed" comes back only if the bean returns normally.
	 */
	public String rescue() {
		try {
			((IBar) getBean(IBar.class)).fail();
			return "not failed";
		} catch (IllegalArgumentException e) {
			return "rescued:" + e.getMessage();
		}
	}
}
