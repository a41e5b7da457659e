/*
 * RxJava Consumer that calls reloadAssignments(true) on its fragment for each TikuTimuDoneEvent,
 * ignoring the event's contents.
 */
package com.syvatro.live.control.assignment

import com.synolor.common.event.RxEvents
import io.reactivex.functions.Consumer

internal class AssignmentShowConsumer(private val fragment: AssignmentFragment): Consumer<RxEvents.TikuTimuDoneEvent> {
    override fun accept(event: RxEvents.TikuTimuDoneEvent) {
        fragment.reloadAssignments(true)
    }
}
