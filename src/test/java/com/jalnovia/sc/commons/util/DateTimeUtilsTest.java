/*
 * Checks DateTimeUtils formatting, the rejection of text it cannot parse, month counting and
 * finding the Monday of a week.
 */
package com.jalnovia.sc.commons.util;

import static org.junit.Assert.*;

import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

public class DateTimeUtilsTest {

	private static Date day(int d) {
		// Calendar months are zero-based, so 11 is the twelfth month; the time is fixed at 15:30
		// so formats that show hours can be checked.
		return new GregorianCalendar(2026, 11, d, 15, 30).getTime();
	}

	@Test
	public void formatsDates() {
		assertEquals("20261217", DateTimeUtils.formatDate(day(17), "yyyyMMdd"));
		// Slash-separated input is read with no pattern given and rewritten in the output pattern.
		assertEquals("2026-12-17", DateTimeUtils.formatDate("2026/12/17", "yyyy-MM-dd"));
		assertEquals("17.12.2026", DateTimeUtils.formatDate("20261217", "yyyyMMdd", "dd.MM.yyyy"));
	}

	@Test(expected = IllegalStateException.class)
	public void unparsableTextIsRefused() {
		DateTimeUtils.formatDate("17th of December", "yyyy-MM-dd", "yyyyMMdd");
	}

	@Test
	public void countsMonthsOfThirtyDays() {
		Date start = new Date(0), later = new Date(65L * 24 * 3600 * 1000);
		// 65 days / 30 gives 2 with truncation; swapping the arguments gives -2, so the result is
		// first date minus second.
		assertEquals(2, DateTimeUtils.intervalMonthBetweenDate(later, start));
		assertEquals(-2, DateTimeUtils.intervalMonthBetweenDate(start, later));
	}

	@Test
	public void findsMondayOfTheWeek() {
		// The week runs Monday to Sunday: the 16th and the 20th both map to the 14th, keeping the
		// time of day, and the 21st, a Monday, maps to itself.
		assertEquals("2026-12-14 15:30", DateTimeUtils.getMondayFromDate(day(16), "yyyy-MM-dd HH:mm"));
		assertEquals("2026-12-14", DateTimeUtils.getMondayFromDate(day(20), "yyyy-MM-dd"));
		assertEquals("2026-12-21", DateTimeUtils.getMondayFromDate(day(21), "yyyy-MM-dd"));
	}
}
