package com.syvatro.live.control.tab.learn.wordbank.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日历、打卡及换课页面用到的日期工具：格式化日期、取某月 1 号是星期几，以及按天比较 "yyyy-MM-dd" 日期。
 */
public class DateUtils {
    private static final String DAY_PATTERN = "yyyy-MM-dd";

    /**
     * Formats date with pattern in the default locale, e.g. "yyyy-MM-dd" or "d".
     */
    public static String formateDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Day of week of the 1st of the given month (month is 0-based as in Calendar): 1 for Sunday up
     * to 7 for Saturday, so a value above 1 means that many minus one leading cells.
     */
    public static int getFirstDayWeek(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Milliseconds of a "yyyy-MM-dd HH:mm:ss" time, or 0 when it is empty or cannot be parsed.
     */
    public static long convertToMillis(String dateTime) {
        return parseMillis(dateTime, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Milliseconds of a "yyyy-MM-dd HH:mm" time, or 0 when it is empty or cannot be parsed.
     */
    public static long convertToMillisNoSecond(String dateTime) {
        return parseMillis(dateTime, "yyyy-MM-dd HH:mm");
    }

    /**
     * True when today is before the given "yyyy-MM-dd" day.
     */
    public static boolean isDateBefore(String date) {
        Integer result = compareTodayWith(date);
        return result != null && result < 0;
    }

    /**
     * True when today is before or on the given "yyyy-MM-dd" day.
     */
    public static boolean isDateBeforeAndEquals(String date) {
        Integer result = compareTodayWith(date);
        return result != null && result <= 0;
    }

    /**
     * True when today is on or after the given "yyyy-MM-dd" day.
     */
    public static boolean isDateAfterAndEquals(String date) {
        Integer result = compareTodayWith(date);
        return result != null && result >= 0;
    }

    /**
     * Compares today with the day, both at day precision; null when the day cannot be parsed.
     */
    private static Integer compareTodayWith(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(DAY_PATTERN, Locale.getDefault());
        try {
            Date day = format.parse(date);
            Date today = format.parse(format.format(new Date()));
            if (day == null || today == null) {
                return null;
            }
            return today.compareTo(day);
        } catch (ParseException e) {
            return null;
        }
    }

    private static long parseMillis(String dateTime, String pattern) {
        if (TextUtils.isEmpty(dateTime)) {
            return 0L;
        }
        try {
            Date date = new SimpleDateFormat(pattern, Locale.getDefault()).parse(dateTime);
            return date == null ? 0L : date.getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }
}
