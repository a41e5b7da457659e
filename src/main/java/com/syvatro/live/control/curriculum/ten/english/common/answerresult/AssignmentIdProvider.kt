/*
 * Reads the "assignmentId" int extra from the activity's launch intent on every invoke, returning
 * 0 when it is absent.
 */
package com.syvatro.live.control.curriculum.ten.english.common.answerresult

class AssignmentIdProvider(activity: TenAnswerResultActivity):()->Int{

    private val activity:TenAnswerResultActivity = activity
    override fun invoke() = assignmentId

    private val assignmentId get() = activity.intent.getIntExtra("assignmentId",0)
}
