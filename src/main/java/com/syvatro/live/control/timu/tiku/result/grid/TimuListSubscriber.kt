/*
 * Handles the question-list response. It first requests reward status, then reorders the list in
 * place so each sub-question follows the nearest earlier entry of the same tiku, and stores the
 * list on the activity. An unfinished list opens WQRActivity and closes this screen; a finished
 * one shows the grid. A failure shows the error state.
 */
package com.syvatro.live.control.timu.tiku.result.grid

import android.text.TextUtils
import com.synolor.common.network.ApiSubscriber
import com.synolor.common.network.bean.reponse.timu.TimuList
import com.synolor.common.network.bean.response.timu.status.TimuStatusEntity
import com.syvatro.live.control.wrongquestionreview.view.WQRActivity

internal class TimuListSubscriber(private val activity: OoCtfxTimuAnswerResultActivity) :
    ApiSubscriber<TimuList>() {
    override fun onSuccess(response: TimuList) {
        activity.loadRewardStatus()
        //将所有的子问题都归位到对应tiku
        var timuEntityBean: TimuStatusEntity
        val listSize = response.timuList.size
        var i = 1
        // Index 0 never moves. Each entry with a subQuestionId is moved to just after the nearest
        // earlier entry with the same non-empty tikuId. Example: in [A tiku1, B tiku2, C tiku1
        // sub], i=2 matches A at j=0, giving [A, C, B]. Only entries already visited shift, so
        // none is skipped.
        while (i < listSize) {
            timuEntityBean = response.timuList[i]
            if (!TextUtils.isEmpty(timuEntityBean.subQuestionId)) {
                val tikuId = response.timuList[i].tikuId
                var j = i - 1
                while (j >= 0) {
                    if (!TextUtils.isEmpty(response.timuList[j].tikuId) && response.timuList[j].tikuId == tikuId) {
                        if (i != j + 1) {
                            val temp = response.timuList.removeAt(i)
                            response.timuList.add(j + 1, temp)
                        }
                        break
                    }
                    j--
                }
            }
            i++
        }
        activity.timuList = response
        if (!activity.timuList!!.isFinished) {
            WQRActivity.start(
                activity,
                activity.assignmentId,
                activity.subjectId,
                activity.isBossSubjectId,
                activity.curriculumId,
                activity.curriculumType,
                activity.lessonId,
                activity.lessonPlanId
            )
            activity.finish()
            return
        }
        activity.showSuccess()
        activity.showTimuList()
    }

    override fun onFailed(code: Int, msg: String, netErrorShown: Boolean) {
        activity.showError()
    }
}
