/*
 * RxJava Consumer for ReportNoticeReadEvent that calls the held fragment's readArguments on every
 * event, regardless of the event's contents.
 */
package com.syvatro.live.control.dynamic.list

import com.synolor.common.model.ReportNoticeReadEvent
import io.reactivex.functions.Consumer

internal class RefreshOnSync<T>(private val fragment: SubjectMsgListFragment) :
    Consumer<ReportNoticeReadEvent> {
    override fun accept(event: ReportNoticeReadEvent) {
        fragment.readArguments()
    }
}
