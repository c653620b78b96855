/*
 * Writes text, HTML or XML to a servlet response with a content type and charset, and sets headers
 * for uncached images and file downloads. Every text-writing method passes through outString. That
 * method fills in text/plain and the application default charset for any null argument, then
 * writes through the response writer. The default charset comes from
 * ServletContextUtils.getDefaultCharset at call time, so it is UTF-8 unless
 * ServletContextUtils.newInstance has already read a context parameter. The header methods need an
 * HttpServletResponse and write no body.
 */
package com.jalnovia.sc.tools.web.util;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 提供常用界面输出相关方法（Text，HTML，XML）及响应头设置<br>
 * @see ServletResponse
 * @see HttpServletResponse
 */
public abstract class ServletResponseUtils {
	
	private final static Log log=LogFactory.getLog(ServletResponseUtils.class);

	private ServletResponseUtils(){}
	
	/**
	 * outString falls back to the TEXT type, setImageFileHeader to JPEG and setDownloadFileHeader
	 * to STREAM.
	 */
	public static final String CONTENT_TYPE_TEXT="text/plain";
	public static final String CONTENT_TYPE_HTML="text/html";
	public static final String CONTENT_TYPE_XML="text/xml";
	public static final String CONTENT_TYPE_JPEG="image/jpeg";
	public static final String CONTENT_TYPE_STREAM="application/octet-stream";
	public static final String CONTENT_TYPE_EXCEL="application/vnd.ms-excel";
	public static final String CONTENT_TYPE_PDF="application/pdf";
	
	/**
	 * 输出纯文本信息(text/plain)，使用应用默认字符编码
	 * @param response 给用户相应请求的servlet对象
	 * @param text 用户输出的文本内容
	 */
	public static void outText(ServletResponse response,String text){
		// The charset is looked up on every call, so output made before
		// ServletContextUtils.newInstance uses UTF-8.
		ServletResponseUtils.outString(response, CONTENT_TYPE_TEXT, ServletContextUtils.getDefaultCharset(), text);
	}
	
	/**
	 * 输出纯文本信息(text/plain)
	 * @param response 给用户相应请求的servlet对象
	 * @param charset 指定响应的字符编码
	 * @param text 用户输出的文本内容
	 */
	public static void outText(ServletResponse response,String charset,String text){
		ServletResponseUtils.outString(response, CONTENT_TYPE_TEXT, charset, text);
	}
	
	/**
	 * 输出html信息(text/html)
	 * @param response 给用户相应请求的servlet对象
	 * @param html 用户输出的html文本内容
	 */
	public static void outHtml(ServletResponse response,String html){
		ServletResponseUtils.outString(response, CONTENT_TYPE_HTML, ServletContextUtils.getDefaultCharset(), html);
	}
	
	/**
	 * 输出html信息(text/html)
	 * @param response 给用户相应请求的servlet对象
	 * @param charset 指定响应的字符编码
	 * @param html 用户输出的html文本内容
	 */
	public static void outHtml(ServletResponse response,String charset,String html){
		ServletResponseUtils.outString(response, CONTENT_TYPE_HTML, charset, html);
	}
	
	/**
	 * 输出xml数据信息(text/xml)
	 * @param response 给用户相应请求的servlet对象
	 * @param xml 用户输出的xml文本内容
	 */
	public static void outXml(ServletResponse response,String xml){
		ServletResponseUtils.outString(response, CONTENT_TYPE_XML, ServletContextUtils.getDefaultCharset(), xml);
	}
	
	/**
	 * 输出xml数据信息(text/xml)
	 * @param response 给用户相应请求的servlet对象
	 * @param charset 指定响应的字符编码
	 * @param xml 用户输出的xml文本内容
	 */
	public static void outXml(ServletResponse response,String charset,String xml){
		ServletResponseUtils.outString(response, CONTENT_TYPE_XML, charset, xml);
	}
	
	/**
	 * 输出字符串
	 * @param response 给用户相应请求的servlet对象
	 * @param content 内容类型定义,缺省情况,则默认为(text/plain)
	 * @param charset 指定响应的字符编码,缺省情况,则取应用默认字符编码
	 * @param text 用户输出的文本内容
	 */
	public static void outString(ServletResponse response,String content,String charset,String text){
		try {
			// For example, outString(r, null, "GBK", t) sets the content type
			// text/plain;charset=GBK.
			content=content==null?ServletResponseUtils.CONTENT_TYPE_TEXT:content;
			charset=charset==null?ServletContextUtils.getDefaultCharset():charset;
			// The content type must be set before getWriter is called, because the writer's
			// encoding is fixed once the writer is obtained.
			response.setContentType(new StringBuilder(content).append(";charset=").append(charset).toString());
			// The text is not checked for null. A call after getOutputStream has been used makes
			// getWriter throw IllegalStateException, which the catch below does not handle.
			response.getWriter().write(text);
		} catch (IOException e) {
			// An IOException is only logged, so the caller cannot tell that nothing was written.
			if(log.isErrorEnabled()){
				log.error(new StringBuilder("output string through response writer has a error:").append(e.getMessage()).toString(),e);
			}
		}
	}
	
	/**
	 * 通知浏览器不要缓存本次返回的图片信息,一般在Servlet中使用
	 * @param response 给用户相应请求的servlet对象
	 * @param contentType 指定输出类型，无特殊要求，为空时，取image/jpeg模式
	 */
	public static void setImageFileHeader(HttpServletResponse response,String contentType){
		// The cache headers go first, then the type, which defaults to image/jpeg when contentType
		// is null.
		ServletResponseUtils.noCacheResponse(response);
		response.setContentType(contentType==null?ServletResponseUtils.CONTENT_TYPE_JPEG:contentType);
	}
	
	/**
	 * 重置响应对象（主要是内容类型与文件头）,用以文件下载
	 * @param response 给用户相应请求的servlet对象
	 * @param responseContentType 改变响应内容类型，为null时，默认为application/octet-stream
	 * @param fileName 响应文件名称，为null时，默认为当前时间yyyyMMddHHmmssSSSS
	 */
	public static void setDownloadFileHeader(HttpServletResponse response,String responseContentType,String fileName){
		if(log.isDebugEnabled()){
			log.debug(new StringBuilder("change the response content type and response header to support file download:")
			.append(responseContentType).append(",").append(fileName).toString());
		}
		responseContentType=responseContentType==null?ServletResponseUtils.CONTENT_TYPE_STREAM:responseContentType;
		// The four S letters pad the milliseconds to four digits, so 56 ms is written as 0056. The
		// generated name has no extension.
		fileName=fileName==null?new SimpleDateFormat("yyyyMMddHHmmssSSSS").format(new Date()):fileName;
		response.setContentType(responseContentType);
		// The file name is put into the header exactly as given, without quoting or encoding.
		response.setHeader("Content-Disposition","attachment;Filename="+fileName);
	}
	
	/**
	 * 通知浏览器不要缓存本次返回的信息,一般在Servlet中使用
	 * 
	 * @param res 给用户相应请求的servlet对象
	 */
	public static void noCacheResponse(HttpServletResponse res) {
		res.setHeader("Pragma", "no-cache");
		res.addHeader("Cache-Control", "must-revalidate");
		res.addHeader("Cache-Control", "no-cache");
		res.addHeader("Cache-Control", "no-store");
		// Time 0 is always in the past, so the response counts as already expired.
		res.setDateHeader("Expires", 0);
	}
}
