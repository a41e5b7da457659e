package com.syvatro.live.control.dynamic.list

import com.synolor.common.model.StageReportLoadedEvent
import io.reactivex.functions.Consumer

internal class ToggleLoadingRefresh<T>(private val fragment: SubjectMsgListFragment) :
    Consumer<StageReportLoadedEvent> {
    override fun accept(event: StageReportLoadedEvent) {
        // Reload at once only when the fragment is resumed; otherwise just set needsReload.
        if (fragment.isResumed) {
            fragment.needsReload = false
            fragment.readArguments()
        } else {
            fragment.needsReload = true
        }
    }
}
