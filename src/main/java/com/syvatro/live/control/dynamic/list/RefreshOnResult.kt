/*
 * Consumer of PlaceholderBeanF that calls readArguments on the held SubjectMsgListFragment for
 * each event, ignoring its payload.
 */
package com.syvatro.live.control.dynamic.list

import com.synolor.common.model.PlaceholderBeanF
import io.reactivex.functions.Consumer

internal class RefreshOnResult<T>(private val fragment: SubjectMsgListFragment) :
    Consumer<PlaceholderBeanF> {
    override fun accept(event: PlaceholderBeanF) {
        fragment.readArguments()
    }
}
