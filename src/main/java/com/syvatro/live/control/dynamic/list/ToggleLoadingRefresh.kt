package com.syvatro.live.control.dynamic.list

import com.synolor.common.model.StringPair
import io.reactivex.functions.Consumer

internal class ToggleLoadingRefresh<T>(private val fragment: SubjectMsgListFragment) :
    Consumer<StringPair> {
    override fun accept(event: StringPair) {
        // Reload at once only when the fragment is resumed; otherwise just set needsReload.
        if (fragment.isResumed) {
            fragment.needsReload = false
            fragment.readArguments()
        } else {
            fragment.needsReload = true
        }
    }
}
