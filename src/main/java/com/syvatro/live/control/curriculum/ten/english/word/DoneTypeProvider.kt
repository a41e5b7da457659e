/*
 * Reads the doneType int extra from the activity's intent, defaulting to 0.
 */
package com.syvatro.live.control.curriculum.ten.english.word

class DoneTypeProvider(private val activity: TenWordActivity) : ()->Int {
    override fun invoke(): Int {
        return activity.intent.getIntExtra("doneType",0)
    }
}
