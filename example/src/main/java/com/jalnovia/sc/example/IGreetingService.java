package com.jalnovia.sc.example;

/**
 * Example service, built by XFrame from /xframe-user-config.xml.
 */
public interface IGreetingService {

	String greet(String name);
}
