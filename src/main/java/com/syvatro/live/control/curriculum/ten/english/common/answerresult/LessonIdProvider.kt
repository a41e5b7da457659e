/*
 * Reads the "lessonId" string extra from the activity's launch intent each time it is invoked, so
 * it never caches the value.
 */
package com.syvatro.live.control.curriculum.ten.english.common.answerresult

class LessonIdProvider(activity: TenAnswerResultActivity):()->String{
    private val activity:TenAnswerResultActivity = activity
    override fun invoke() = lesson

    private val lesson get() = activity.intent.getStringExtra("lessonId")
}
