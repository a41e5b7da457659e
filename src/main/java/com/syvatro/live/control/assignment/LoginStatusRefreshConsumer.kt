/*
 * Reloads the fragment's assignments with true whenever a LoginStatusEvent arrives; the event's
 * contents are never read.
 */
package com.syvatro.live.control.assignment

import com.synolor.common.model.LoginStatusEvent
import io.reactivex.functions.Consumer

internal class LoginStatusRefreshConsumer(private val fragment: AssignmentFragment) : Consumer<LoginStatusEvent> {
    override fun accept(it: LoginStatusEvent) {
        fragment.reloadAssignments(true)
    }
}
