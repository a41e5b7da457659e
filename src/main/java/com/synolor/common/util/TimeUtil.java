/*
 * Turns epoch timestamps and durations into Chinese-labelled display strings and calendar numbers.
 * Every method builds its own Calendar or SimpleDateFormat in the default time zone and locale, so
 * the methods share no state. Units differ by method: some take milliseconds, some take seconds as
 * a long, and the curriculum and lesson helpers take seconds as a double and multiply by 1000.
 * judgeDate is the central classifier: it places an instant in yesterday, today, tomorrow or
 * other, relative to the current local day. The chat, assignment and subject formatters switch on
 * its code and fill string resources.
 */
package com.synolor.common.util;

import android.content.Context;

import com.synolor.common.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /**
     * 格式化两位数，一位数补0
     *
     * @param time
     * @return
     */
    public static String formatTwoDigits(long time) {
        // Negative input yields null rather than a string; getTimeBetweenFromLong rejects negative
        // time first, so the parts it passes in are never negative.
        if (time < 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // Only 0 to 9 get a leading zero; larger values such as 123 are appended unchanged.
        if (time < 10) {
            sb.append("0").append(time);
        } else {
            sb.append(time);
        }
        return sb.toString();
    }


    /**
     * 时间格式化
     *
     * @param date   要格式化的源数据
     * @param format 格式化的格式
     * @return 时间格式化成字符串
     */
    public static String formatDate(Date date, String format) {
        // The pattern is applied in the default locale and time zone, and an invalid pattern makes
        // the SimpleDateFormat constructor throw IllegalArgumentException.
        SimpleDateFormat sf = new SimpleDateFormat(format);
        return sf.format(date);
    }

    /**
     * 根据毫秒数生成xx:xx格式的时间
     *
     * @param position
     * @return
     */
    public static String generateTime(long position) {
        // Input is milliseconds and the fractional second is truncated. Hours appear only when
        // non-zero, e.g. 3725000 becomes 3725 s and "01:02:05", while 125000 gives "02:05".
        int totalSeconds = (int) (position / 1000.0);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hour = totalSeconds / 3600;
        if (hour > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hour, minutes, seconds);
        } else {
            return String.format(Locale.US, "%02d:%02d", minutes, seconds);
        }
    }


    // 返回指定天数时间戳
    public static long getAgoTime(int day) {
        // The result is in seconds because getNowTime returns seconds, e.g. day 2 subtracts 172800
        // from the current epoch second.
        return (getNowTime() - ((day)*24* 60 * 60));
    }

    /**
     * 今日、昨日、其他，没有时间
     *
     * @param mContext
     * @param time
     * @return
     */
    public static String getAssignmentFormatDate(Context mContext, long time) {
        String result = null;
        Date date = new Date(time);
        // time is milliseconds. judgeDate only returns 0 to 3, so every case sets result. Other
        // days show month and day, and add the year only when it differs from the current year.
        switch (judgeDate(date)) {
            case 0:
                if (isSameYear(time, System.currentTimeMillis())) {
                    result =formatDate(new Date(time), "M月d日");
                } else {
                    result =formatDate(new Date(time), "yyyy年M月d日");
                }

                break;
            case 1:
                result = "今日任务";
                break;
            case 2:
                result = "昨日任务";
                break;
            case 3:
                // Tomorrow is filled into the chat tomorrow resource with the hour and minute,
                // unlike the fixed labels used for today and yesterday.
                result = String.format(mContext.getString(R.string.chat_tomorrow_format), formatDate(date, "HH:mm"));
                break;
        }
        return result;

    }

    /**
     * @return 获取头像切换时间戳
     */
    public static String getAvatarTimeStamp() {
        long time = System.currentTimeMillis();
        // Rounds down to the start of the current 15-minute window (900000 ms, measured from the
        // epoch), so every call within one window returns the same string, e.g. calls 7 and 14
        // minutes past a boundary both return that boundary.
        time = time - time % (1000 * 60 * 15);
        return String.valueOf(time);
    }

    public static String getChatTimeString(Context mContext,long time){
        // time is milliseconds and is wrapped in a Date for the conversation formatter.
        return  getConversationFormatDate(mContext,new Date(time));
    }



    /**
     * 1、今天，今天，时:分
     * 2、昨天,昨天，时:分
     * 3、明天，明天，时:分
     * 4、其他，才有绝对时间
     *
     * @param mContext
     * @param date
     * @return
     */
    public static String getConversationFormatDate(Context mContext, Date date) {
        String result = "";
        // A null date gives an empty string rather than an exception.
        if (date == null) {
            return result;
        }
        // Today shows only hour and minute, yesterday and tomorrow fill a string resource with
        // that time, and any other day shows year, month, day and time.
        switch (judgeDate(date)) {
            case 0:
                result = formatDate(date, "yyyy-M-d HH:mm");
                break;
            case 1:
                result = formatDate(date, "HH:mm");
                break;
            case 2:
                result = String.format(mContext.getString(R.string.chat_yesterday_format), formatDate(date, "HH:mm"));
                break;
            case 3:
                result = String.format(mContext.getString(R.string.chat_tomorrow_format), formatDate(date, "HH:mm"));
                break;
        }
        return result;
    }

    /**
     * 计时器
     */
    public static String getCountDownSecString(int total) {
        // Same layout as generateTime, but the input is already whole seconds, e.g. 59 gives
        // "00:59" and 3600 gives "01:00:00".
        int seconds = total % 60;
        int minutes = (total / 60) % 60;
        int hour = total / 3600;
        if (hour > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hour, minutes, seconds);
        } else {
            return String.format(Locale.US, "%02d:%02d", minutes, seconds);
        }
    }

    /**
     * 几月几日
     *
     * @param mContext
     * @param startAt
     * @return
     */
    public static String getCurriculumDateString(Context mContext, double startAt) {
        String result = "";
        Calendar calendar = Calendar.getInstance();
        // startAt is epoch seconds, possibly fractional; the cast after multiplying truncates to
        // whole milliseconds.
        long time = (long) (startAt * 1000);
        calendar.setTimeInMillis(time);
        // The year is prefixed only when the date falls outside the current year, giving M月d日
        // versus yyyy年M月d日.
        if (isThisYear(time)) {
            result = (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日";
        } else {
            result = (calendar.get(Calendar.YEAR)) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日";
        }

        return result;
    }

    /**
     * Builds the same month-day text as getCurriculumDateString, replaces it with 今天 when the
     * instant is today, then appends the weekday name and the HH:mm time.
     */
    public static String getCurriculumTimeString(Context mContext, double startAt) {
        String result = "";
        Calendar calendar = Calendar.getInstance();
        long time = (long) (startAt * 1000);
        calendar.setTimeInMillis(time);
        if (isThisYear(time)) {
            result = (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日";
        } else {
            result = (calendar.get(Calendar.YEAR)) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日";
        }
        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
        String nowDate = "";
        if (isToday(time)) {
            nowDate = "今天";
        } else {
            nowDate = result;
        }
        // week_day is indexed directly by DAY_OF_WEEK, which runs from 1 for Sunday to 7 for
        // Saturday, so the array needs at least eight entries and index 0 is not read here.
        String weekDate = mContext.getResources().getStringArray(R.array.week_day)[weekDay];

        result = nowDate + " " + weekDate + " ";

        result = result + formatDate(calendar.getTime(), "HH:mm");

        return result;
    }

    public static int getDayOfMonth(int year, int month) {
        Calendar overdueCalendar = Calendar.getInstance();
        // month is taken as 1-based. Calendar months start at 0, so passing it unchanged selects
        // the following month, and day 0 rolls back to the last day of the requested month. For a
        // leap year with month 2 this sets day 0 of March, i.e. February 29, giving 29; month 12
        // sets day 0 of the next January, giving 31.
        overdueCalendar.set(year, month, 0);
        return overdueCalendar.get(Calendar.DAY_OF_MONTH);
    }


    /**
     * 过期时间
     *
     * @param expiredAt
     * @return
     */
    public static String getExpiredAtString(long expiredAt) {
        String result = "";
        // expiredAt is epoch seconds, and zero or a negative value yields an empty string.
        if (expiredAt <= 0) {
            return result;
        }

        long expiredAtSecond = expiredAt;
        long nowTime = System.currentTimeMillis() / 1000;
        long distance = expiredAtSecond - nowTime;
        // A deadline that has already passed also gives an empty string.
        if (distance <= 0) {
            result = "";
        } else if (distance > 0 && distance <= 60 * 60) {
            // Within the last hour, minutes are rounded up. For example, 61 s left shows 2
            // minutes, and 3590 s rounds to 60, which is shown as 1 hour instead.
            double dDis = distance / 60.0;
            int iDis = (int) Math.ceil(dDis);
            if (iDis == 60) {
                result = "还剩1小时 截止提交";
            } else {
                result = "还剩 " + iDis + "分钟 截止提交";
            }
        } else if (distance > 60 * 60 && distance <= 60 * 60 * 24) {
            // Between one and 24 hours the hour count is truncated, e.g. 5399 s shows 1 hour.
            result = "还剩 " + ((distance / 60) / 60) + "小时 截止提交";
        } else {
            // Beyond a day, the seconds are converted to milliseconds for judgeDailyTime, which
            // prints an absolute date and time.
            expiredAtSecond = expiredAt * 1000;
            result = judgeDailyTime(expiredAtSecond);
            result += " 截止提交";
        }
        return result;
    }

    /**
     * 获取课程 上课
     *
     * @param mContext
     * @param startAt
     * @param endAt
     * @return
     */
    public static String getLessonTimeString(Context mContext, double startAt, double endAt) {
        String result = "";
        Calendar calendar = Calendar.getInstance();
        // Shows month, day, weekday and the start–end hour range with no year. Both arguments are
        // seconds, and only the time of day of endAt is used.
        long time = (long) (startAt * 1000);
        calendar.setTimeInMillis(time);
        result = (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日 ";
        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
        // Uses the same raw DAY_OF_WEEK index into week_day as getCurriculumTimeString, so index 7
        // must exist.
        result += mContext.getResources().getStringArray(R.array.week_day)[weekDay] + "  ";

        String startTime = formatDate(new Date(time), "HH:mm");
        time = (long) (endAt * 1000);
        String endTime = formatDate(new Date(time), "HH:mm");

        result += startTime + " - " + endTime;
        return result;
    }

    /**
     * 直播开始时间
     *
     * @return
     */
    public static String getLiveStartTime(long startAt) {
        String result = "";
        // startAt here is milliseconds, unlike the double-second lesson helpers, and the year
        // appears only outside the current year.
        if (isThisYear(startAt)) {
            result = formatDate(new Date(startAt), "M月d日 HH:mm");
        } else {
            result = formatDate(new Date(startAt), "yyyy年M月d日 HH:mm");
        }
        return result;
    }


    /**
     * 根据秒生成xx:xx格式的时间
     *
     * @param second
     * @return
     */
    public static String getMinSecString(int second) {
        // Minutes are not wrapped into hours, so 3725 gives "62:05".
        int seconds = second % 60;
        int minutes = second / 60;
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /**
     * 计算当前日期M个月前的月份
     */
    public static int getMonthAgoMonthNum(int intervalMonth) {
        int nowMonth = getNowMonthNum();
        // Counting months from year 0 lets the subtraction cross year boundaries, and a remainder
        // of 0 stands for December. In March with intervalMonth 3 the total is an exact multiple
        // of 12, giving 12; with intervalMonth 1 the remainder is 2.
        int totalMonthTime = getNowYearNum() * 12 + nowMonth - intervalMonth;
        if (totalMonthTime % 12 != 0) {
            return totalMonthTime % 12;
        } else {
            return 12;
        }
    }

    /**
     * 计算当前日期M个月前的年份
     */
    public static int getMonthAgoYearNum(int intervalMonth) {
        int nowMonth = getNowMonthNum();
        int totalMonthTime = getNowYearNum() * 12 + nowMonth - intervalMonth;
        // Mirrors getMonthAgoMonthNum: when the remainder is 0 the month is December of the
        // previous year, so 1 is subtracted, e.g. in March with intervalMonth 3 the result is last
        // year.
        if (totalMonthTime % 12 != 0) {
            return totalMonthTime / 12;
        } else {
            return totalMonthTime / 12 - 1;
        }

    }

    /**
     * 课程提醒——开始时间
     */
    public static String getMsgLessonStartTimeString(Context mContext, long startTime, long nowTime) {
        String date;
        // Both arguments are milliseconds. The same day shows the today resource plus the time,
        // the same year drops the year, and otherwise the full date is shown.
        if (isSameDay(startTime, nowTime)) {
            date = mContext.getString(R.string.today) + " " + formatDate(new Date(startTime), "HH:mm");
        } else if (isSameYear(startTime, nowTime)) {
            date = formatDate(new Date(startTime), "MM-dd HH:mm");
        } else {
            date = formatDate(new Date(startTime), "yyyy-MM-dd HH:mm");
        }
        return date;
    }

    /**
     * 当前是本月第几天
     *
     * @return
     */
    public static int getNowDayhNum() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获取当前月份
     *
     * @return
     */
    public static int getNowMonthNum() {
        Calendar calendar = Calendar.getInstance();
        // Calendar months start at 0, hence the +1 to give 1 to 12.
        return calendar.get(Calendar.MONTH) + 1;
    }

    // 返回当前时间戳 单位秒
    public static long getNowTime() {
        Calendar cal = Calendar.getInstance();
        // Epoch seconds, truncated from milliseconds.
        return (cal.getTime().getTime() / 1000);
    }

    /**
     * 获取当前年份
     *
     * @return
     */
    public static int getNowYearNum() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }

    // 年月日
    public static String getOOGFFADateString(double date) {
        String result = "";
        Calendar calendar = Calendar.getInstance();
        // date is epoch seconds, and the year is always shown, unlike the curriculum helpers.
        long time = (long) (date * 1000);
        calendar.setTimeInMillis(time);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        result = year + "年" + month + "月" + day + "日";
        return result;
    }

    // 课程时间
    public static String getOOKTFKCourseTimeString(double startAt, double endAt) {
        String result = "";
        Calendar calendar = Calendar.getInstance();
        long time = (long) (startAt * 1000);
        calendar.setTimeInMillis(time);
        // A year prefix appears only for other years, followed by the start's month and day and
        // both times, with no weekday.
        if (isThisYear(time)) {
            result = "";
        } else {
            result = (calendar.get(Calendar.YEAR)) + "年";
        }

        result += (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日  ";

        String startTime = formatDate(new Date(time), "HH:mm");
        time = (long) (endAt * 1000);
        String endTime = formatDate(new Date(time), "HH:mm");

        result += startTime + " - " + endTime;
        return result;
    }

    // 下节课程
    public static String getOONextLessonTimeString(Context mContext, double startAt, double endAt) {
        String result = "";
        Calendar calendar = Calendar.getInstance();
        long time = (long) (startAt * 1000);
        calendar.setTimeInMillis(time);
        if (isThisYear(time)) {
            result = "";
        } else {
            result = (calendar.get(Calendar.YEAR)) + "年";
        }

        // After the optional year comes 今天 or the month and day, then the weekday from the raw
        // DAY_OF_WEEK index into week_day, then the time range.
        if (isToday(time)) {
            result += "今天  ";
        } else {
            result += (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日 ";
        }

        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
        result += mContext.getResources().getStringArray(R.array.week_day)[weekDay] + "  ";


        String startTime = formatDate(new Date(time), "HH:mm");
        time = (long) (endAt * 1000);
        String endTime = formatDate(new Date(time), "HH:mm");

        result += startTime + " - " + endTime;
        return result;
    }

    /**
     * 开始结束时间
     *
     * @param start
     * @param end
     * @return
     */
    public static String getStartAndEndFormatDate(long start, long end) {
        // start and end are milliseconds, and only hours and minutes are shown, so a range across
        // midnight reads like "23:00 - 01:00".
        return formatDate(new Date(start), "HH:mm") + " - " + formatDate(new Date(end), "HH:mm");
    }

    /**
     * @param year
     * @param month
     * @return 选定时候时间开始到现在为止或是当前月的最后一天
     */
    public static long[] getStartNowTimebyMonth(int year, int month) {
        // month is 1-based. Both entries are epoch seconds in the default time zone, and both stay
        // 0 if parsing throws.
        long[] time = new long[2];
        try {
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // The start is midnight on the first of the month, with the month zero-padded to fit
            // yyyy-MM-dd, e.g. month 3 parses yyyy-03-01.
            if (month < 10) {
                time[0] = sdf.parse(year + "-" + "0" + month + "-" + "01").getTime() / 1000;
            } else {
                time[0] = sdf.parse(year + "-" + month + "-" + "01").getTime() / 1000;
            }

            // For the current month the range ends now; for any other month it ends at the next
            // month's midnight, computed as the last day's midnight plus 86400 seconds.
            if (TimeUtil.getNowYearNum() == year && TimeUtil.getNowMonthNum() == month) {
                time[1] = TimeUtil.getNowTime();
            } else {
                // getDayOfMonth takes the same 1-based month, so it returns this month's last day.
                int day = TimeUtil.getDayOfMonth(year, month);
                String dateStamp;
                if (month < 10) {
                    dateStamp = year + "-" + "0" + month;
                    if (day < 10) {
                        dateStamp += "-0" + day;
                    } else {
                        dateStamp += "-" + day;
                    }
                } else {
                    dateStamp = year + "-" + month;
                    if (day < 10) {
                        dateStamp += "-0" + day;
                    } else {
                        dateStamp += "-" + day;
                    }
                }
                time[1] = sdf.parse(dateStamp).getTime() / 1000 + 24 * 60 * 60;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 课程格式化成字符串
     */
    public static String getSubjectMsgFormatDate(Context mContext, long time) {
        String result = null;
        Date date = new Date(time);
        // Same buckets as getConversationFormatDate, but today also goes through a resource, and
        // other days drop the year when it is the current year.
        switch (judgeDate(date)) {
            case 0:
                if (isSameYear(time, System.currentTimeMillis())) {
                    result = formatDate(new Date(time), "M月d日 HH:mm");
                } else {
                    result = formatDate(new Date(time), "yyyy年M月d日 HH:mm");
                }
                break;
            case 1:
                result = String.format(mContext.getString(R.string.chat_today_format), formatDate(date, "HH:mm"));
                break;
            case 2:
                result = String.format(mContext.getString(R.string.chat_yesterday_format), formatDate(date, "HH:mm"));
                break;
            case 3:
                result = String.format(mContext.getString(R.string.chat_tomorrow_format), formatDate(date, "HH:mm"));
                break;
        }
        return result;
    }

    public static String getTimeBetweenFromLong(long time) {
        if (time < 0) {
            return null;
        }
        // time is seconds, and hours are not capped at 24 and appear only when non-zero, e.g. 3725
        // gives "01:02:05" and 125 gives "02:05".
        long hour = time / (60 * 60);
        long minute = (time % (60 * 60)) / 60;
        long second = (time % (60 * 60)) % 60;
        StringBuilder sb = new StringBuilder();
        if (hour != 0) {
            sb.append(formatTwoDigits(hour)).append(":");
        }
        sb.append(formatTwoDigits(minute)).append(":").append(formatTwoDigits(second));
        return sb.toString();
    }

    public static String getTimeStringFromLong(Context mContext, long time) {
        if (time < 0) {
            return null;
        }
        // Seconds are dropped rather than rounded, e.g. 3725 gives 1 hour and 2 minutes with the
        // resource labels, and 59 gives 0 minutes.
        long hour = time / (60 * 60);
        long minute = (time % (60 * 60)) / 60;
        StringBuilder sb = new StringBuilder();
        if (hour != 0) {
            sb.append(hour).append(mContext.getString(R.string.hour));
        }

        sb.append(minute).append(mContext.getString(R.string.minute));
        return sb.toString();
    }

    /**
     * 今天、昨天、日期，加星期
     *
     * @param time 时间戳
     * @return
     */
    public static String getWrongTitleDateString(long time) {
        // time is milliseconds. The checks run in order today, yesterday, this year, then other
        // years, and each result ends with the weekday name.
        if (isToday(time)) {
            return "今天 " + judgeWeek(time);
        }
        if (isYesterday(time)) {
            return "昨天 " + judgeWeek(time);
        }
        if (isThisYear(time)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            return (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日 " + judgeWeek(time);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日 "
                + judgeWeek(time);
    }

    /**
     * @param nowTime 起始时间
     * @param time    目标时间
     * @return 两者间隔天数
     */
    public static int intervalDay(long nowTime, long time) {
        // Both instants are moved to their local midnight so only the calendar day counts, e.g.
        // 23:00 today and 01:00 tomorrow give 1. The result is negative when time is earlier than
        // nowTime.
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(nowTime);
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);
        startCalendar.set(Calendar.MILLISECOND, 0);

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(time);
        endCalendar.set(Calendar.HOUR_OF_DAY, 0);
        endCalendar.set(Calendar.MINUTE, 0);
        endCalendar.set(Calendar.SECOND, 0);
        endCalendar.set(Calendar.MILLISECOND, 0);

        long t1 = endCalendar.getTimeInMillis() / 1000 / 60 / 60 / 24;
        long t2 = startCalendar.getTimeInMillis() / 1000 / 60 / 60 / 24;
        return (int) (t1 - t2);
    }

    public static boolean isSameDay(long start, long end) {
        Calendar startDate = Calendar.getInstance();
        startDate.setTimeInMillis(start);

        Calendar endDate = Calendar.getInstance();
        endDate.setTimeInMillis(end);

        // Compares year, month and day fields in the default time zone; both inputs are
        // milliseconds.
        return startDate.get(Calendar.YEAR) == endDate.get(Calendar.YEAR) &&
                startDate.get(Calendar.MONTH) == endDate.get(Calendar.MONTH) &&
                startDate.get(Calendar.DAY_OF_MONTH) == endDate.get(Calendar.DAY_OF_MONTH);
    }

    public static boolean isSameYear(long start, long end) {
        Calendar startDate = Calendar.getInstance();
        startDate.setTimeInMillis(start);

        Calendar endDate = Calendar.getInstance();
        endDate.setTimeInMillis(end);

        return startDate.get(Calendar.YEAR) == endDate.get(Calendar.YEAR);
    }


    public static boolean isShowChatTime(long timeCur, long timePre) {
        int dateCur = judgeDate(new Date(timeCur));
        int datePre = judgeDate(new Date(timePre));
        // Inputs are milliseconds. A time is shown when the two messages fall in different
        // judgeDate buckets or are more than 60000 ms apart; all days before yesterday share
        // bucket 0, so only the gap separates them.
        return dateCur != datePre || timeCur - timePre > 60 * 1000;
    }

    public static boolean isThisYear(long date) {
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(date);

        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis());

        return target.get(Calendar.YEAR) == now.get(Calendar.YEAR);
    }

    public static boolean isToday(long date) {
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(date);

        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis());

        return target.get(Calendar.YEAR) == now.get(Calendar.YEAR) && target.get(Calendar.MONTH) == now.get(Calendar.MONTH)
                && target.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH);
    }


    /**
     * 是否为昨天
     * @param date 时间戳
     * @return
     */
    public static boolean isYesterday(long date) {

        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(date);

        Calendar calendarToday = Calendar.getInstance();
        calendarToday.set(Calendar.HOUR_OF_DAY, 0);
        calendarToday.set(Calendar.MINUTE, 0);
        calendarToday.set(Calendar.SECOND, 0);
        calendarToday.set(Calendar.MILLISECOND, 0);


        Calendar calendarYesterday = Calendar.getInstance();
        calendarYesterday.add(Calendar.DATE, -1);
        calendarYesterday.set(Calendar.HOUR_OF_DAY, 0);
        calendarYesterday.set(Calendar.MINUTE, 0);
        calendarYesterday.set(Calendar.SECOND, 0);
        calendarYesterday.set(Calendar.MILLISECOND, 0);

        // Both comparisons are strict, so an instant exactly at yesterday's midnight is not
        // counted, while anything up to one millisecond before today's midnight is.
        return target.after(calendarYesterday) && target.before(calendarToday);
    }

    public static String judgeDailyDay(long time) {
        String result = "";
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(time);

        Calendar calendarToday = Calendar.getInstance();
        calendarToday.set(Calendar.HOUR_OF_DAY, 0);
        calendarToday.set(Calendar.MINUTE, 0);
        calendarToday.set(Calendar.SECOND, 0);
        calendarToday.set(Calendar.MILLISECOND, 0);

        Calendar calendarYesterday = Calendar.getInstance();
        calendarYesterday.add(Calendar.DATE, -1);
        calendarYesterday.set(Calendar.HOUR_OF_DAY, 0);
        calendarYesterday.set(Calendar.MINUTE, 0);
        calendarYesterday.set(Calendar.SECOND, 0);
        calendarYesterday.set(Calendar.MILLISECOND, 0);

        Calendar calendarTomorrow = Calendar.getInstance();
        calendarTomorrow.add(Calendar.DATE, +1);
        calendarTomorrow.set(Calendar.HOUR_OF_DAY, 0);
        calendarTomorrow.set(Calendar.MINUTE, 0);
        calendarTomorrow.set(Calendar.SECOND, 0);
        calendarTomorrow.set(Calendar.MILLISECOND, 0);

        Calendar calendarTDayAfterTomorrow = Calendar.getInstance();
        calendarTDayAfterTomorrow.add(Calendar.DATE, +2);
        calendarTDayAfterTomorrow.set(Calendar.HOUR_OF_DAY, 0);
        calendarTDayAfterTomorrow.set(Calendar.MINUTE, 0);
        calendarTDayAfterTomorrow.set(Calendar.SECOND, 0);
        calendarTDayAfterTomorrow.set(Calendar.MILLISECOND, 0);


        // Each window excludes its own starting midnight because after() is strict, so an instant
        // exactly at a midnight falls through to the date branch.
        if (target.after(calendarToday) && target.before(calendarTomorrow)) {
            result = "今天";
        } else if (target.after(calendarYesterday) && target.before(calendarToday)) {
            result = "昨天";
        } else if (target.after(calendarTomorrow) && target.before(calendarTDayAfterTomorrow)) {
            result = "明天";
        } else {
            if (calendarToday.get(Calendar.YEAR) == target.get(Calendar.YEAR)) {
                result = formatDate(new Date(time), "M月d日");
            } else {
                result = formatDate(new Date(time), "yyyy年M月d日");
            }
        }
        return result;
    }

    public static String judgeDailyTime(long time) {
        String result = "";
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(time);

        Calendar calendarToday = Calendar.getInstance();
        calendarToday.set(Calendar.HOUR_OF_DAY, 0);
        calendarToday.set(Calendar.MINUTE, 0);
        calendarToday.set(Calendar.SECOND, 0);
        calendarToday.set(Calendar.MILLISECOND, 0);
        // In the current year, month and day are zero-padded, e.g. 03月05日09:30. Other years use an
        // unpadded month and day after the year.
        if (calendarToday.get(Calendar.YEAR) == target.get(Calendar.YEAR)) {
            result = formatDate(new Date(time), "MM月dd日HH:mm");
        } else {
            result = formatDate(new Date(time), "yyyy年M月d日HH:mm");
        }
        return result;
    }

    /**
     * 判断时间属于昨天、今天、明天或其他
     * @param date  即时消息时间
     * @return 0其他，1今天，2昨天，3明天
     */
    public static int judgeDate(Date date) {
        // Builds the midnights of yesterday, today, tomorrow and the day after, each from a fresh
        // Calendar that is shifted by whole days before its time fields are zeroed.
        Calendar calendarToday = Calendar.getInstance();
        calendarToday.set(Calendar.HOUR_OF_DAY, 0);
        calendarToday.set(Calendar.MINUTE, 0);
        calendarToday.set(Calendar.SECOND, 0);
        calendarToday.set(Calendar.MILLISECOND, 0);


        Calendar calendarYesterday = Calendar.getInstance();
        calendarYesterday.add(Calendar.DATE, -1);
        calendarYesterday.set(Calendar.HOUR_OF_DAY, 0);
        calendarYesterday.set(Calendar.MINUTE, 0);
        calendarYesterday.set(Calendar.SECOND, 0);
        calendarYesterday.set(Calendar.MILLISECOND, 0);

        Calendar calendarTomorrow = Calendar.getInstance();
        calendarTomorrow.add(Calendar.DATE, +1);
        calendarTomorrow.set(Calendar.HOUR_OF_DAY, 0);
        calendarTomorrow.set(Calendar.MINUTE, 0);
        calendarTomorrow.set(Calendar.SECOND, 0);
        calendarTomorrow.set(Calendar.MILLISECOND, 0);

        Calendar calendarTDayAfterTomorrow = Calendar.getInstance();
        calendarTDayAfterTomorrow.add(Calendar.DATE, +2);
        calendarTDayAfterTomorrow.set(Calendar.HOUR_OF_DAY, 0);
        calendarTDayAfterTomorrow.set(Calendar.MINUTE, 0);
        calendarTDayAfterTomorrow.set(Calendar.SECOND, 0);
        calendarTDayAfterTomorrow.set(Calendar.MILLISECOND, 0);
        Calendar target = Calendar.getInstance();
        target.setTime(date);

        // Checks run from the earliest boundary so each test needs only before(): earlier than
        // yesterday gives 0, then 2, 1 and 3, and anything from the day after tomorrow onward
        // gives 0 again. An instant exactly at a midnight belongs to the day that it starts.
        if (target.before(calendarYesterday)) {
            return 0;//其他
        }
        if (target.before(calendarToday)) {
            return 2;//昨天
        }

        if (target.before(calendarTomorrow)) {
            return 1;//今天
        }

        if (target.before(calendarTDayAfterTomorrow)) {
            return 3;//明天
        }

        return 0;
    }

    public static String judgeWeek(long date) {
        Calendar nowcalendar = Calendar.getInstance();
        String[] week = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        int w;
        nowcalendar.setTimeInMillis(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting 1 indexes the Sunday-first array
        // at 0 to 6.
        w = nowcalendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return week[w];

    }

    public static double seconds2Minute(int seconds) {
        BigDecimal b1 = BigDecimal.valueOf(seconds);
        BigDecimal b2 = BigDecimal.valueOf(60);
        // Divides to one decimal place with half-up rounding, e.g. 90 gives 1.5 and 100 gives 1.7.
        BigDecimal bigDecimal = b1.divide(b2, 1, RoundingMode.HALF_UP);
        return bigDecimal.doubleValue();
    }


    /**
     * 秒转换天单位
     *
     * @param second
     */
    public static double seconds2day(int second) {
        BigDecimal b1 = BigDecimal.valueOf(second);
        BigDecimal b2 = BigDecimal.valueOf(24 * 60 * 60);
        // One decimal, half-up, e.g. 129600 gives 1.5 and 3600 gives 0.0.
        BigDecimal bigDecimal = b1.divide(b2, 1, RoundingMode.HALF_UP);
        return bigDecimal.doubleValue();
    }

    /**
     * 秒转换成小时
     *
     * @param second
     */
    public static double seconds2hour(int second) {
        BigDecimal b1 = BigDecimal.valueOf(second);
        BigDecimal b2 = BigDecimal.valueOf(60 * 60);
        // One decimal, half-up, e.g. 5400 gives 1.5 and 100 gives 0.0.
        BigDecimal bigDecimal = b1.divide(b2, 1, RoundingMode.HALF_UP);
        return bigDecimal.doubleValue();
    }


    public static String toTimeFormatString(long time) {
        // time is milliseconds, and the result is a fixed-width 14-digit local timestamp with no
        // separators.
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(time));
    }

    /**
     * Gives the same output as the overload that takes a Context, which never reads its Context.
     */
    public static String getCurriculumDateString(double startAt) {
        String result = "";
        Calendar calendar = Calendar.getInstance();
        long time = (long) (startAt * 1000);
        calendar.setTimeInMillis(time);
        if (isThisYear(time)) {
            result = (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日";
        } else {
            result = (calendar.get(Calendar.YEAR)) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日";
        }

        return result;
    }

}
