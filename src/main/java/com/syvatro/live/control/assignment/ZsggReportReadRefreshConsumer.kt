package com.syvatro.live.control.assignment

import com.synolor.common.model.TitlePair
import io.reactivex.functions.Consumer

/**
 * Ignores the event payload and reloads assignments with true.
 */
internal class ZsggReportReadRefreshConsumer(private val fragment: AssignmentFragment) : Consumer<TitlePair> {
    override fun accept(it: TitlePair) {
        fragment.reloadAssignments(true)
    }
}
