/*
 * Each AssignmentListRefreshEvent reloads the assignment list by calling reloadAssignments(true)
 * on the fragment it was built for.
 */
package com.syvatro.live.control.assignment

import com.synolor.common.model.AssignmentListRefreshEvent
import io.reactivex.functions.Consumer

internal class AssignmentListRefreshConsumer(private val fragment: AssignmentFragment) : Consumer<AssignmentListRefreshEvent> {
    override fun accept(it: AssignmentListRefreshEvent) {
        fragment.reloadAssignments(true)
    }
}
