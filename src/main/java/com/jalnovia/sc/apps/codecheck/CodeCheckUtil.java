package com.jalnovia.sc.apps.codecheck;

public abstract class CodeCheckUtil {

	private CodeCheckUtil() {}

	/**
	 * True when the trimmed line starts a comment: "//", "/*" or "*".
	 */
	public static boolean isComment(String line) {
		String s = line.trim();
		return s.startsWith("//") || s.startsWith("/*") || s.startsWith("*");
	}
}
