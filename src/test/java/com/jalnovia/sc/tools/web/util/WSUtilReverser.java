/*
 * Reverses a string; the SOAP tests deploy it as the Reverser service.
 */
package com.jalnovia.sc.tools.web.util;

public class WSUtilReverser {
	public String reverse(String s) {
		return new StringBuilder(s).reverse().toString();
	}
}
