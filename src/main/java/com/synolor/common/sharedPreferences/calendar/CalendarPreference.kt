/*
 * Stores a one-way calendar flag in the shared "xjy_base_sp_v2" preferences file: getCalendar
 * reads false until setCalendar writes true, and nothing here resets it.
 */
package com.synolor.common.sharedPreferences.calendar

import android.content.Context

object CalendarPreference {
    const val KEY_CALENDAR = "calendar"

    fun getCalendar(context: Context): Boolean =
        context.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE).getBoolean(KEY_CALENDAR, false)

    fun setCalendar(context: Context) =
        with(context.getSharedPreferences("xjy_base_sp_v2", Context.MODE_PRIVATE).edit()) {
            putBoolean(KEY_CALENDAR, true)
            apply()
        }
}
