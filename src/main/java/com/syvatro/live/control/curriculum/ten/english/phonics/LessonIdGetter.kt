/*
 * Reads the "lessonId" string extra from the activity's launching intent on every invocation.
 */
package com.syvatro.live.control.curriculum.ten.english.phonics

internal class LessonIdGetter(private val activity: TenPhonicsActivity) : () -> String {
    override fun invoke(): String {
        return activity.intent.getStringExtra("lessonId")
    }
}
