/*
 * Reloads the fragment's assignments with true whenever an ExerciseFinishEvent arrives; the
 * event's contents are never read.
 */
package com.syvatro.live.control.assignment

import com.synolor.common.model.ExerciseFinishEvent
import io.reactivex.functions.Consumer

internal class ExerciseFinishRefreshConsumer(private val fragment: AssignmentFragment) : Consumer<ExerciseFinishEvent> {
    override fun accept(it: ExerciseFinishEvent) {
        fragment.reloadAssignments(true)
    }
}
