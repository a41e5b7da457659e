/*
 * Handles the reply to the mark-as-read request: on success it posts the read event and then loads
 * the answer content; on failure it shows the retry screen.
 */
package com.syvatro.live.control.timu.tiku.result.tt

import com.synolor.common.network.ApiSubscriber
import com.synolor.common.model.ZsggReportReadEvent
import com.synolor.common.network.bean.reponse.common.EmptyEntity
import com.synolor.framework.bus.RxBus

/**
 * 功能：更改报告为已读状态回调
 */
class ReadStatusCallback(private val activity: TtZSGGTimuAnswerResultActivity): ApiSubscriber<EmptyEntity>() {
    override fun onSuccess(entity: EmptyEntity) {
        RxBus.getInstance().post(ZsggReportReadEvent(activity.curriculumId, activity.lessonId))
        // Clearing the flag makes any later loadResult go straight to the content request instead
        // of marking the report again.
        activity.toSetChecked = false
        activity.loadAnswerResult()
    }

    override fun onFailed(code: Int, msg: String, netErrorShown: Boolean) {
        activity.showRetryState()
    }
}
