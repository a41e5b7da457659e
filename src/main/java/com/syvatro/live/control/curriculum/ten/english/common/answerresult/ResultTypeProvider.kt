/*
 * Reads the "type" int extra from the activity's intent on every invoke, returning -1 when it is
 * absent.
 */
package com.syvatro.live.control.curriculum.ten.english.common.answerresult

class ResultTypeProvider(activity: TenAnswerResultActivity):()->Int{
    private val activity: TenAnswerResultActivity =activity
    override fun invoke() = type

    private val type get() = activity.intent.getIntExtra("type",-1)
}
