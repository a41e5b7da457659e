package com.syvatro.live.control.assignment

import com.synolor.common.model.TipsRetryListener
import io.reactivex.functions.Consumer

/**
 * Ignores the event payload and reloads assignments with true.
 */
internal class TipsRetryRefreshConsumer(private val fragment: AssignmentFragment) : Consumer<TipsRetryListener> {
    override fun accept(it: TipsRetryListener) {
        fragment.reloadAssignments(true)
    }
}
