/*
 * Reads the "spellPapQuestionId" int extra from the activity's intent on each call, giving 0 when
 * the extra is absent.
 */
package com.syvatro.live.control.curriculum.tt.english.phonics

class SpellPapQuestionIdProvider(private val activity: PhonicsActivity) : () -> Int {

    override fun invoke(): Int {
        return spellPapQuestionId
    }

    private val spellPapQuestionId: Int
        get() {
            return activity.intent.getIntExtra("spellPapQuestionId", 0)
        }
}
