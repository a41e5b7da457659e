package com.syvatro.live.control.assignment

import com.synolor.common.model.GridSpanLookup
import io.reactivex.functions.Consumer

/**
 * Ignores the event payload and reloads assignments with true.
 */
internal class AssignmentListRefreshConsumer(private val fragment: AssignmentFragment) : Consumer<GridSpanLookup> {
    override fun accept(it: GridSpanLookup) {
        fragment.reloadAssignments(true)
    }
}
