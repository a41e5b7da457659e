/*
 * RxJava Consumer for RxEvents.TikuTimuDoneEvent that ignores the event's fields and simply calls
 * readArguments on the held fragment.
 */
package com.syvatro.live.control.dynamic.list

import com.synolor.common.event.RxEvents
import io.reactivex.functions.Consumer

internal class RefreshOnLoad<T>(private val fragment: SubjectMsgListFragment) :
    Consumer<RxEvents.TikuTimuDoneEvent> {
    override fun accept(event: RxEvents.TikuTimuDoneEvent) {
        fragment.readArguments()
    }
}
