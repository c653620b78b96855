package com.jalnovia.sc.commons.util;

import java.util.List;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * 字符串工具类，通用部分交给Spring的StringUtils
 */
public abstract class StringUtils {

	private StringUtils() {}

	public static boolean hasLength(String str) {
		return org.springframework.util.StringUtils.hasLength(str);
	}

	public static boolean hasText(String str) {
		return org.springframework.util.StringUtils.hasText(str);
	}

	public static String[] tokenizeToStringArray(String str, String delimiters) {
		return org.springframework.util.StringUtils.tokenizeToStringArray(str, delimiters);
	}

	/**
	 * @return the parts before and after the first delimiter, null when it is absent
	 */
	public static String[] split(String toSplit, String delimiter) {
		return org.springframework.util.StringUtils.split(toSplit, delimiter);
	}

	public static String capitalize(String str) {
		return org.springframework.util.StringUtils.capitalize(str);
	}

	/**
	 * 去掉首尾的空白字符
	 */
	public static String trimWhite(String str) {
		return org.springframework.util.StringUtils.trimWhitespace(str);
	}

	/**
	 * Turns XML entities back into their characters, for text put inside CDATA, where "]]>" is
	 * split so the section stays whole.
	 */
	public static String escapeFromXML(String str) {
		return StringEscapeUtils.unescapeXml(str).replace("]]>", "]]]]><![CDATA[>");
	}

	/**
	 * GridServlet的数据应答：&lt;DATA&gt;&lt;COUNT&gt;总数&lt;/COUNT&gt;&lt;ROW&gt;&lt;CELL&gt;…
	 */
	public static String getXmlData(List<String[]> rows, int count) {
		StringBuffer buffer = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		buffer.append("<DATA><COUNT>").append(count).append("</COUNT>");
		for (String[] row : rows) {
			buffer.append("<ROW>");
			for (String cell : row) {
				buffer.append("<CELL>").append(StringEscapeUtils.escapeXml(cell)).append("</CELL>");
			}
			buffer.append("</ROW>");
		}
		return buffer.append("</DATA>").toString();
	}
}
