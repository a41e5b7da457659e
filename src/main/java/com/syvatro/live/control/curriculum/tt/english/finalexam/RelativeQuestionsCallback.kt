/*
 * Receives the exam question list for FinalExamActivity. A non-empty list is stored in
 * mFinalExamDataList and then onSubmitClick is called; an empty list or a failed request shows the
 * error tips instead.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam

import com.synolor.common.network.ApiSubscriber
import com.synolor.common.network.bean.reponse.curriculum.tt.english.wordpass.WordPassData
import java.util.ArrayList

/**
 * 获取试题数据回调
 */
class RelativeQuestionsCallback(private val activity: FinalExamActivity) : ApiSubscriber<ArrayList<WordPassData.RelativeQuestion>>() {

    override fun onSuccess(result: ArrayList<WordPassData.RelativeQuestion>) {
        // Results that arrive once the activity is finishing or destroyed are ignored.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        // An empty list counts as an error, so mFinalExamDataList is only ever replaced by a list
        // holding at least one question.
        if (result.isEmpty()) {
            activity.showErrorTips()
            return
        }
        activity.mFinalExamDataList = result
        activity.onSubmitClick()
    }

    override fun onFailed(code: Int, response: String?, netErrorShown: Boolean) {
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        activity.showErrorTips()
    }
}
