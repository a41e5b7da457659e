package com.syvatro.live.control.curriculum.ten.english.common.answerresult

import com.synolor.common.event.RxEvents
import io.reactivex.functions.Consumer

internal class AnswerEventConsumer(private val adapter: AnswerResultAdapter) : Consumer<RxEvents.TenEnglishReportRefreshEvent> {
    override fun accept(t: RxEvents.TenEnglishReportRefreshEvent) {
        // 收到结果后刷新对应的 item
        if (!t.mIsWord){

            // Only events that are not word events update items. Every item with a matching
            // papQuestionId gets the new audio URL and score, refreshed at index plus one for the
            // header.
            if (adapter.getItems() != null && adapter.getItems()!!.size > 0){
                for (spellTestTmp in adapter.getItems()!!) {
                    if (spellTestTmp.papQuestionId == t!!.mPapQuestionId){
                        spellTestTmp.stuAudioUrl = t!!.mNewStuUrl
                        spellTestTmp.score = t!!.mNewScore.toDouble()
                        adapter.notifyItemChanged(adapter.getItems()!!.indexOf(spellTestTmp) + 1)
                    }
                }
            }

        }
    }

}
