/*
 * Writes a month calendar frame: a stylesheet link, a heading, previous and next month buttons,
 * the current year-month label, a legend of three shift colors and an outer div. A script then
 * sets page variables for the current month. These give the weekday of the month's first day, the
 * number of days in the month and the current date in several formats, plus the two flags. The
 * fields are reset after output.
 */
package com.jalnovia.sc.tools.web.taglib.tags;

import com.jalnovia.sc.tools.web.taglib.TagUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class googleDate extends TagSupport{
	private static final long serialVersionUID = 1L;
	//定义的title属性
	public String title = null;
	//页面脚本变量checkboxFlag的值
	public Boolean checkboxFlag = false;
	//页面脚本变量queryFlag的值
	public Boolean query = false;
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 *  doStartTag 开始方法
	 */
	public int doStartTag() throws JspException {
		return SKIP_BODY;
	}
	
	
	public Boolean getCheckboxFlag() {
		return checkboxFlag;
	}
	public void setCheckboxFlag(Boolean checkboxFlag) {
		this.checkboxFlag = checkboxFlag;
	}
	
	public Boolean getQuery() {
		return query;
	}
	public void setQuery(Boolean query) {
		this.query = query;
	}
	
	/**
	 * doEndTag 结束方法
	 * @return
	 * @throws JspException
	 */
	public int doEndTag() throws JspException {
		
		Date now = new Date();
		//这里显示的格式根据自己的需求更改
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy/MM");
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM");
		
		// All formats use the JVM default time zone, so "now" is the server's local date.
		String showYearMonth = sdf2.format(now);
		String fnow = sdf.format(now);
		String jsfnow =  sdf1.format(now);
		String jsffnow =  sdf2.format(now);
		StringBuilder sfnow = new StringBuilder(fnow);
		// Appending "01" to the yyyyMM text gives the yyyyMMdd string of the first day of the
		// current month.
		sfnow.append("01");
		//这里显示的格式根据自己的需求更改
		sdf = new SimpleDateFormat("yyyyMMdd");
		String ffnow =  sdf.format(now);
		
		int day = 0;
		int dayCount = 0;
		try {
			// Parsing the first-day string lets Calendar report its weekday (1 = Sunday through 7
			// = Saturday) and the month length, 28 to 31.
			Date d = sdf.parse(sfnow.toString());
			Calendar cal = Calendar.getInstance();
			cal.setTime(d);
			day = cal.get(Calendar.DAY_OF_WEEK) ;
			dayCount = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
			
		} catch (ParseException e) {
			// If parsing fails, the trace is printed and both values stay 0, which the script then
			// receives.
			e.printStackTrace();
		}
		
		String rootPath = ((HttpServletRequest) pageContext.getRequest())
				.getContextPath();
		
		StringBuilder html = new StringBuilder();
		html.append("\n<link rel='stylesheet' type='text/css' href='");
		html.append(rootPath);
		html.append("/html/scripts/googleDate/googleDate.css'/>");
		html.append("<h3>");
		html.append(title);
		html.append("</h3>");
        html.append("<div class='pre' onclick='googleDate.showPreMonth();'></div>");
        html.append("<div class='next' onclick='googleDate.showNextMonth();'></div>");
        html.append("<div id=\"dateText\" class='dateText'>");
		html.append(showYearMonth);
		html.append("</div>");
		// The legend labels read day shift, night shift and administrative shift, each beside a
		// fixed color swatch.
		html.append("&nbsp;&nbsp;&nbsp;&nbsp;<span  style=\"width:40px;height:12px;background-color:#FF00FF\"></span>&nbsp;&nbsp;白班");
		html.append("&nbsp;&nbsp;&nbsp;&nbsp;<span style=\"width:40px;height:12px;background-color:#009999\"></span>&nbsp;&nbsp;晚班");
		html.append("&nbsp;&nbsp;&nbsp;&nbsp;<span style=\"width:40px;height:12px;background-color:#0000FF\"></span>&nbsp;&nbsp;行政班 ");
        html.append("\n<div id=\"dateOuter\" class=\"outer\">");
        html.append("\n\t<img style=\"margin-right:-3px;margin-left:-3px\" src=\"");
        html.append(rootPath);
		html.append("/html/scripts/googleDate/images/r_t.gif\" align=\"right\" />");
		html.append("\n\t<img src=\"");
		html.append(rootPath);
		html.append("/html/scripts/googleDate/images/l_t.gif\" style=\"margin-right:-6px;margin-left:-3px\" align=\"left\"/>");
        html.append("\n</div>");
        html.append("\n<script>");
        html.append("\n\t var initWeek=");
        html.append(day);
        html.append(";");
        html.append("\n\t var dayCount=");
        html.append(dayCount);
        html.append(";");
        html.append("\n\t var prefixDay=");
        // prefixDay is written unquoted, so the script sees the yyyyMM value as a number, while
        // jsDate, currTime and jsLoadDate are quoted strings in yyyy/MM, yyyyMMdd and yyyy-MM.
        html.append(fnow);
        html.append(";");
        html.append("\n\t var jsDate=\"");
        html.append(jsfnow);
        html.append("\";");
        html.append("\n\t var currTime=\"");
        html.append(ffnow);
        html.append("\";");
        html.append("\n\t var jsLoadDate=\"");
        html.append(jsffnow);
        html.append("\";");
        html.append("\n\t var checkboxFlag=");
        // The flag is written as true or false; a null set through setCheckboxFlag is written as
        // null.
        html.append(checkboxFlag);
        html.append(";");
        html.append("\n\t var queryFlag=");
        html.append(query);
        html.append(";");
        html.append("\n </script>");
        
        TagUtils.getInstance().write(pageContext, html.toString());
		
		// release restores title to null and both flags to false, so a reused instance does not
		// carry over this use's attributes.
		release();
		return EVAL_PAGE;
	}
	
	public void release(){
		super.release();
		this.title = null;
		this.checkboxFlag = false;
		this.query = false;
	}
}
