package com.syvatro.live.control.dynamic.list

import com.synolor.common.model.PartResetEvent
import io.reactivex.functions.Consumer

internal class RefreshOnReceive<T>(private val fragment: SubjectMsgListFragment) :
    Consumer<PartResetEvent> {
    /**
     * Reset events trigger the same reload as the other list consumers.
     */
    override fun accept(event: PartResetEvent) {
        fragment.readArguments()
    }
}
