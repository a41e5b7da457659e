package com.syvatro.live.control.assignment

import com.synolor.common.model.PartResetEvent
import io.reactivex.functions.Consumer

internal class PartResetConsumer<T>(val assignmentFragment: AssignmentFragment) : Consumer<PartResetEvent> {

    override fun accept(t: PartResetEvent) {
        // Only marks a reload; loading happens in the next onResume.
        assignmentFragment.resumeReload = true
    }
}
