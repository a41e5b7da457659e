/*
 * Reloads the detail activity when a report-read event arrives for the "xhOneOnOne" curriculum
 * type, right away if it is resumed, otherwise by setting needRefresh; other types are ignored.
 */
package com.syvatro.live.control.curriculum.detail.oo

import com.synolor.common.event.RxEvents
import io.reactivex.functions.Consumer

class OneOnOneReloadConsumer(private val activity: OOCurriculumDetailActivity) :
    Consumer<RxEvents.ReportReadEvent> {

    override fun accept(t: RxEvents.ReportReadEvent) {
        if ("xhOneOnOne" == t.curriculumType) {
            if (activity.isResume) {
                activity.needRefresh = false
                activity.refreshData()
            } else {
                activity.needRefresh = true
            }
        }
    }
}
