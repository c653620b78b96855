/*
 * Holds one stateless shared instance whose write prints text to the page's JspWriter, logging the
 * text at debug level first.
 */
package com.jalnovia.sc.tools.web.taglib;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 标签处理类
 */
public final class TagUtils {

    /** 单例 **/
    private static final TagUtils _instance = new TagUtils();
    
	/** logging interface */
	private static final Log log = LogFactory.getLog(TagUtils.class);

    /**
     * 私有构造器
     */
    private TagUtils() {
    }

    /**
     * 返回TagUtils对象
     * @return TagUtils
     */
    public static TagUtils getInstance() {
        return _instance;
    }

    /**
     * 打印字符
     * @param pageContext PageContext对象
     * @param text 需要打印的字符
     * @exception JspException 处理异常
     */
    public void write(PageContext pageContext, String text) 
    	throws JspException 
	{
        JspWriter writer = pageContext.getOut();
        try {
        	if (log.isDebugEnabled()) {
        		log.debug("output tag html:\n" + text);
        	}
            writer.print(text);
        } catch (IOException e) {
        	if (log.isErrorEnabled()) {
        		log.error("has a error during output tag html:" + e.getMessage(), e);
        	}
        	
            // The IOException is logged with its stack trace and rethrown as a JspException whose
            // message is the exception's toString, so tag code only has to handle JspException.
            throw new JspException(e.toString());
        }
    }
}
