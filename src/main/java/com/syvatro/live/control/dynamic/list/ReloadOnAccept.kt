/*
 * Consumer of AssignmentListRefreshEvent that calls readArguments on the held
 * SubjectMsgListFragment once per event, leaving the event's fields unread.
 */
package com.syvatro.live.control.dynamic.list

import com.synolor.common.model.AssignmentListRefreshEvent
import io.reactivex.functions.Consumer

internal class ReloadOnAccept<T>(private val fragment: SubjectMsgListFragment) :
    Consumer<AssignmentListRefreshEvent> {
    override fun accept(event: AssignmentListRefreshEvent) {
        fragment.readArguments()
    }
}
