/*
 * Reads the assignmentId string extra from the activity's intent, null when absent.
 */
package com.syvatro.live.control.curriculum.ten.english.word

class AssignmentIdProvider(private val activity: TenWordActivity) : ()->String?{
    override fun invoke(): String? {
        return activity.intent.getStringExtra("assignmentId")
    }
}
