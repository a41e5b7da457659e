/*
 * Reads the "assignmentId" string extra from the activity's launching intent each time it is
 * invoked.
 */
package com.syvatro.live.control.curriculum.ten.english.phonics

internal class AssignmentIdGetter(private val activity: TenPhonicsActivity) : () -> String {
    override fun invoke(): String {
        return activity.intent.getStringExtra("assignmentId")
    }
}
