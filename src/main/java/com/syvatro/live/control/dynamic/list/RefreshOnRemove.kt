/*
 * Each PlaceholderBeanH given to accept leads to one readArguments call on the held fragment; the
 * event is unread.
 */
package com.syvatro.live.control.dynamic.list

import com.synolor.common.model.PlaceholderBeanH
import io.reactivex.functions.Consumer

internal class RefreshOnRemove<T>(private val fragment: SubjectMsgListFragment) :
    Consumer<PlaceholderBeanH> {
    override fun accept(event: PlaceholderBeanH) {
        fragment.readArguments()
    }
}
