package com.syvatro.live.control.dynamic.list

import com.synolor.common.model.SubjectHolder
import io.reactivex.functions.Consumer

internal class RefreshOnSync<T>(private val fragment: SubjectMsgListFragment) :
    Consumer<SubjectHolder> {
    override fun accept(event: SubjectHolder) {
        // Reloads regardless of isLoading; needsReload stays as it was.
        fragment.readArguments()
    }
}
