package com.syvatro.live.control.curriculum.detail.oo

import com.synolor.common.model.SourceTypeEvent
import io.reactivex.functions.Consumer

class OneOnOneReloadConsumer(private val activity: OOCurriculumDetailActivity) :
    Consumer<SourceTypeEvent> {

    override fun accept(t: SourceTypeEvent) {
        // Only events of type "xhOneOnOne" act. Other types leave needRefresh unchanged.
        if ("xhOneOnOne" == t.type) {
            if (activity.isResume) {
                activity.needRefresh = false
                activity.refreshData()
            } else {
                activity.needRefresh = true
            }
        }
    }
}
