/*
 * Reads the integer "doneType" extra from the activity's intent, giving 0 when the extra is
 * absent.
 */
package com.syvatro.live.control.curriculum.ten.english.phonics

internal class DoneTypeGetter(private val activity: TenPhonicsActivity) : () -> Int {
    override fun invoke(): Int {
        return activity.intent.getIntExtra("doneType", 0)
    }
}
