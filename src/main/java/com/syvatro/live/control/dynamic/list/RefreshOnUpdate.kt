/*
 * On each PlaceholderBeanV2 it accepts, this Consumer calls readArguments on its fragment and
 * reads nothing from the event.
 */
package com.syvatro.live.control.dynamic.list

import com.synolor.common.model.PlaceholderBeanV2
import io.reactivex.functions.Consumer

internal class RefreshOnUpdate<T>(private val fragment: SubjectMsgListFragment) :
    Consumer<PlaceholderBeanV2> {
    override fun accept(event: PlaceholderBeanV2) {
        fragment.readArguments()
    }
}
