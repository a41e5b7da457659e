package com.syvatro.live.control.dynamic.list

import com.synolor.common.model.StringPair
import io.reactivex.functions.Consumer

internal class ToggleLoadingRefresh<T>(private val fragment: SubjectMsgListFragment) :
    Consumer<StringPair> {
    override fun accept(event: StringPair) {
        // Reload at once only when isLoading is true; otherwise just set needsReload.
        if (fragment.isLoading) {
            fragment.needsReload = false
            fragment.readArguments()
        } else {
            fragment.needsReload = true
        }
    }
}
