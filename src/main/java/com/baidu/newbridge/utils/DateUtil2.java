/*
 * Formats dates and times as display strings in the device's default time zone. formatRelativeTime
 * labels times from today or yesterday, formatDate wraps a single SimpleDateFormat call, and
 * getHourMinuteText builds a zero-padded clock string by hand.
 */
package com.baidu.newbridge.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil2 {

    /**
     * Chinese weekday names ordered from Sunday, the same order as Calendar.SUNDAY (1) through
     * Calendar.SATURDAY (7).
     */
    final static String[] WEEKDAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Returns the system's current time, in the format yyyy-MM-dd HH:mm:ss.
     *
     * @return The current time
     */
    public static String getCurrentTime() {
        return formatDate(Calendar.getInstance().getTime(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Formats a time, showing today's and yesterday's times with a day label.
     *
     * @param time
     * @return format:yyyy-MM-dd HH:mm
     */
    public static String formatRelativeTime(long time) {
        Date date = new Date(time);
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTime(date);

        Date today = new Date();
        Calendar todayCalendar = Calendar.getInstance();
        todayCalendar.setTime(today);

        // Start of today with hours, minutes and seconds cleared; any time strictly after it is
        // labelled today, and that includes future times.
        Calendar firstCalendar = Calendar.getInstance();
        firstCalendar.set(Calendar.YEAR, todayCalendar.get(Calendar.YEAR));
        firstCalendar.set(Calendar.MONTH, todayCalendar.get(Calendar.MONTH));
        firstCalendar.set(Calendar.DAY_OF_MONTH, todayCalendar.get(Calendar.DAY_OF_MONTH));
        firstCalendar.set(Calendar.HOUR_OF_DAY, 0);
        firstCalendar.set(Calendar.MINUTE, 0);
        firstCalendar.set(Calendar.SECOND, 0);

        Calendar secondCalendar = Calendar.getInstance();
        secondCalendar.set(Calendar.YEAR, todayCalendar.get(Calendar.YEAR));
        secondCalendar.set(Calendar.MONTH, todayCalendar.get(Calendar.MONTH));
        // Day minus one relies on Calendar's lenient rollover: on the first of a month, day 0
        // becomes the last day of the previous month.
        secondCalendar.set(Calendar.DAY_OF_MONTH, todayCalendar.get(Calendar.DAY_OF_MONTH) - 1);
        secondCalendar.set(Calendar.HOUR_OF_DAY, 0);
        secondCalendar.set(Calendar.MINUTE, 0);
        secondCalendar.set(Calendar.SECOND, 0);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String message = simpleDateFormat.format(date);
        if (dateCalendar.after(firstCalendar)) {
            // Keeps only the HH:mm half of the formatted string, so a time of 09:05 today gives
            // "今天 09:05"; times before yesterday keep the full yyyy-MM-dd HH:mm form.
            message = "今天 " + message.split(" ")[1];
        } else if (dateCalendar.after(secondCalendar)) {
            message = "昨天 " + message.split(" ")[1];
        }
        return message;
    }

    public static String formatDate(Date date, String format) {
        String formattedDate = "";
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        try {
            // Formatting errors, such as a null date, are swallowed and yield the empty string.
            formattedDate = formatter.format(date);
        } catch (Exception e) {
        }
        return formattedDate;
    }

    public static String getHourMinuteText() {
        Date now = new Date(System.currentTimeMillis());
        // Pads hours and minutes to two digits and appends a trailing space, so 9:05 gives "09:05
        // ".
        return "" + (now.getHours() > 9 ? "" : "0") + now.getHours() + ":" + (now.getMinutes() > 9 ? "" : "0") + now.getMinutes() + " ";
    }

}
