/*
 * Writes reminder events into the device calendar through the CalendarContract content provider,
 * under a local calendar account identified by the constant name and type. addCalendarEvent first
 * calls getOrCreateCalendarId. That method looks up the account's calendar with queryCalendarId
 * and calls insertCalendar only when none exists. addCalendarEvent then inserts the event and an
 * optional reminder row linked by the new event's id. deleteCalendarEvent and getCalendar scan
 * every event the provider exposes, not only this account's.
 */
package com.synolor.framework.util

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.provider.BaseColumns
import android.provider.CalendarContract
import android.text.TextUtils
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 日历管理器
 * 需要先授权，才能使用
 */
object CalendarReminderUtils {
    private val CALENDARS_URI = "content://com.android.calendar/calendars"
    private val CALENDARS_EVENT_URI = "content://com.android.calendar/events"
    private val CALENDARS_REMIND_URI = "content://com.android.calendar/reminders"
    private val CALENDARS_NAME = "spark"
    private val CALENDARS_ACCOUNT_NAME = "spark"
    private val CALENDARS_ACCOUNT_TYPE = "spark"
    private val CALENDARS_DISPLAY_NAME = "spark"
    /**
     * Creates a local calendar owned by the constant account and returns the row id parsed from
     * the inserted URI, or -1 when the provider returns null.
     */
    fun insertCalendar(context: Context): Long {
        val timeZone = TimeZone.getDefault()
        //创建要添加的日历账户实例
        val value = ContentValues()
        value.put(CalendarContract.Calendars.NAME, CALENDARS_NAME)
        value.put(CalendarContract.Calendars.ACCOUNT_NAME,CALENDARS_ACCOUNT_NAME)
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE,CALENDARS_ACCOUNT_TYPE)
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,CALENDARS_DISPLAY_NAME)
        value.put(CalendarContract.Calendars.VISIBLE, 1)
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE)
        // Owner access level on the new calendar lets this app insert events into it later.
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,CalendarContract.Calendars.CAL_ACCESS_OWNER)
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1)
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID())
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT,CALENDARS_ACCOUNT_NAME)
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0)
        //为帐户添加日历的URI需要账户参数
        var calendarUri: Uri? = Uri.parse(CALENDARS_URI)
        // The calendar provider only accepts new calendars from a caller marked as a sync adapter,
        // with the account name and type in the query matching the row's values.
        calendarUri = calendarUri!!.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER,"true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME,CALENDARS_ACCOUNT_NAME)
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE,CALENDARS_ACCOUNT_TYPE).build()
        val result = context.contentResolver.insert(calendarUri!!, value) ?: return -1
        return ContentUris.parseId(result)
    }

    /**
     * 添加日历事件
     *
     * @param context Context
     * @param title    事件标题
     * @param description    事件概述
     * @param startTime     事件开始时间
     * @param endTime     事件结束时间
     * @param previousDate 提醒提前天数
     * @return 是否添加成功
     */
    @Throws(IOException::class)
    fun addCalendarEvent(
        context: Context?,
        title: String?,
        description: String?,
        startTime: Long,
        endTime: Long,
        previousDate: Int
    ): Boolean {
        if (null == context) {
            return false
        }
        // Negative means neither the lookup nor the creation produced a calendar, so no event is
        // written.
        var calendarId = getOrCreateCalendarId(context)
        if (calendarId < 0) {
            return false
        }
        var resultUri: Uri?
        var startTimes: Long?
        var endTimes: Long? = null
        // Round-tripping through Calendar leaves the millisecond values unchanged, so DTSTART and
        // DTEND receive startTime and endTime as given.
        val mCalendar = Calendar.getInstance()
        mCalendar.timeInMillis = startTime
        startTimes = mCalendar.getTime().getTime()
        mCalendar.timeInMillis = endTime
        endTimes = mCalendar.getTime().getTime()

        val event = ContentValues()
        event.put(CalendarContract.Events.TITLE, title)
        event.put(CalendarContract.Events.DESCRIPTION, description)
        //插入账户的id
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId)
        event.put(CalendarContract.Events.DTSTART, startTimes)
        event.put(CalendarContract.Events.DTEND, endTimes)
        // HAS_ALARM marks the event so the reminder row added below is used.
        event.put(CalendarContract.Events.HAS_ALARM, 1)
        //这个是时区，必须有
        event.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai")
        val newEvent = context.contentResolver.insert(Uri.parse(CALENDARS_EVENT_URI), event)
        resultUri = newEvent
        if (resultUri == null) {
            return false
        }
        // A negative previousDate skips the reminder entirely; zero adds one that fires at the
        // event start.
        if (previousDate >= 0) {
            //向REMINDERS表中添加事件数据
            val values = ContentValues()
            //事件提醒的设定
            values.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(resultUri))
            // Converts days before the start into minutes: previousDate 2 gives 2 * 24 * 60 =
            // 2880.
            values.put(CalendarContract.Reminders.MINUTES, previousDate * 24 * 60)
            values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            val uri = context.contentResolver.insert(Uri.parse(CALENDARS_REMIND_URI), values)
            // The event row already exists here, so false leaves an event without its reminder.
            if (uri == null) {
                return false
            }
        }
        return true
    }

    /**
     * 获取创建的日历账户id
     *
     * @param context
     * @return
     */
    @Throws(IOException::class)
    fun getOrCreateCalendarId(context: Context): Int {
        //如果不存在则先创建一个，并返回id,存在则直接返回
        var id = queryCalendarId(context)
        if (id < 0) {
            val createId = insertCalendar(context)
            return if (createId >= 0) {
                // Returns the id from a fresh query rather than createId, so the result passes
                // through the same account filter as the first lookup.
                queryCalendarId(context)
            } else {
                //创建失败
                -1
            }
        }
        return id
    }

    /**
     * 查询日历ID
     * @param context
     * @return
     */
    @Throws(IOException::class)
    fun queryCalendarId(context: Context): Int {
        // Only calendars of the spark account are selected, so the id belongs to the one
        // insertCalendar created.
        val mCursor = context.contentResolver.query(Uri.parse(CALENDARS_URI), null,
            "${CalendarContract.Calendars.ACCOUNT_NAME} = ? AND ${CalendarContract.Calendars.ACCOUNT_TYPE} = ?",
            arrayOf(CALENDARS_ACCOUNT_NAME, CALENDARS_ACCOUNT_TYPE), null)
        // A null cursor or an empty result gives -1; with several matching calendars, the first
        // row's id is used.
        return mCursor?.use {
            if (it.count > 0) {
                it.moveToFirst()
                // This return exits queryCalendarId itself, because use is inline, and the cursor
                // is still closed on the way out.
                return it.getInt(it.getColumnIndex(BaseColumns._ID))
            }
            return -1
        } ?: -1
    }

    /**
     * 删除日历事件
     *
     * @param context
     * @param title
     */
    fun deleteCalendarEvent(context: Context?, title: String) {
        if (null == context) {
            return
        }
        // Queries all events with no account or title filter, so titles are compared in code
        // below.
        val mCursor = context.contentResolver.query(Uri.parse(CALENDARS_EVENT_URI), null, null, null, null)
        if (null == mCursor) {
            return
        }
        mCursor?.use {
            if (it.count > 0) {
                it.moveToFirst()
                while (!it.isAfterLast) {
                    val eventTitle: String? = it.getString(it.getColumnIndex("title"))
                    // An empty title matches nothing. Otherwise matching is exact and
                    // case-sensitive, and every event with that title is deleted, including events
                    // in other calendars.
                    if (!TextUtils.isEmpty(title) && title == eventTitle) {
                        // Calendars._ID is the shared _id column name, so this reads the event's
                        // own id from the events cursor.
                        val id: Int = it.getInt(it.getColumnIndex(CalendarContract.Calendars._ID))//取得id
                        val deleteUri: Uri = ContentUris.withAppendedId(
                            Uri.parse(
                                CALENDARS_EVENT_URI
                            ), id.toLong()
                        )
                        val rows: Int = context.contentResolver.delete(deleteUri, null, null)
                        // A result of -1 ends the whole scan, leaving later matching events in
                        // place.
                        if (rows == -1) {
                            //事件删除失败
                            return
                        }
                    }
                    it.moveToNext()
                }
            }
        }
    }

    /**
     * Turns every event into a JSON object holding its title, its description, and its start and
     * end as formatted date strings. Null is returned only when the query itself returns null.
     */
    fun getCalendar(context: Context): JSONArray? {
        val jsonArray = JSONArray()
        val cursor = context.contentResolver.query(
            Uri.parse(CALENDARS_EVENT_URI),
            null,
            null,
            null,
            null
        )
        if (cursor == null) {
            return null
        }
        while (cursor.moveToNext()) {
            val jsonObject = JSONObject()
            val title = cursor.getString(cursor.getColumnIndex("title"))
            val description = cursor.getString(cursor.getColumnIndex("description"))
            // A null dtstart or dtend is read as 0, which formats as the epoch instant, for
            // example 1970-01-01 00:00:00 under UTC.
            val startTimeL = cursor.getString(cursor.getColumnIndex("dtstart")) ?: "0"
            val startTime = timeStamp2Date(java.lang.Long.valueOf(startTimeL)!!)
            val endTimeL = cursor.getString(cursor.getColumnIndex("dtend")) ?: "0"
            val endTime = timeStamp2Date(java.lang.Long.valueOf(endTimeL)!!)
            // A failed put is only logged, and the object is still appended, possibly with fewer
            // keys.
            try {
                jsonObject.put("eventTitle", title)
                jsonObject.put("description", description)
                jsonObject.put("startTime", startTime)
                jsonObject.put("endTime", endTime)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            jsonArray.put(jsonObject)
        }
        cursor.close()
        return jsonArray
    }

    /**
     * Formats epoch milliseconds in the device's default time zone; a null time gives an empty
     * string.
     */
    fun timeStamp2Date(time: Long?): String? {
        if (time == null) {
            return ""
        }
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return format.format(Date(time))
    }
}
