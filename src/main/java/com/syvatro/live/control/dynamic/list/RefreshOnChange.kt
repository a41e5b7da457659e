/*
 * Consumer of PlaceholderBeanD events that disregards the payload and calls the fragment's
 * readArguments each time.
 */
package com.syvatro.live.control.dynamic.list

import com.synolor.common.model.PlaceholderBeanD
import io.reactivex.functions.Consumer

internal class RefreshOnChange<T>(private val fragment: SubjectMsgListFragment) :
    Consumer<PlaceholderBeanD> {
    override fun accept(event: PlaceholderBeanD) {
        fragment.readArguments()
    }
}
