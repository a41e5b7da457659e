/*
 * Reads the lessonId string extra from the activity's intent, which is null when absent.
 */
package com.syvatro.live.control.curriculum.tt.english.wordpass

/**
 * 延迟获取 Intent 中的课程ID。
 */
internal class LessonIdProvider(private val activity: WordPassActivity) : () -> String? {
    override fun invoke(): String? {
        return activity.intent.getStringExtra("lessonId")
    }
}
