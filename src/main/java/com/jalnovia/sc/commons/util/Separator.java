/*
 * Separator strings, implicitly public static final. EQUAL, COLUMN and ROW wrap a symbol in pipes.
 * WAVE and TINE are tilde and caret.
 */
package com.jalnovia.sc.commons.util;

/**
 * 系统中的相关分隔符
 */
public interface Separator {

	final String EQUAL = "|###|";
	final String COLUMN = "|$$$|";
	final String ROW = "|@@@|";
	final String WAVE = "\u007E";
	final String TINE = "\u005E";
	final String COMMA = ",";
	final String QUOT = "'";
	final String COLON = ":";
	final String STAR = "*";
	final String UPRIGHT = "|";
	final String CHGROW = "\r\n";
	final String BLANK = " ";
	final String SEMICOLON = ";";
}
