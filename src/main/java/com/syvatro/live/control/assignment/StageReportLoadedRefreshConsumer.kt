/*
 * Reloads the fragment's assignments with true whenever a StageReportLoadedEvent arrives; the
 * event's contents are never read at all.
 */
package com.syvatro.live.control.assignment

import com.synolor.common.model.StageReportLoadedEvent
import io.reactivex.functions.Consumer

internal class StageReportLoadedRefreshConsumer(private val fragment: AssignmentFragment) : Consumer<StageReportLoadedEvent> {
    override fun accept(it: StageReportLoadedEvent) {
        fragment.reloadAssignments(true)
    }
}
