package com.jalnovia.sc.commons.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 时间操作的相关工具类
 */
public abstract class DateTimeUtils {
	
	private DateTimeUtils() {}
	
	/**
	 * 格式化日期
	 * @param date Date
	 * @param pattern 大小写敏感 yyyy-MM-dd 或yyyyMMdd
	 * @return 日期字符串
	 */
	public static String formatDate(Date date, String pattern) {
		// A new SimpleDateFormat per call, because instances are not thread-safe.
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		return sdf.format(date);
	}
	
	public static String formatDate(String date, String pattern) {
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		// Parsed with the Date(String) constructor, which throws IllegalArgumentException for text
		// it cannot read.
		return sdf.format(new Date(date));
	}
	
	/**
	 * 将一种日期字符串转换为另一种格式
	 * @param srcDate String
	 * @param srcPattern String
	 * @param pattern String
	 * @return String
	 */
	public static String formatDate(String srcDate, String srcPattern, String pattern){
		try {			
			return formatDate(new SimpleDateFormat(srcPattern).parse(srcDate), pattern);
		} catch (ParseException e) {
			// ParseException is rethrown unchecked with the original as cause.
			throw new IllegalStateException("format date string has a error:" + e.getMessage(), e);
		}
	}

	
	/**
	 * 得到两个日期间隔的月数, 按每月30天计算
	 * @param date1 Date, 大日期
	 * @param date2 Date, 小日期
	 * @return int 大日期减小日期的月数
	 */
	public static int intervalMonthBetweenDate(Date date1, Date date2) {
		if (date1 == null || date2 == null)
			throw new NullPointerException("calculate two days interval the argument is null");
		// Integer division truncates, so 65 days gives 2 and 29 days gives 0; the result is
		// negative when date1 is earlier.
		long intervalMonth = (date1.getTime() - date2.getTime()) / 1000 / 60 / 60 / 24 / 30;
		return new Long(intervalMonth).intValue();
	}
	
	/**
	 * 得到指定日期的年份
	 * @param date Date
	 * @return String
	 */
	public static String getYearFromDate(Date date) {
		// Uses the default time zone and locale, as do the other field getters below.
		Calendar ca = Calendar.getInstance();
		ca.setTime(date);
		return String.valueOf(ca.get(Calendar.YEAR));
	}
	
	/**
	 * 得到指定日期的月份
	 * @param date Date
	 * @return 月份，正常为[1-12]
	 */
	public static String getMonthFromDate(Date date) {
		Calendar ca = Calendar.getInstance();
		ca.setTime(date);
		// Calendar.MONTH counts from 0, so January becomes "1".
		return String.valueOf(ca.get(Calendar.MONTH) + 1);
	}
	
	/**
	 * 获取指定日期所在的天
	 * @param date Date
	 * @return String
	 */
	public static String getDayFromDate(Date date) {
		Calendar ca = Calendar.getInstance();
		ca.setTime(date);
		return String.valueOf(ca.get(Calendar.DAY_OF_MONTH));
	}
	
	/**
	 * 获取时，24小时制
	 * @param date Date
	 * @return String
	 */
	public static String getHourFromDate(Date date) {
		Calendar ca = Calendar.getInstance();
		ca.setTime(date);
		return String.valueOf(ca.get(Calendar.HOUR_OF_DAY));
	}
	
	/**
	 * 获取分钟，0-59
	 * @param date Date
	 * @return String
	 */
	public static String getMinuteFromDate(Date date) {
		Calendar ca = Calendar.getInstance();
		ca.setTime(date);
		return String.valueOf(ca.get(Calendar.MINUTE));
	}
	
	/**
	 * 获取秒，0-59
	 * @param date Date
	 * @return String
	 */
	public static String getSecondFromDate(Date date) {
		Calendar ca = Calendar.getInstance();
		ca.setTime(date);
		return String.valueOf(ca.get(Calendar.SECOND));
	}
	
	/**
	 * 获取指定日期所在周的周一（周一为一周的第一天）
	 * @param date Date
	 * @param pattern 输出格式
	 * @return String
	 */
	public static String getMondayFromDate(Date date, String pattern) {
		Calendar c = new GregorianCalendar();  
		// With Monday first, a Sunday belongs to the week that began six days earlier, so it maps
		// back to that Monday; the time of day is kept.
		c.setFirstDayOfWeek(Calendar.MONDAY);  
		c.setTime(date);   
		c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
		return formatDate(c.getTime(), pattern);
	}
}
