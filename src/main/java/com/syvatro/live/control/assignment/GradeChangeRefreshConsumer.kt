/*
 * Each GradeChangeEvent triggers the fragment's reloadAssignments(true); the event object is only
 * a signal and goes unread.
 */
package com.syvatro.live.control.assignment

import com.synolor.common.event.RxEvents
import io.reactivex.functions.Consumer

internal class GradeChangeRefreshConsumer(private val fragment: AssignmentFragment) : Consumer<RxEvents.GradeChangeEvent> {
    override fun accept(it: RxEvents.GradeChangeEvent) {
        fragment.reloadAssignments(true)
    }
}
