/*
 * Handles the curriculum detail response: on success it starts the lesson request through
 * getLessonData unless the activity is finishing or destroyed, and on failure it shows the
 * activity's failure state.
 */
package com.syvatro.live.control.curriculum.ten.detail

import com.synolor.common.network.ApiSubscriber
import com.synolor.common.network.bean.reponse.curriculum.ten.TenCurriculumDetailData

class DetailSubscriber(private val activity: TenCurriculumDetailActivity) : ApiSubscriber<TenCurriculumDetailData>() {
    override fun onSuccess(data: TenCurriculumDetailData) {
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.getLessonData(data)
        }
    }

    override fun onFailed(errorCode: Int, errorMsg: String?, netErrorShown: Boolean) {
        activity.showLoadFailure()
    }
}
