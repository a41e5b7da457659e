/*
 * Reads the "lessonId" string extra from the activity's current intent on each call, or null when
 * it is absent.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam

internal class LessonIdProvider(private val activity: FinalExamActivity) : () -> String? {
    override fun invoke(): String? {
        return activity.intent.getStringExtra("lessonId")
    }

}
