/*
 * Classifies timestamps against the device's current local day and year, and formats them as
 * Chinese date strings or app string resources. getDayOffset builds local-midnight boundaries for
 * yesterday, today, tomorrow and the day after, then returns a 0-3 code; formatChatTime and
 * formatRelativeDay switch on that code to pick a label or a date pattern. isToday, isYesterday
 * and isSameYear feed formatFullDateTime and formatMonthDay in the same way. Every method is
 * static and builds its own Calendar instances, so calls share no state. Most methods take epoch
 * milliseconds, but formatYearMonthDay and formatMonthDay take seconds as a double.
 */
package com.synolor.common.util;

import android.content.Context;

import com.synolor.common.StringResources;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    /**
     * 返回参数date相对于当前日期的类型：
     * 0-昨天之前或后天及以后，1-今天，2-昨天，3-明天
     */
    public static int getDayOffset(Date date) {
        // Each boundary is a fresh Calendar for now, shifted by whole days and then truncated to
        // local midnight, so the four values are the starts of yesterday, today, tomorrow and the
        // day after.
        Calendar calTodayStart = Calendar.getInstance();
        calTodayStart.set(Calendar.HOUR_OF_DAY, 0);
        calTodayStart.set(Calendar.MINUTE, 0);
        calTodayStart.set(Calendar.SECOND, 0);
        calTodayStart.set(Calendar.MILLISECOND, 0);

        Calendar calYesterdayStart = Calendar.getInstance();
        calYesterdayStart.add(Calendar.DATE, -1);
        calYesterdayStart.set(Calendar.HOUR_OF_DAY, 0);
        calYesterdayStart.set(Calendar.MINUTE, 0);
        calYesterdayStart.set(Calendar.SECOND, 0);
        calYesterdayStart.set(Calendar.MILLISECOND, 0);

        Calendar calTomorrowStart = Calendar.getInstance();
        calTomorrowStart.add(Calendar.DATE, 1);
        calTomorrowStart.set(Calendar.HOUR_OF_DAY, 0);
        calTomorrowStart.set(Calendar.MINUTE, 0);
        calTomorrowStart.set(Calendar.SECOND, 0);
        calTomorrowStart.set(Calendar.MILLISECOND, 0);

        Calendar calDayAfterTomorrowStart = Calendar.getInstance();
        calDayAfterTomorrowStart.add(Calendar.DATE, 2);
        calDayAfterTomorrowStart.set(Calendar.HOUR_OF_DAY, 0);
        calDayAfterTomorrowStart.set(Calendar.MINUTE, 0);
        calDayAfterTomorrowStart.set(Calendar.SECOND, 0);
        calDayAfterTomorrowStart.set(Calendar.MILLISECOND, 0);

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        // The checks run from the earliest boundary upward, so each branch only tests its upper
        // edge; a date at 23:00 yesterday is not before yesterday's start but is before today's
        // start, so it yields 2.
        if (cal.before(calYesterdayStart)) {
            return 0;
        } else if (cal.before(calTodayStart)) {
            return 2;
        } else if (cal.before(calTomorrowStart)) {
            return 1;
        } else if (cal.before(calDayAfterTomorrowStart)) {
            return 3;
        } else {
            // 后天及以后
            return 0;
        }
    }


    /**
     * 参数时间是否和当前时间同一年
     *
     * @param milliseconds 要比较的时间距离1970年的毫秒数
     */
    public static boolean isSameYear(long milliseconds) {
        // Only the YEAR field in the default time zone is compared, so 23:59 on a year's last day
        // and 00:00 the next morning count as different years.
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(milliseconds);
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis());
        return time.get(Calendar.YEAR) == now.get(Calendar.YEAR);
    }

    /**
     * 参数时间是否为今天
     *
     * @param milliseconds 要比较的时间距离1970年的毫秒数
     */
    public static boolean isToday(long milliseconds) {
        // Today means the same year, month and day of month as now in the default time zone; the
        // time of day is ignored.
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(milliseconds);
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis());
        return time.get(Calendar.YEAR) == now.get(Calendar.YEAR) && time.get(Calendar.MONTH) == now.get(Calendar.MONTH) && time.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获取参数时间是否为昨天
     *
     * @param milliseconds 要比较的时间距离1970年的毫秒数
     */
    public static boolean isYesterday(long milliseconds) {
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(milliseconds);

        // Uses the same midnight boundaries as getDayOffset; the final test uses after on
        // yesterday's start and before on today's start.
        Calendar calTodayStart = Calendar.getInstance();
        calTodayStart.set(Calendar.HOUR_OF_DAY, 0);
        calTodayStart.set(Calendar.MINUTE, 0);
        calTodayStart.set(Calendar.SECOND, 0);
        calTodayStart.set(Calendar.MILLISECOND, 0);

        Calendar calYesterdayStart = Calendar.getInstance();
        calYesterdayStart.add(Calendar.DATE, -1);
        calYesterdayStart.set(Calendar.HOUR_OF_DAY, 0);
        calYesterdayStart.set(Calendar.MINUTE, 0);
        calYesterdayStart.set(Calendar.SECOND, 0);
        calYesterdayStart.set(Calendar.MILLISECOND, 0);

        return time.after(calYesterdayStart) && time.before(calTodayStart);

    }

    /**
     * 获取参数时间距离1970年的毫秒数，对应的星期几的名称。
     *
     * @param milliseconds 要比较的时间距离1970年的毫秒数
     */
    public static String getWeekdayName(long milliseconds) {
        // Indexed by Calendar.DAY_OF_WEEK minus one, where Sunday is 1 and Saturday is 7; a
        // Wednesday gives 4 - 1 = 3 and selects 星期三.
        String[] weekdaysName = new String[]{"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(milliseconds);
        int weekday = time.get(Calendar.DAY_OF_WEEK) - 1;
        // Any index outside the array falls back to the first entry.
        if (weekday < 0 || weekday > weekdaysName.length - 1) {
            weekday = 0;
        }
        return weekdaysName[weekday];
    }


    /**
     * 格式化年月日时间
     *
     * @param milliseconds 时间戳，单位为秒
     */
    public static String formatYearMonthDay(double milliseconds) {
        Calendar time = Calendar.getInstance();
        // The input is seconds, possibly fractional; 1.5 becomes 1500 ms after multiplying by 1000
        // and truncating to long. Calendar.MONTH is zero-based, hence the + 1 below.
        time.setTimeInMillis((long) (milliseconds * 1000));
        return (time.get(Calendar.YEAR)) + "年" + (time.get(Calendar.MONTH) + 1) + "月" + time.get(Calendar.DAY_OF_MONTH) + "日";

    }

    /**
     * 格式化聊天时间
     */
    public static String formatChatTime(Context c, long timeMillis) {
        String ret = null;
        String format = null;
        Date date = new Date(timeMillis);

        // getDayOffset only returns 0 to 3, so one of the four cases always assigns ret.
        int dayOffset = getDayOffset(date);

        switch (dayOffset) {
            case 0:
                // Code 0 covers both dates before yesterday and dates from the day after tomorrow
                // onward; the year is shown only when it differs from the current year.
                if (isSameYear(timeMillis, System.currentTimeMillis())) {
                    format = "M月d日 HH:mm";
                } else {
                    format = "yyyy年M月d日 HH:mm";
                }
                ret = formatDate(new Date(timeMillis), format);
                break;
            case 1:
                // The resource is a format string that receives the 24-hour HH:mm time.
                ret = String.format(c.getString(StringResources.chat_today_format), formatDate(date, "HH:mm"));
                break;
            case 2:
                ret = String.format(c.getString(StringResources.chat_yesterday_format), formatDate(date, "HH:mm"));
                break;
            case 3:
                ret = String.format(c.getString(StringResources.chat_tomorrow_format), formatDate(date, "HH:mm"));
                break;
        }
        return ret;
    }

    /**
     * Creates a new SimpleDateFormat on each call, using the default locale and time zone; callers
     * pass patterns such as M月d日 HH:mm.
     */
    public static String formatDate(Date date, String format) {
        SimpleDateFormat df = new SimpleDateFormat(format);
        return df.format(date);
    }

    /**
     * 两个参数时间是否同一年
     *
     * @param milliseconds  要比较的时间距离1970年的毫秒数
     * @param milliseconds2 另一个时间距离1970年的毫秒数
     */
    public static boolean isSameYear(long milliseconds, long milliseconds2) {
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(milliseconds);
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(milliseconds2);
        return time.get(Calendar.YEAR) == now.get(Calendar.YEAR);
    }

    /**
     * Takes seconds like formatYearMonthDay and omits the year when it matches the current year,
     * so the result is either month and day or year, month and day.
     */
    public static String formatMonthDay(double milliseconds) {
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis((long) (milliseconds * 1000));
        if (isSameYear((long) (milliseconds * 1000))) {
            return (time.get(Calendar.MONTH) + 1) + "月" + time.get(Calendar.DAY_OF_MONTH) + "日";
        } else {
            return (time.get(Calendar.YEAR)) + "年" + (time.get(Calendar.MONTH) + 1) + "月" + time.get(Calendar.DAY_OF_MONTH) + "日";
        }
    }


    /**
     * 返回当前时间按15分钟向下取整后的毫秒数
     */
    public static String currentTimeBucket() {
        // 15 * 60 * 1000 = 900000 ms; subtracting the remainder rounds down to the previous
        // multiple since the epoch, so 1,000,000 becomes 900,000 and every call in the same
        // quarter-hour returns the same string.
        long milliSeconds = System.currentTimeMillis();
        // 向下取整
        milliSeconds = milliSeconds - milliSeconds % (15 * 60 * 1000);
        return String.valueOf(milliSeconds);
    }

    public static String formatFullDateTime(long timestamp) {
        // The first matching label wins, tested in the order today, yesterday, same year, other
        // year, and the weekday name is appended in every branch.
        if (isToday(timestamp)) {
            return "今天 " + DateUtils.getWeekdayName(timestamp);
        }
        if (isYesterday(timestamp)) {
            return "昨天 " + DateUtils.getWeekdayName(timestamp);
        }
        if (isSameYear(timestamp)) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(timestamp);
            return (cal.get(Calendar.MONTH) + 1) + "月" + cal.get(Calendar.DAY_OF_MONTH) + "日 "
                    + DateUtils.getWeekdayName(timestamp);
        } else {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(timestamp);
            return cal.get(Calendar.YEAR) + "年" + (cal.get(Calendar.MONTH) + 1) + "月"
                    + cal.get(Calendar.DAY_OF_MONTH) + "日 " + DateUtils.getWeekdayName(timestamp);
        }
    }

    public static String formatRelativeDay(Context c, long timeMillis) {
        String ret = null;
        String format = null;
        Date date = new Date(timeMillis);

        int dayOffset = getDayOffset(date);

        // Uses the same classification as formatChatTime, but codes 0 to 2 carry no time of day: 0
        // gives the date alone, 1 and 2 give the plain today and yesterday strings, and 3 reuses
        // the chat tomorrow format with the HH:mm time.
        switch (dayOffset) {
            case 0:
                if (isSameYear(timeMillis, System.currentTimeMillis())) {
                    format = "M月d日";
                } else {
                    format = "yyyy年M月d日";
                }
                ret = formatDate(new Date(timeMillis), format);
                break;
            case 1:
                ret = c.getString(StringResources.today);
                break;
            case 2:
                ret = c.getString(StringResources.yesterday);
                break;
            case 3:
                ret = String.format(c.getString(StringResources.chat_tomorrow_format), formatDate(date, "HH:mm"));
                break;
        }
        return ret;
    }

}
