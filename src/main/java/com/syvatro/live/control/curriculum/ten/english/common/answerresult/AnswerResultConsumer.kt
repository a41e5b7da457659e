package com.syvatro.live.control.curriculum.ten.english.common.answerresult

import com.synolor.common.event.RxEvents
import io.reactivex.functions.Consumer

/**
 * Receives answer events and copies the student's recording and score into the matching word row.
 */
internal class AnswerResultConsumer(private val adapter: TenAnswerResultWordAdapter) : Consumer<RxEvents.TenEnglishReportRefreshEvent> {

    /**
     * The event must not be null. Events that are not word events are ignored.
     */
    override fun accept(t: RxEvents.TenEnglishReportRefreshEvent?) {
        if (t!!.mIsWord) {
            if (adapter.getItems() == null || adapter.getItems()!!.isEmpty()) {
                return
            } else {
                // Rows are matched by papQuestionId. Every matching row is refreshed.
                for (data in adapter.getItems()!!) {
                    if (data.papQuestionId == t.mPapQuestionId) {
                        data.stuAudioUrl = t.mNewStuUrl
                        data.score = t.mNewScore.toDouble()
                        // The refreshed row is the one after the match, as row 0 is the header:
                        // a match at index 2 refreshes row 3.
                        adapter.notifyItemChanged(adapter.getItems()!!.indexOf(data) + 1)
                    }
                }
            }
        }
    }
}
