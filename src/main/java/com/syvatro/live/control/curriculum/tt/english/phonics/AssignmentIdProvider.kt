/*
 * Returns the activity's "assignmentId" intent extra on each call, or null when the extra is
 * absent.
 */
package com.syvatro.live.control.curriculum.tt.english.phonics

class AssignmentIdProvider(private val activity: PhonicsActivity) : () -> String? {

    override fun invoke(): String? {
        return activity.intent.getStringExtra("assignmentId")
    }
}
