/*
 * Reads the lessonId string extra from the activity's intent, null when absent.
 */
package com.syvatro.live.control.curriculum.ten.english.word

class LessonIdProvider(private val activity: TenWordActivity) : ()->String? {
    override fun invoke(): String? {
        return activity.intent.getStringExtra("lessonId")
    }
}
