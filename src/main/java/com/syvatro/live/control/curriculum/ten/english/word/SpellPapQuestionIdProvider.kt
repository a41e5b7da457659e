package com.syvatro.live.control.curriculum.ten.english.word

class SpellPapQuestionIdProvider(private val activity: TenWordActivity) : ()-> Int {
    override fun invoke(): Int {
        // Defaults to -1. HasSpellPapQuestionProvider uses -1 to detect absence.
        return activity.intent.getIntExtra("spellPapQuestionId",-1)
    }
}
