/*
 * Calls reloadAssignments(true) on the fragment for each FinalExamFinishedEvent received, ignoring
 * everything the event itself carries.
 */
package com.syvatro.live.control.assignment

import com.synolor.common.model.FinalExamFinishedEvent
import io.reactivex.functions.Consumer

internal class FinalExamSubmitRefreshConsumer(private val fragment: AssignmentFragment) : Consumer<FinalExamFinishedEvent> {
    override fun accept(it: FinalExamFinishedEvent) {
        fragment.reloadAssignments(true)
    }
}
