package com.syvatro.live.control.dynamic.list

import com.synolor.common.model.GridSpanLookup
import io.reactivex.functions.Consumer

internal class ReloadOnAccept<T>(private val fragment: SubjectMsgListFragment) :
    Consumer<GridSpanLookup> {
    /**
     * The event value is unused; its arrival alone triggers a reload.
     */
    override fun accept(event: GridSpanLookup) {
        fragment.readArguments()
    }
}
