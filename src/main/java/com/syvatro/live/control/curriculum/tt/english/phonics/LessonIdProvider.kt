/*
 * Returns the activity's "lessonId" intent extra on each call, or null when it is absent.
 */
package com.syvatro.live.control.curriculum.tt.english.phonics

class LessonIdProvider(private val activity: PhonicsActivity) : () -> String? {

    override fun invoke(): String? {
        return activity.intent.getStringExtra("lessonId")
    }
}
