package com.syvatro.live.control.curriculum.ten.english.word

/**
 * Returns 1 when a spell question id was passed in the intent, else 0.
 */
class HasSpellPapQuestionProvider(private val activity: TenWordActivity) : ()->Int {
    override fun invoke(): Int {
        // -1 marks absence, so an id of -1 also counts as none.
        return if (-1 == activity.intent.getIntExtra("spellPapQuestionId",-1)) 0 else 1
    }
}
