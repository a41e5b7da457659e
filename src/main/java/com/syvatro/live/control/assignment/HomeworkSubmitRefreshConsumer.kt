/*
 * Each HomeworkSubmitEvent triggers the fragment's reloadAssignments(true); the event object is
 * only a signal and goes unread.
 */
package com.syvatro.live.control.assignment

import com.synolor.common.model.HomeworkSubmitEvent
import io.reactivex.functions.Consumer

internal class HomeworkSubmitRefreshConsumer(private val fragment: AssignmentFragment) : Consumer<HomeworkSubmitEvent> {
    override fun accept(it: HomeworkSubmitEvent) {
        fragment.reloadAssignments(true)
    }
}
