/*
 * Formats play durations for display and converts a UTC timestamp string to epoch seconds. The int
 * overload of formatMs widens to long and delegates.
 */
package com.xiao.lib_alivideoview.util;

import com.alibaba.sdk.android.oss.common.utils.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class TimeFormater {


    public static String formatMs(long timeMs) {
        // Milliseconds are truncated to whole seconds. Hours appear only when non-zero, padded
        // below 10; minutes and seconds are always two digits. For 3725000 ms: 3725 s gives 1 h, 2
        // min, 5 s, so "01:02:05"; 59000 ms gives "00:59".
        int totalSeconds = (int)(timeMs / 1000L);
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60 % 60;
        int hours = totalSeconds / 3600;
        StringBuilder stringBuilder = new StringBuilder("");
        if (hours > 9) {
            stringBuilder.append(hours).append(":");
        } else if (hours > 0) {
            stringBuilder.append("0").append(hours).append(":");
        }
        if (minutes > 9) {
            stringBuilder.append(minutes).append(":");
        } else if (minutes > 0) {
            stringBuilder.append("0").append(minutes).append(":");
        } else {
            stringBuilder.append("00").append(":");
        }
        if (seconds > 9) {
            stringBuilder.append(seconds);
        } else if (seconds > 0) {
            stringBuilder.append("0").append(seconds);
        } else {
            stringBuilder.append("00");
        }
        return stringBuilder.toString();
    }

    public static String formatMs(int timeMs) {
        return formatMs((long) timeMs);
    }

    public static long getExpirationInGMTFormat(String expirationInGMTFormat){
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Fields are read as UTC and the result is in seconds, not milliseconds;
            // DateFormat.parse ignores text after the seconds field, such as a trailing "Z". Only
            // ParseException is caught, and its fallback is DateUtil's skewed clock in seconds
            // plus 30.
            return format.parse(expirationInGMTFormat).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
            return DateUtil.getFixedSkewedTimeMillis()/1000+30;
        }
    }
}
