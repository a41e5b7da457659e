package com.syvatro.live.control.assignment

import com.synolor.common.model.GradeChangeEvent
import io.reactivex.functions.Consumer

/**
 * Ignores the event payload and reloads assignments with true.
 */
internal class RefreshConsumer12(private val fragment: AssignmentFragment) : Consumer<GradeChangeEvent> {
    override fun accept(it: GradeChangeEvent) {
        fragment.reloadAssignments(true)
    }
}
