/*
 * Service contract with one greeting method, used by the logging tests.
 */
package com.jalnovia.sc.apps.log.web;

import com.jalnovia.sc.apps.base.IAppBaseService;

public interface IGreetService extends IAppBaseService {

	public String greet(String name);
}
