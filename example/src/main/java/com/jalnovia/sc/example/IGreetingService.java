package com.jalnovia.sc.example;

import com.jalnovia.sc.apps.base.IAppBaseService;

/**
 * Example service, built by XFrame from /xframe-user-config.xml; as an IAppBaseService its calls
 * are recorded and logged.
 */
public interface IGreetingService extends IAppBaseService {

	String greet(String name);
}
