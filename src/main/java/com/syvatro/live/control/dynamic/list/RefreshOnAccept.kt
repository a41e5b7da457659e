/*
 * RxJava Consumer that ignores the TipsRetryEvent it receives and calls readArguments on the held
 * SubjectMsgListFragment.
 */
package com.syvatro.live.control.dynamic.list

import com.synolor.common.model.TipsRetryEvent
import io.reactivex.functions.Consumer

internal class RefreshOnAccept<T>(private val fragment: SubjectMsgListFragment) :
    Consumer<TipsRetryEvent> {
    override fun accept(event: TipsRetryEvent) {
        fragment.readArguments()
    }
}
