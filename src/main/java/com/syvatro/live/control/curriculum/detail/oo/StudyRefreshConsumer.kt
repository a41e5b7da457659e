/*
 * On a report-notice read event, refreshes the detail activity right away if it is resumed, else
 * sets needRefresh; the event's contents are not read.
 */
package com.syvatro.live.control.curriculum.detail.oo

import com.synolor.common.model.ReportNoticeReadEvent
import io.reactivex.functions.Consumer

class StudyRefreshConsumer(private val activity: OOCurriculumDetailActivity) :
    Consumer<ReportNoticeReadEvent> {

    override fun accept(t: ReportNoticeReadEvent?) {
        if (activity.isResume) {
            activity.needRefresh = false
            activity.refreshData()
        } else {
            activity.needRefresh = true
        }
    }
}
