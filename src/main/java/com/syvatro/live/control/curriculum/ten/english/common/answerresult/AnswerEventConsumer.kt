package com.syvatro.live.control.curriculum.ten.english.common.answerresult

import com.synolor.common.model.AnswerEvent
import io.reactivex.functions.Consumer

internal class AnswerEventConsumer(private val adapter: AnswerResultAdapter) : Consumer<AnswerEvent> {
    override fun accept(t: AnswerEvent) {
        // 收到结果后刷新对应的 item
        if (!t.success){

            // Only events with success false update items. Every item with a matching
            // papQuestionId gets the new audio URL and score, refreshed at index plus one for the
            // header.
            if (adapter.items != null && adapter.items!!.size > 0){
                for (spellTestTmp in adapter.items!!) {
                    if (spellTestTmp.papQuestionId == t!!.papQuestionId){
                        spellTestTmp.stuAudioUrl = t!!.audioUrl
                        spellTestTmp.score = t!!.score.toDouble()
                        adapter.notifyItemChanged(adapter.items!!.indexOf(spellTestTmp) + 1)
                    }
                }
            }

        }
    }

}
