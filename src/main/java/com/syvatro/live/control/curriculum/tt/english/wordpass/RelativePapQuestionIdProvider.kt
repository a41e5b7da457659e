/*
 * Reads the relativePapQuestionId int extra from the activity's intent on each call, giving 0 when
 * missing.
 */
package com.syvatro.live.control.curriculum.tt.english.wordpass

/**
 * 延迟获取 Intent 中的相对试题ID。
 */
internal class RelativePapQuestionIdProvider(private val activity: WordPassActivity) : () -> Int {
    override fun invoke(): Int {
        return activity.intent.getIntExtra("relativePapQuestionId", 0)
    }
}
