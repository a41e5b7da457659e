/*
 * Handles the course detail request. On success it passes the data to getLessonData, unless the
 * activity is finishing or destroyed. On failure it calls checkLessonsEmpty.
 */
package com.syvatro.live.control.curriculum.tt.detail

import com.synolor.common.network.bean.reponse.curriculum.tt.TTCurriculumDetailData
import com.synolor.common.network.ApiSubscriber

class DetailCallback(private val activity: TTCurriculumDetailActivity) :
    ApiSubscriber<TTCurriculumDetailData>() {

    override fun onSuccess(response: TTCurriculumDetailData) {
        if (this.activity.isFinishing || this.activity.isDestroyed) {
            return
        }
        this.activity.getLessonData(response)
    }

    override fun onFailed(code: Int, rawData: String?, netErrorShown: Boolean) {
        this.activity.checkLessonsEmpty()
    }

}
