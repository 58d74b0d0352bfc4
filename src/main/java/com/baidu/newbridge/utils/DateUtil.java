/*
 * Converts between epoch-millisecond timestamps, Date objects and display strings in the device's
 * default time zone. Fixed patterns use two shared formatters or formatWithPattern, which builds a
 * fresh formatter on each call; the day checks compare calendar fields or yyyyMMdd strings against
 * the current clock.
 */
package com.baidu.newbridge.utils;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DateUtil {

	@SuppressLint("SimpleDateFormat")
	private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
			"yyyy-MM-dd");

	private static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	/**
	 * Builds a formatter from pattern on every call and returns the parsed instant in epoch
	 * milliseconds; unparsable text raises ParseException and an invalid pattern raises
	 * IllegalArgumentException.
	 */
	public static Long parseTime(String pattern, String dateText) throws
			ParseException {

		SimpleDateFormat df = new SimpleDateFormat(pattern);
		Date date = df.parse(dateText);
		return date.getTime();
	}

	public static String formatDate(long timestamp) {

		Date date = new Date(timestamp);
		String dateString = DATE_FORMAT.format(date);
		return dateString;
	}

	/**
	 * Returns the empty string when formatting throws, as for a null date; the formatter is built
	 * outside the try, so an invalid pattern still throws IllegalArgumentException.
	 */
	public static String formatWithPattern(Date date, String pattern) {
		String dateString = "";
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		try {
			dateString = format.format(date);
		} catch (Exception e) {
		}

		return dateString;
	}

	/**
	 * Same day means equal year, month and day-of-month in the default time zone, not "within 24
	 * hours": 23:59 and 00:01 of the next day give false.
	 */
	public static boolean isSameDay(long timestamp1, long timestamp2) {

		Date date1 = new Date(timestamp1);
		Date date2 = new Date(timestamp2);
		Calendar cal1 = Calendar.getInstance();
		cal1.setTime(date1);
		Calendar cal2 = Calendar.getInstance();
		cal2.setTime(date2);

		return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
				&& cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH)
				&& cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
	}

	public static boolean isPm(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return cal.get(Calendar.AM_PM) == Calendar.PM;
	}

	public static String formatDateTime(long timestamp) {

		Date date = new Date(timestamp);
		String dateTimeString = DATE_TIME_FORMAT.format(date);
		return dateTimeString;
	}

	private static boolean isSameDayAsToday(Date date) {
		Date today = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		String curDay = sdf.format(today);
		String day = sdf.format(date);
		return day.equals(curDay);
	}

	public static boolean isToday(long timestamp) {
		return isSameDay(timestamp, System.currentTimeMillis());
	}

	public static boolean isYesterday(long timestamp) {
		// Compares against the same clock time 86,400,000 ms earlier; the int product stays well
		// below Integer.MAX_VALUE.
		return isSameDay(timestamp, System.currentTimeMillis() - 1000*60*60*24);
	}

	/**
	 * Gives a 12-hour h:mm time after the PM or AM marker, with yyyy/M/d and a space in front
	 * unless the date is today: 14:05 today becomes the PM marker followed by 2:05.
	 */
	public static String formatChatTime(long timestamp) {
		Date date = new Date(timestamp);
		String timeString = formatWithPattern(date, "h:mm");
		String ampm = isPm(date) ? "下午" : "上午";
		return (isSameDayAsToday(date) ? ""
				: formatWithPattern(date, "yyyy/M/d") + " ") + ampm + timeString;
	}
	public static String formatTimeWithDate(long timestamp) {
		Date date = new Date(timestamp);
		String timeString = formatWithPattern(date, "HH:mm:ss");
		String dataString = formatWithPattern(date, "yyyy-MM-dd") + "  ";
		return dataString+timeString;
	}
	/**
	 * "HH:mm" for a time today, "yyyy-MM-dd" for any other day.
	 */
	public static String formatTime(long timestamp) {
		return formatWithPattern(new Date(timestamp), isToday(timestamp) ? "HH:mm" : "yyyy-MM-dd");
	}
	public static String formatDateOnly(long timestamp) {
		return formatWithPattern(new Date(timestamp), "yyyy-MM-dd");
	}

}
