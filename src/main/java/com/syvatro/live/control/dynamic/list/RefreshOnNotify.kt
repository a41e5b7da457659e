/*
 * On every ZsggReportReadEvent it accepts, this Consumer calls readArguments on its
 * SubjectMsgListFragment, without reading the event itself.
 */
package com.syvatro.live.control.dynamic.list

import com.synolor.common.model.ZsggReportReadEvent
import io.reactivex.functions.Consumer

internal class RefreshOnNotify<T>(private val fragment: SubjectMsgListFragment) :
    Consumer<ZsggReportReadEvent> {
    override fun accept(event: ZsggReportReadEvent) {
        fragment.readArguments()
    }
}
