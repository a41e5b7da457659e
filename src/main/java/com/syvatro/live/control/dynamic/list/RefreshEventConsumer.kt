/*
 * Reloads the fragment's list on every RefreshEvent; readArguments chooses between a refresh and
 * an initial load.
 */
package com.syvatro.live.control.dynamic.list

import com.synolor.common.model.RefreshEvent
import io.reactivex.functions.Consumer

internal class RefreshEventConsumer(private val receiver: SubjectMsgListFragment) : Consumer<RefreshEvent> {

    override fun accept(event: RefreshEvent) {
        receiver.readArguments()
    }

}
