/*
 * Returns the name after hello and a space, so bob gives hello bob.
 */
package com.jalnovia.sc.apps.log.web.impl;

import com.jalnovia.sc.apps.base.impl.AppBaseService;
import com.jalnovia.sc.apps.log.web.IGreetService;

public class GreetServiceImpl extends AppBaseService implements IGreetService {

	public String greet(String name) {
		return "hello " + name;
	}
}
