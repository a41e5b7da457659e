/*
 * Reads the "assignmentId" string extra from the activity's current intent on every call, giving
 * null when it is missing.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam

internal class AssignmentIdProvider(private val activity: FinalExamActivity) : () -> String? {
    override fun invoke(): String? {
        return activity.intent.getStringExtra("assignmentId")
    }
}
