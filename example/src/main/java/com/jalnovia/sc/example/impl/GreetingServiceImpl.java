/*
 * Builds a greeting by joining a configured greeting, set through setGreeting, with the given
 * name.
 */
package com.jalnovia.sc.example.impl;

import com.jalnovia.sc.apps.base.impl.AppBaseService;
import com.jalnovia.sc.example.IGreetingService;

public class GreetingServiceImpl extends AppBaseService implements IGreetingService {

	private String greeting;

	public void setGreeting(String greeting) {
		this.greeting = greeting;
	}

	public String greet(String name) {
		// Greeting "Hello" with a null name gives "Hello, guest"; an unset greeting gives "null,
		// …".
		return greeting + ", " + (name == null ? "guest" : name);
	}
}
