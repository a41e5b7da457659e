/*
 * On a reload event, refreshes the detail activity at once when it is resumed, and otherwise
 * records the pending reload in needRefresh.
 */
package com.syvatro.live.control.curriculum.detail.oo

import com.synolor.common.model.ReloadEvent
import io.reactivex.functions.Consumer

class ResumeReloadConsumer(private val activity: OOCurriculumDetailActivity) :
    Consumer<ReloadEvent> {

    override fun accept(t: ReloadEvent?) {
        if (activity.isResume) {
            activity.needRefresh = false
            activity.refreshData()
        } else {
            activity.needRefresh = true
        }
    }
}
