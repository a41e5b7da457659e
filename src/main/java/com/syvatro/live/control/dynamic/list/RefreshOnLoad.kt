package com.syvatro.live.control.dynamic.list

import com.synolor.common.model.PartFinishEvent
import io.reactivex.functions.Consumer

internal class RefreshOnLoad<T>(private val fragment: SubjectMsgListFragment) :
    Consumer<PartFinishEvent> {
    override fun accept(event: PartFinishEvent) {
        // Reloads on each finish event; the event itself is not read.
        fragment.readArguments()
    }
}
