package com.jalnovia.sc.tools.web.util;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 提供相关封装方法<br>
 * 1）拷贝Integer，Long，String，所以不支持其它数据类型<br>
 * 2）不支持null值
 * @see ServletRequest
 * @see HttpServletRequest
 */
public abstract class ServletRequestUtils{
	private final static Log log=LogFactory.getLog(ServletRequestUtils.class);
	 private ServletRequestUtils(){}
	 
	 /**
	 * 设置会话对象至当前会话
	 * @param request servlet请求对象
	 * @param attribute 会话对象属性名
	 * @param object 会话对象属性值
	 */
	public static void setSessionObject(HttpServletRequest request,String attribute,Object object){
		request.getSession().setAttribute(attribute, object);
	}
	
	/**
	 * 从当前会话中获取属性值
	 * @param request servlet请求对象
	 * @param attribute 会话对象属性名
	 * @return 会话对象属性值
	 */
	public static Object getSessionObject(HttpServletRequest request,String attribute){
		return request.getSession().getAttribute(attribute);
	}
	
	/**
	 * 从当前会话中移除属性值
	 * @param request servlet请求对象
	 * @param attribute 会话对象属性名
	 */
	public static void removeSessionObject(HttpServletRequest request,String attribute){
		request.getSession().removeAttribute(attribute);
	}
	
	/**
	 * 从http请求中获取数值参数
	 * @param request servlet请求对象
	 * @param parameter 参数名
	 * @return 参数值
	 */
	public static Integer getIntParameter(ServletRequest request,String parameter){
	    return Integer.parseInt(request.getParameter(parameter));
	  }

	/**
	 * 从http请求中获取数值参数
	 * @param request servlet请求对象
	 * @param parameter 参数名
	 * @param defaultInt 如果拷贝失败，设置为默认值
	 * @return 参数值
	 */
	public static Integer getIntParameter(ServletRequest request,String parameter,Integer defaultInt){
	    try{	
	    	return ServletRequestUtils.getIntParameter(request, parameter);
	    }catch(Exception e){
	    	return defaultInt;
	    }
	  }

	/**
	 * 从http请求中获取数值参数
	 * @param request servlet请求对象
	 * @param parameter 参数名
	 * @return 参数值
	 */
	public static Long getLongParameter(ServletRequest request,String parameter){
	    return Long.parseLong(request.getParameter(parameter));
	  }

	/**
	 * 从http请求中获取数值参数
	 * @param request servlet请求对象
	 * @param parameter 参数名
	 * @param defaultLong 如果拷贝失败，设置为默认值
	 * @return 参数值
	 */
	public static Long getLongParameter(ServletRequest request,String parameter,Long defaultLong){
	    try{
	    	return ServletRequestUtils.getLongParameter(request, parameter);
	    }catch(Exception e){
	    	return defaultLong;
	    }
	  }

	/**
	 * 从http请求中获取字符串参数
	 * @param request servlet请求对象
	 * @param parameter 参数名
	 * @return 参数值，请求中没有该参数时返回null
	 */
	public static String getStringParameter(ServletRequest request,String parameter){
	    return request.getParameter(parameter);
	  }

	/**
	 * 从http请求中获取字符串参数
	 * @param request servlet请求对象
	 * @param parameter 参数名
	 * @param defaultStr 如果拷贝失败，设置为默认值
	 * @return 参数值，如果请求参数值为空，取默认参数值
	 */
	public static String getStringParameter(ServletRequest request,String parameter,String defaultStr){
		return request.getParameter(parameter)==null?defaultStr:request.getParameter(parameter);
	  }
	
	 /**
	 * 从http请求中获取全部参数集合(参数值去第一个值)
	 * @param request servlet请求对象
	 * @return 请求参数集合
	 */
	public static Map<String, String> getParameters(ServletRequest request) {
		Map<String, String> result = new HashMap<String, String>();
		for (Object key : request.getParameterMap().keySet()) {
			String[] value = new String[0];
			try {
				value = (String[]) request.getParameterMap().get(key);
			} catch (Exception e) {
				if(log.isErrorEnabled()){
					log.error(new StringBuilder("get value from request parameter map, but it not return a string array, key=").append(key).toString(),e);
				}
			}
			result.put(key.toString(), value.length > 0 ? value[0] : null);
		}
		return result;
	}
}
