package com.jalnovia.sc.tools.web.util;

import javax.servlet.ServletResponse;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * HTML相关工具常量,方法
 */
public abstract class HtmlUtils {
	public static final String WINDOW_OPENER="window.opener";
	public static final String WINDOW_TOP="window.top";
	public static final String WINDOW_PARENT="window.parent";
	public static final String WINDOW_CURRENT="window";
	private static final String SCRIPT_BEGIN="<script language=\"javascript\">";
	private static final String SCRIPT_END="</script>";
	private HtmlUtils(){}
	
	/**
	 * 脚本回退代码
	 * @param response servlet响应对象
	 * @param msg 回退提示消息
	 */
	public static void windowBack(ServletResponse response,String msg){
		windowBack(response, msg, null, null);
	}
	
	/**
	 * 脚本回退代码
	 * @param response servlet响应对象
	 * @param msg 回退提示消息
	 * @param target HTML对象名
	 */
	public static void windowBack(ServletResponse response,String msg,String target){
		windowBack(response, msg, target, null);
	}
	
	/**
	 * 脚本回退代码
	 * @param response servlet响应对象
	 * @param msg 回退提示消息
	 * @param target HTML对象名
	 * @param beforeBack 回退前执行的脚本代码,没有"<script></script>"标签,自动添加与回退脚本代码之前
	 */
	public static void windowBack(ServletResponse response,String msg,String target,String beforeBack){
		StringBuffer script=new StringBuffer(SCRIPT_BEGIN);
		if(beforeBack!=null){
			script.append(beforeBack);
		}
		if(msg!=null){
			script.append("alert(\"").append(StringEscapeUtils.escapeJavaScript(msg)).append("\");");
		}
		script.append(target==null?WINDOW_CURRENT:target).append(".history.back();");
		script.append(SCRIPT_END);
		ServletResponseUtils.outHtml(response, script.toString());
	}
	
	/**
	 * 脚本关闭代码
	 * @param response servlet响应对象
	 * @param msg 关闭提示消息
	 */
	public static void windowClose(ServletResponse response,String msg){
		windowGo(response, null, msg, null, null);
	}
	
	/**
	 * 脚本关闭代码
	 * @param response servlet响应对象
	 * @param msg 关闭提示消息
	 * @param beforeClose 关闭前执行的脚本代码,没有"<script></script>"标签,自动添加与关闭脚本代码之前
	 */
	public static void windowClose(ServletResponse response,String msg,String beforeClose){
		windowGo(response, null, msg, null, beforeClose);
	}
	
	/**
	 * 脚本切换代码
	 * @param response servlet响应对象
	 * @param url 切换的URL，为null时关闭
	 * @param msg 提示消息
	 */
	public static void windowGo(ServletResponse response,String url,String msg){
		windowGo(response, url, msg, null, null);
	}
	
	/**
	 * 脚本切换代码
	 * @param response servlet响应对象
	 * @param url 切换的URL，为null时关闭
	 * @param msg 提示消息
	 * @param target HTML对象名
	 */
	public static void windowGo(ServletResponse response,String url,String msg,String target){
		windowGo(response, url, msg, target, null);
	}
	
	/**
	 * 脚本切换代码
	 * @param response servlet响应对象
	 * @param url 切换的URL，为null时关闭
	 * @param msg 提示消息
	 * @param target HTML对象名
	 * @param beforeGo 切换前执行的脚本代码,没有"<script></script>"标签,自动添加与切换脚本代码之前
	 */
	public static void windowGo(ServletResponse response,String url,String msg,String target,String beforeGo){
		StringBuffer script=new StringBuffer(SCRIPT_BEGIN);
		if(beforeGo!=null){
			script.append(beforeGo);
		}
		if(msg!=null){
			script.append("alert(\"").append(StringEscapeUtils.escapeJavaScript(msg)).append("\");");
		}
		if(url==null){
			script.append("window.close();");
		}else{
			script.append(target==null?WINDOW_CURRENT:target).append(".location.href=\"").append(url).append("\";");
		}
		script.append(SCRIPT_END);
		ServletResponseUtils.outHtml(response, script.toString());
	}
	
	/**
	 * 脚本确认框/选择框,确认时切换至ok，取消时切换至cancel
	 * @param response servlet响应对象
	 * @param ok 确认框的URL，为null时关闭窗口或Dialog対象
	 * @param cancel 选择框URL，为null时关闭窗口或Dialog対象
	 * @param msg 选择提示信息
	 */
	public static void windowConfirm(ServletResponse response,String ok,String cancel,String msg){
		windowConfirm(response, ok, cancel, msg, null, null, null);
	}
	
	/**
	 * 脚本确认框/选择框,确认时切换至ok，取消时切换至cancel
	 * @param response servlet响应对象
	 * @param ok 确认框的URL，为null时关闭窗口或Dialog対象
	 * @param cancel 选择框URL，为null时关闭窗口或Dialog対象
	 * @param msg 选择提示信息
	 * @param target HTML対象名
	 */
	public static void windowConfirm(ServletResponse response,String ok,String cancel,String msg,String target){
		windowConfirm(response, ok, cancel, msg, target, null, null);
	}
	
	/**
	 * 脚本确认框/选择框,确认时切换至ok，取消时切换至cancel
	 * @param response servlet响应对象
	 * @param ok 确认框的URL，为null时关闭窗口或Dialog対象
	 * @param cancel 选择框URL，为null时关闭窗口或Dialog対象
	 * @param msg 选择提示信息
	 * @param target HTML対象名
	 * @param beforeConfirm 切换前执行的脚本代码,没有"<script></script>"标签,自动添加与切换脚本代码之前
	 */
	public static void windowConfirm(ServletResponse response,String ok,String cancel,String msg,String target,String beforeConfirm){
		windowConfirm(response, ok, cancel, msg, target, beforeConfirm, beforeConfirm);
	}
	
	/**
	 * 脚本确认框/选择框,确认时切换至ok，取消时切换至cancel
	 * @param response servlet响应对象
	 * @param ok 确认框的URL，为null时关闭窗口或Dialog対象
	 * @param cancel 选择框URL，为null时关闭窗口或Dialog対象
	 * @param msg 选择提示信息
	 * @param target HTML対象名
	 * @param beforeOk 确认切换前执行的脚本代码,没有"<script></script>"标签,自动添加与切换脚本代码之前
	 * @param beforeCancel 选择切换前执行的脚本代码,没有"<script></script>"标签,自动添加与切换脚本代码之前
	 */
	public static void windowConfirm(ServletResponse response,String ok,String cancel,String msg,String target,String beforeOk,String beforeCancel){
		StringBuffer script=new StringBuffer(SCRIPT_BEGIN);
		target=target==null?WINDOW_CURRENT:target;
		msg=msg==null?"请选择":msg;
		script.append(new StringBuilder("if(window.confirm(\"").append(msg).append("\")){").toString());
		if(beforeOk!=null){
			script.append(beforeOk);
		}
		if(ok==null){//关闭窗口
			script.append("window.close();");
		}else{//脚本切换代码
			script.append(target).append(".location.href=\"").append(ok).append("\";");
		}
		script.append("}else{");
		if(beforeCancel!=null){
			script.append(beforeCancel);
		}
		if(cancel==null){//关闭窗口
			script.append("window.close();");
		}else{//脚本切换代码
			script.append(target).append(".location.href=\"").append(cancel).append("\";");
		}
		script.append("}");
		script.append(SCRIPT_END);
		ServletResponseUtils.outHtml(response, script.toString());
	}
}
