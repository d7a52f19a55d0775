/*
 * Builds Calendars for the first and last day of the current month and keeps the current time of
 * day.
 */
package com.bravelix.core.util;

import java.util.Calendar;

/**
 * Calendar helpers for the current month.
 */
public class BravelixDate {

	public static Calendar getFirstDayOfThisMonth() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.DATE, 1);
		return calendar;
	}

	public static Calendar getLastDayOfThisMonth() {
		Calendar calendar = Calendar.getInstance();
		// getActualMaximum gives the length of this month, for example 28 or 29 in February.
		calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
		return calendar;
	}

}
