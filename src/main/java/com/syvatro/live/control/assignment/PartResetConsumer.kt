/*
 * Marks the fragment for a single reload on its next onResume when a TikuTimuReturnedEvent
 * arrives; nothing loads immediately.
 */
package com.syvatro.live.control.assignment

import com.synolor.common.event.RxEvents
import io.reactivex.functions.Consumer

internal class PartResetConsumer<T>(val assignmentFragment: AssignmentFragment) : Consumer<RxEvents.TikuTimuReturnedEvent> {

    override fun accept(t: RxEvents.TikuTimuReturnedEvent) {
        assignmentFragment.resumeReload = true
    }
}
