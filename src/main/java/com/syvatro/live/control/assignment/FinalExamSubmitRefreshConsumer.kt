package com.syvatro.live.control.assignment

import com.synolor.common.model.IndexedText
import io.reactivex.functions.Consumer

/**
 * Ignores the event payload and reloads assignments with true.
 */
internal class FinalExamSubmitRefreshConsumer(private val fragment: AssignmentFragment) : Consumer<IndexedText> {
    override fun accept(it: IndexedText) {
        fragment.reloadAssignments(true)
    }
}
