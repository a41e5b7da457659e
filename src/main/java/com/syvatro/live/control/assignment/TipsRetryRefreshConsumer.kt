/*
 * Each TipsRetryEvent reloads the fragment's assignments through reloadAssignments(true), as
 * AssignmentListRefreshConsumer does.
 */
package com.syvatro.live.control.assignment

import com.synolor.common.model.TipsRetryEvent
import io.reactivex.functions.Consumer

internal class TipsRetryRefreshConsumer(private val fragment: AssignmentFragment) : Consumer<TipsRetryEvent> {
    override fun accept(it: TipsRetryEvent) {
        fragment.reloadAssignments(true)
    }
}
