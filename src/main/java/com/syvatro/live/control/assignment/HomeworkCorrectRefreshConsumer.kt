/*
 * Reloads the fragment's assignments with true whenever a HomeworkCorrectEvent arrives; the
 * event's contents are never read.
 */
package com.syvatro.live.control.assignment

import com.synolor.common.model.HomeworkCorrectEvent
import io.reactivex.functions.Consumer

internal class HomeworkCorrectRefreshConsumer(private val fragment: AssignmentFragment) : Consumer<HomeworkCorrectEvent> {
    override fun accept(it: HomeworkCorrectEvent) {
        fragment.reloadAssignments(true)
    }
}
