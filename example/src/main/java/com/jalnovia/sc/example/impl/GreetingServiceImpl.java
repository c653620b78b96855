package com.jalnovia.sc.example.impl;

import com.jalnovia.sc.example.IGreetingService;

public class GreetingServiceImpl implements IGreetingService {

	private String greeting;

	public void setGreeting(String greeting) {
		this.greeting = greeting;
	}

	public String greet(String name) {
		return greeting + ", " + (name == null ? "guest" : name);
	}
}
