/*
 * Handles the reply to a submit request. On success it posts a ZsggReportReadEvent for this
 * curriculum and lesson, clears mToSetChecked and reloads the content. On failure it shows the
 * load error.
 */
package com.syvatro.live.control.curriculum.tt.afterclass

import com.synolor.common.model.ZsggReportReadEvent
import com.synolor.common.network.subscriber.ApiBeanSubscriber
import com.synolor.framework.bus.RxBus

class SubmitCallback(private val activity: TTZSGGEnglishTimuResultActivity) : ApiBeanSubscriber<Any>() {

    override fun handleData(result: Any?) {
        RxBus.getInstance().post(ZsggReportReadEvent(this.activity.mCurriculumId, this.activity.mLessonId))
        this.activity.mToSetChecked = false
        this.activity.requestContent()
    }

    override fun onFailed(code: Int, message: String?, netErrorShown: Boolean) {
        this.activity.showLoadError()
    }

}
