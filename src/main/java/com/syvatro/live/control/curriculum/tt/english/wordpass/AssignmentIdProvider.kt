/*
 * Reads the assignmentId extra from the activity's intent on every invocation.
 */
package com.syvatro.live.control.curriculum.tt.english.wordpass

class AssignmentIdProvider(private val activity: WordPassActivity): () -> String {
    override fun invoke(): String {
        return activity.intent.getStringExtra("assignmentId")
    }
}
