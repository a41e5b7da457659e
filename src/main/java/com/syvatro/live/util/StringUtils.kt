/*
 * Formats values for display: a millisecond duration as a clock string, a timestamp in seconds as
 * a date in GMT+8, and a URL query parameter looked up through Uri.
 */
package com.syvatro.live.util

import android.net.Uri
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object StringUtils {


    fun getTimeString(millisecond: Int): String? {
        // Anything under one second, negatives included, returns 00:00.
        if (millisecond < 1000) {
            return "00:00"
        }
        var second = millisecond / 1000
        second %= 60
        // This is the total minutes; for 3,725,000 ms it is 62, which is split below into 1 hour
        // and 2 minutes, giving 01:02:05.
        var minute = millisecond / 60 / 1000
        var hour: Long = 0
        if (minute >= 60) {
            hour = (minute / 60).toLong()
            minute %= 60
        }
        val secondTmp = if (second < 10) {
            "0$second"
        } else {
            second.toString()
        }
        var minuteTmp: String = minute.toString() + ":"
        if (minute < 10 && hour < 1) {
            minuteTmp = "0$minute:"
        } else if (minute < 10) {
            minuteTmp = "0$minute:"
        }
        var hourTmp = "$hour:"
        if (hour < 10) {
            hourTmp = "0$hour:"
        }
        return if (hour!=0L) {
            //有小时
            hourTmp + minuteTmp + secondTmp
        } else {
            //无小时时显示空
            minuteTmp + secondTmp
        }
    }


    /**
     *
     *
     * 根据URL地址，获取URL地址对应的参数的值
     *
     *
     * @param url         URL地址
     *
     * @param name 需要获取参数的名字
     *
     * @return 获取到的参数的值
     *
     */
    fun getUrlParameterValue(url: String, name: String): String? {
        return Uri.parse(url).getQueryParameter(name)
    }

    /**
     * 根据规则，将活动的时间戳转化为文字
     */
    fun timestampToDate(timestamp: String): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z", Locale.getDefault())
        sdf.timeZone = TimeZone.getTimeZone("GMT+8")
        // The input is in seconds and is scaled to milliseconds for Date; text that is not a
        // number makes toLong throw NumberFormatException.
        val times = timestamp.toLong()
        val time = sdf.format(Date(times * 1000))
        return time
    }


}
