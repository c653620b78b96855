/*
 * Finds the web application's root and classes directories once, from where this class was loaded,
 * and keeps one shared instance that holds the ServletContext. The paths are static and set when
 * the class loads, so they are readable before any instance exists. The default charset starts as
 * UTF-8. When newInstance builds the instance, it replaces that charset with the
 * CurrentApplicationEncoding context parameter if the parameter is present. newInstance must run
 * first: until then getInstance returns null.
 */
package com.jalnovia.sc.tools.web.util;

import java.net.URISyntaxException;
import java.net.URL;

import javax.servlet.ServletContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 在web容器初始化时加载此类，获取当前web应用程序的根目录，并设定当前默认输出文件编码
 * @see ServletContext
 */
public final class ServletContextUtils {
	
	private final static Log log=LogFactory.getLog(ServletContextUtils.class);
	
	//工程根目录
	private static String ROOT_PATH;
	//工程classes目录
	private static String CLASS_PATH;
	//工程默认编码，要在web.xml中增加下列配置才能使用
	//<context-param>
	//<param-name>CurrentApplicationEncoding</param-name>
	//<param-value>GBK</param-value>
	//</context-param>
	private static String CHARSET_PARAMETER="CurrentApplicationEncoding";
	private static String DEFAULT_CHARSET="UTF-8";
	
	private final ServletContext scx;
	
	//单例实例
	private static ServletContextUtils _instance=null;
	
	//ServletContextUtils静态初始化，在类第一次被调用前初始化
	static{
		// This is the location of the jar or classes directory that this class was loaded from.
		URL location=ServletContextUtils.class.getProtectionDomain().getCodeSource().getLocation();
		// The URI's path is decoded, so "my%20app" becomes the folder "my app".
		try{
			ROOT_PATH=location.toURI().getPath();
		}catch(URISyntaxException e){
			// The fallback keeps the raw URL path, so escapes such as %20 stay undecoded.
			ROOT_PATH=location.getPath();
		}
		// A path like /srv/app/WEB-INF/classes/ gives ROOT_PATH /srv/app/ and CLASS_PATH
		// /srv/app/WEB-INF/classes/. Without WEB-INF past index 0, ROOT_PATH stays the full
		// code-source path and CLASS_PATH stays null.
		if(ROOT_PATH.indexOf("WEB-INF")>0){
			ROOT_PATH=ROOT_PATH.substring(0,ROOT_PATH.indexOf("WEB-INF"));
			CLASS_PATH=new StringBuilder(ROOT_PATH).append("WEB-INF/classes/").toString();
		}
		if(log.isDebugEnabled()){
			log.debug(new StringBuilder("current web application context root path is ").append(ROOT_PATH).toString());
			log.debug(new StringBuilder("current web application context classes path is ").append(CLASS_PATH).toString());
		}
	}
	
	//私有构造方法
	private ServletContextUtils(ServletContext scx){
		this.scx=scx;
		if(log.isDebugEnabled()){
			log.debug(new StringBuilder("get current default charset from context-param:").append(this.scx.getInitParameter(CHARSET_PARAMETER)).toString());
		}
		// DEFAULT_CHARSET is static, so this changes the charset that getDefaultCharset returns to
		// every caller, including the output methods of ServletResponseUtils.
		if(this.scx.getInitParameter(CHARSET_PARAMETER)!=null){
			DEFAULT_CHARSET=this.scx.getInitParameter(CHARSET_PARAMETER);
		}
	}
	
	/**
	 * 第一次调用在web容器初始化时进行调用，获得ServletContext，之后可调用getInstance()获得实例
	 * @param scx servlet容器对象 
	 * @return 当前ServletContextUtils实例
	 */
	public static synchronized ServletContextUtils newInstance(ServletContext scx){
		// After the first successful call, the argument is ignored, even when it is null, and the
		// existing instance is returned.
		if(_instance!=null){
			return getInstance();
		}else if(scx==null){
			throw new NullPointerException("ServletContext argument is null during initialize ServletContextUtils");
		}
		_instance=new ServletContextUtils(scx);
		return getInstance();
	}
	
	/**
	 * 调用此方法时，必须经过newInstance()方法初始化，否则返回null<br>
	 * 不是线程安全的<br>
	 * 取得当前ServletContextUtils实例
	 * @return 当前ServletContextUtils实例
	 */
	public static ServletContextUtils getInstance(){
		// This field is read without synchronization, so a thread may see null until newInstance
		// has completed.
		return _instance;
	}
	
	/**
	 * 取得当前ServletContextUtils持有的Servlet容器对象
	 * @return Servlet容器对象实例
	 */
	public ServletContext getServletContext(){
		return this.scx;
	}
	
	/**
	 * 保存Servlet容器应用程序对象，在整个应用程序生命周期内有效
	 * @param attribute 应用程序对象属性名
	 * @param object 应用程序对象属性值
	 */
	public void setApplicationObject(String attribute,Object object){
		// The attribute lives in the ServletContext, so it is shared by all requests and sessions
		// of the application.
		this.scx.setAttribute(attribute, object);
	}
	
	/**
	 * 取得Servlet容器应用程序对象，在整个应用程序生命周期内有效
	 * @param attribute 应用程序对象属性名
	 * @return 应用程序对象属性值
	 */
	public Object getApplicationObject(String attribute){
		return this.scx.getAttribute(attribute);
	}
	
	/**
	 * 删除Servlet容器应用程序对象
	 * @param attribute 应用程序对象属性名
	 */
	public void removeApplicationObject(String attribute){
		this.scx.removeAttribute(attribute);
	}
	
	/**
	 * 取得当前web应用的跟目录
	 * @return 当前web应用的跟目录
	 */
	public static String getRootPath(){
		return ROOT_PATH;
	}
	
	/**
	 * 取得当前web应用的classes目录
	 * @return 当前web应用的classes目录
	 */
	public static String getClassPath(){
		return CLASS_PATH;
	}
	
	/**
	 * 取得当前web应用的默认字符编码
	 * @return 当前web应用的默认字符编码
	 */
	public static String getDefaultCharset(){
		return DEFAULT_CHARSET;
	}
	
}
