package com.syvatro.live.control.dynamic.list

import com.synolor.common.model.RefreshEvent
import d.a.d.e_2

internal class RefreshEventConsumer(private val receiver: SubjectMsgListFragment) : e_2<RefreshEvent> {

    /**
     * Any RefreshEvent reloads; readArguments chooses refresh or first load from what is shown.
     */
    override fun accept(event: RefreshEvent) {
        receiver.readArguments()
    }

}
