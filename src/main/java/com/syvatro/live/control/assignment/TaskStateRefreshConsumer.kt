/*
 * Calls reloadAssignments(true) on the fragment for each TaskStateEvent received, ignoring what
 * the event carries.
 */
package com.syvatro.live.control.assignment

import com.synolor.common.model.TaskStateEvent
import io.reactivex.functions.Consumer

internal class TaskStateRefreshConsumer(private val fragment: AssignmentFragment) : Consumer<TaskStateEvent> {
    override fun accept(it: TaskStateEvent) {
        fragment.reloadAssignments(true)
    }
}
