package com.syvatro.live.control.curriculum.ten.english.common.answerresult

import com.synolor.common.model.AnswerEvent

/**
 * Receives answer events and copies the student's recording and score into the matching word row.
 */
internal class AnswerResultConsumer<T>(private val adapter: TenAnswerResultWordAdapter) : d.a.d.e_2<AnswerEvent> {

    /**
     * The event must not be null. Events marked incorrect are ignored.
     */
    override fun accept(t: AnswerEvent?) {
        if (t!!.correct) {
            if (adapter.wordDataList == null || adapter.wordDataList!!.isEmpty()) {
                return
            } else {
                // Rows are matched by papQuestionId. If several rows match, the last match decides
                // currentPosition.
                for (data in adapter.wordDataList!!) {
                    if (data.papQuestionId == t.papQuestionId) {
                        data.stuAudioUrl = t.stuAudioUrl
                        data.score = t.score.toDouble()
                        // currentPosition becomes the row after the match, e.g. a match at index 2
                        // gives 3.
                        adapter.currentPosition = adapter.wordDataList!!.indexOf(data) + 1
                    }
                }
            }
        }
    }
}
