/*
 * Each ZsggReportReadEvent triggers the fragment's reloadAssignments(true); the event object is
 * only a signal and goes unread.
 */
package com.syvatro.live.control.assignment

import com.synolor.common.model.ZsggReportReadEvent
import io.reactivex.functions.Consumer

internal class ZsggReportReadRefreshConsumer(private val fragment: AssignmentFragment) : Consumer<ZsggReportReadEvent> {
    override fun accept(it: ZsggReportReadEvent) {
        fragment.reloadAssignments(true)
    }
}
