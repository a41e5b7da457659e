package com.syvatro.live.control.assignment

import com.synolor.common.model.StringPair
import io.reactivex.functions.Consumer

/**
 * Ignores the event payload and reloads assignments with true.
 */
internal class StageReportLoadedRefreshConsumer(private val fragment: AssignmentFragment) : Consumer<StringPair> {
    override fun accept(it: StringPair) {
        fragment.reloadAssignments(true)
    }
}
