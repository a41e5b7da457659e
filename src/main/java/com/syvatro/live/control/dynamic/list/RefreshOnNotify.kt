package com.syvatro.live.control.dynamic.list

import com.synolor.common.model.TitlePair
import io.reactivex.functions.Consumer

internal class RefreshOnNotify<T>(private val fragment: SubjectMsgListFragment) :
    Consumer<TitlePair> {
    /**
     * Reloads on every notification, whatever the fragment's loading state.
     */
    override fun accept(event: TitlePair) {
        fragment.readArguments()
    }
}
