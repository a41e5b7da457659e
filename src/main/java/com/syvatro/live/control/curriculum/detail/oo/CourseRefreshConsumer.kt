/*
 * Reacts to a course refresh event by reloading the detail activity at once if it is resumed,
 * otherwise by setting needRefresh.
 */
package com.syvatro.live.control.curriculum.detail.oo

import com.synolor.common.model.CourseRefreshEvent
import io.reactivex.functions.Consumer

class CourseRefreshConsumer(private val activity: OOCurriculumDetailActivity) :
    Consumer<CourseRefreshEvent> {

    override fun accept(t: CourseRefreshEvent?) {
        if (activity.isResume) {
            activity.needRefresh = false
            activity.refreshData()
        } else {
            activity.needRefresh = true
        }
    }
}
