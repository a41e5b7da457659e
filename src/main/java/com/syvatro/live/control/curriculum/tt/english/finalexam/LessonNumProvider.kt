/*
 * Reads the "lessonNum" int extra afresh on every call through lessonNum, falling back to 0 when
 * it is missing.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam

internal class LessonNumProvider(private val activity: FinalExamActivity) : () -> Int {
    override fun invoke(): Int {
        return lessonNum
    }

    val lessonNum: Int
        get() = activity.intent.getIntExtra("lessonNum", 0)

}
