/*
 * Concatenates two strings; a null head or tail becomes the text null.
 */
package com.jalnovia.sc.tools.web.util;

/**
 * 表达式语言常用处理动作封装
 */
public class ELUtil {
	
	public static String append(String head,String tail){
		return new StringBuilder(String.valueOf(head)).append(tail).toString();
	}
}
