/*
 * Calls reloadAssignments(true) on the fragment for each HomeworkRedoEvent received, ignoring
 * everything the event itself carries.
 */
package com.syvatro.live.control.assignment

import com.synolor.common.model.HomeworkRedoEvent
import io.reactivex.functions.Consumer

internal class HomeworkRedoRefreshConsumer(private val fragment: AssignmentFragment) : Consumer<HomeworkRedoEvent> {
    override fun accept(it: HomeworkRedoEvent) {
        fragment.reloadAssignments(true)
    }
}
