package com.syvatro.live.control.dynamic.list

import com.synolor.common.model.RefreshToggleEvent
import io.reactivex.functions.Consumer

internal class ToggleRefreshMode<T>(private val fragment: SubjectMsgListFragment) : Consumer<RefreshToggleEvent> {
    override fun accept(event: RefreshToggleEvent) {
        // When the fragment is not resumed, this event only sets needsReload and nothing reloads.
        if (fragment.isResumed) {
            fragment.needsReload = false
            fragment.readArguments()
        } else {
            fragment.needsReload = true
        }
    }
}
