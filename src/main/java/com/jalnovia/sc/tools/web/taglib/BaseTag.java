/*
 * Shared base for body tags: it resolves page-relative URLs against the context path, appends
 * quoted attributes to a tag string, and translates message keys through a properties file loaded
 * on first lookup. The loaded messages and the i18n switch live on the tag instance. release
 * resets both, so a reused tag reloads the file and translates again by default.
 */
package com.jalnovia.sc.tools.web.taglib;

import com.jalnovia.sc.tools.config.PropertiesManager;

import java.io.InputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 基本类
 **/
public abstract class BaseTag extends BodyTagSupport {

    /** 日志对象 */
    protected static final Log log = LogFactory.getLog(BaseTag.class);
    
    /** 支持开始标签 */
	protected static final String SCRIPT_START = "<script>\n";
	
	/** 支持结束标签 */
	protected static final String SCRIPT_END = "\n</script>\n";
	
	/**
	 * When false, prepareText returns keys untranslated even if a message exists for them.
	 */
	protected Boolean i18n = true;
	
	/** 获取properties文件的类 */
	private PropertiesManager propertiesManager;
	
	/**
	 * 获取URL地址
	 * @param pageContext
	 * @param url
	 * @return String URL地址
	 */
	protected String parseURLAttribute(PageContext pageContext, String url) {
		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
		StringBuffer handler = new StringBuffer();
		
		// Only paths not starting with / get the context path, so list.do under context /app
		// becomes /app/list.do while /list.do stays as is; encodeURL may then add a session id.
		if (!url.startsWith("/")) {
			handler.append(request.getContextPath());
			handler.append("/");
		}
		
		handler.append(url);
		return response.encodeURL(handler.toString());
	}

	/**
	 * 处理属性值
	 * @param handlers
	 * @param name
	 * @param value
	 */
	protected void prepareAttribute(StringBuffer handlers, String name,
			Object value) {
		if (value == null) {
			return;
		}
		
		// 值中含双引号时改用单引号
		String split = "\"";
		// A value such as say "hi" is written as name='say "hi"'; any other value is wrapped in
		// double quotes.
		if (value.toString().indexOf("\"") != -1) {
			split = "'";
		}
		
		handlers.append(" ");
		handlers.append(name);
		handlers.append("=");
		handlers.append(split);
		handlers.append(value);
		handlers.append(split);
	}
	
	/**
	 * 获取标签开始部分
	 * @param tag
	 * @return 标签开始部分
	 */
	protected StringBuffer getElementStart(String tag) {
		return new StringBuffer("<").append(tag);
	}

	/**
	 * 加载国际化文件
	 * 
	 * @throws Exception 操作失败异常
	 */
	public void loadI18n() throws Exception {
		String i18nFile = "applicationMessage_zh_CN.properties";
		InputStream in = getClass().getClassLoader().getResourceAsStream(i18nFile);
		this.propertiesManager = new PropertiesManager(in);
		in.close();
	}
	
	/**
	 * The message file is loaded on the first call. If loading throws, the error is logged and key
	 * is returned with nothing cached, so the next call tries again. A translation is returned
	 * only when i18n is on and the key is found; otherwise key itself comes back, and a null key
	 * gives null.
	 */
	public String prepareText(String key){
		//初始化获取国际化文件类
		if(this.propertiesManager == null){
			try{
				this.loadI18n();
			}catch(Exception e){
				log.error("init properties file failed.");
				return key;
			}
		}
		
		String value = null;
		
		if (key != null) {
			value = this.propertiesManager.getString(key);
			if (this.i18n && value != null) {
				return value;
			}
		}
		
		return key;
	}
	
	/**
     * 释放资源
     * @see javax.servlet.jsp.tagext.Tag#release()
     */
    public void release() {
        super.release();
        i18n = true;
        this.propertiesManager = null;
    }
	
	/**
	 * @return the i18n
	 */
	public Boolean getI18n() {
		return i18n;
	}

	/**
	 * @param i18n
	 */
	public void setI18n(Boolean i18n) {
		this.i18n = i18n;
	}
}
