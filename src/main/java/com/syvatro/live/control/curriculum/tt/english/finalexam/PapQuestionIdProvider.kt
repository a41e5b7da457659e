/*
 * Reads the "papQuestionId" int extra afresh on each call through papQuestionId, defaulting to 0
 * when it is missing.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam

internal class PapQuestionIdProvider(private val activity: FinalExamActivity) : () -> Int {
    override fun invoke(): Int {
        return papQuestionId
    }

    val papQuestionId: Int
        get() = activity.intent.getIntExtra("papQuestionId", 0)

}
