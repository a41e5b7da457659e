package com.syvatro.live.control.assignment

import com.synolor.common.model.PartFinishEvent

internal class AssignmentShowConsumer(private val fragment: AssignmentFragment): d.a.d.e_2<PartFinishEvent> {
    override fun accept(event: PartFinishEvent) {
        // Any part-finish event reloads the list; the event's contents are not read.
        fragment.loadData(true)
    }
}
