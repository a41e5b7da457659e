/*
 * Defers a ReloadOnResumeEvent: it only sets resumeReload, so the fragment reloads once on its
 * next onResume.
 */
package com.syvatro.live.control.assignment

import com.synolor.common.model.ReloadOnResumeEvent
import io.reactivex.functions.Consumer

internal class ResumeConsumer<T>(val assignmentFragment: AssignmentFragment) : Consumer<ReloadOnResumeEvent> {

    override fun accept(t: ReloadOnResumeEvent) {
        assignmentFragment.resumeReload = true
    }
}
