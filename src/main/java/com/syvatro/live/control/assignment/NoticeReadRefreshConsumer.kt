/*
 * Calls reloadAssignments(true) on the fragment for each ReportNoticeReadEvent received, ignoring
 * everything the event itself carries.
 */
package com.syvatro.live.control.assignment

import com.synolor.common.model.ReportNoticeReadEvent
import io.reactivex.functions.Consumer

internal class NoticeReadRefreshConsumer(private val fragment: AssignmentFragment) : Consumer<ReportNoticeReadEvent> {
    override fun accept(it: ReportNoticeReadEvent) {
        fragment.reloadAssignments(true)
    }
}
