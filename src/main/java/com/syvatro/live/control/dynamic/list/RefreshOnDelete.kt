/*
 * Each PlaceholderBeanQ passed to accept triggers one readArguments call on the held fragment,
 * whatever its contents.
 */
package com.syvatro.live.control.dynamic.list

import com.synolor.common.model.PlaceholderBeanQ
import io.reactivex.functions.Consumer

internal class RefreshOnDelete<T>(private val fragment: SubjectMsgListFragment) :
    Consumer<PlaceholderBeanQ> {
    override fun accept(event: PlaceholderBeanQ) {
        fragment.readArguments()
    }
}
