/*
 * Consumer of RxEvents.TikuTimuReturnedEvent that calls the held fragment's readArguments once per
 * event and ignores the event's contents.
 */
package com.syvatro.live.control.dynamic.list

import com.synolor.common.event.RxEvents
import io.reactivex.functions.Consumer

internal class RefreshOnReceive<T>(private val fragment: SubjectMsgListFragment) :
    Consumer<RxEvents.TikuTimuReturnedEvent> {
    override fun accept(event: RxEvents.TikuTimuReturnedEvent) {
        fragment.readArguments()
    }
}
