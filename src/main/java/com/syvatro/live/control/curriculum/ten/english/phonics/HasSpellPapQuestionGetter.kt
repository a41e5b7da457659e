/*
 * Reports whether a spell question id was passed: true unless "spellPapQuestionId" is -1. A
 * missing extra defaults to 0, so it also yields true.
 */
package com.syvatro.live.control.curriculum.ten.english.phonics

internal class HasSpellPapQuestionGetter(private val activity: TenPhonicsActivity) : () -> Boolean {
    override fun invoke(): Boolean {
        return -1 != activity.intent.getIntExtra("spellPapQuestionId", 0)
    }
}
