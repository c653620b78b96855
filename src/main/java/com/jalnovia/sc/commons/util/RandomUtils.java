/*
 * Produces random digit strings through commons-lang.
 */
package com.jalnovia.sc.commons.util;

import org.apache.commons.lang.RandomStringUtils;

/**
 * 随机串工具类
 */
public abstract class RandomUtils {

	private RandomUtils() {}

	/**
	 * @return count random digits
	 */
	public static String randomNumeric(int count) {
		// Count 4 gives something like "0381", with leading zeros kept; a negative count makes
		// commons-lang throw IllegalArgumentException.
		return RandomStringUtils.randomNumeric(count);
	}
}
