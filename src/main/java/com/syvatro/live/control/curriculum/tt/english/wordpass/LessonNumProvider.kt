/*
 * Reads the lessonNum int extra from the activity's intent on each call, defaulting to 0.
 */
package com.syvatro.live.control.curriculum.tt.english.wordpass

/**
 * 延迟获取 Intent 中的课程序号。
 */
internal class LessonNumProvider(private val activity: WordPassActivity) : () -> Int {
    override fun invoke(): Int {
        return activity.intent.getIntExtra("lessonNum", 0)
    }
}
