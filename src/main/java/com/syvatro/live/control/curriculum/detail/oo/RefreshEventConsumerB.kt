package com.syvatro.live.control.curriculum.detail.oo

import com.synolor.common.model.ReportNoticeReadEvent
import io.reactivex.functions.Consumer

internal class RefreshEventConsumerB(
    private val activity: OOGFFAListActivity
) : Consumer<ReportNoticeReadEvent> {
    override fun accept(event: ReportNoticeReadEvent?) {
        // ReportNoticeReadEvent events follow the same rule: reload now if resumed, otherwise only mark
        // needRefresh.
        if (activity.isResume) {
            activity.isNeedRefresh = false
            activity.onRefresh()
        } else {
            activity.isNeedRefresh = true
        }
    }
}
