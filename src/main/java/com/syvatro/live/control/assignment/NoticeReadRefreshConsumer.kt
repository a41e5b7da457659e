package com.syvatro.live.control.assignment

import com.synolor.common.model.SubjectHolder
import io.reactivex.functions.Consumer

/**
 * Ignores the event payload and reloads assignments with true.
 */
internal class NoticeReadRefreshConsumer(private val fragment: AssignmentFragment) : Consumer<SubjectHolder> {
    override fun accept(it: SubjectHolder) {
        fragment.reloadAssignments(true)
    }
}
