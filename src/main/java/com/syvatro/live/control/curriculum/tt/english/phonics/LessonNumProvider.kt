/*
 * Reads the "lessonNum" int extra from the activity's intent on every call, giving 0 when the
 * extra is absent.
 */
package com.syvatro.live.control.curriculum.tt.english.phonics

class LessonNumProvider(private val activity: PhonicsActivity) : () -> Int {

    override fun invoke(): Int {
        return lessonNum
    }

    private val lessonNum: Int
        get() {
            return activity.intent.getIntExtra("lessonNum", 0)
        }
}
