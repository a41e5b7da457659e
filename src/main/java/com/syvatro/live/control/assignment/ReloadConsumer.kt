/*
 * Calls the fragment's reloadAll for every AssignmentReloadEvent; the parameter is nullable and
 * never read, so a null event reloads too.
 */
package com.syvatro.live.control.assignment

import com.synolor.common.model.AssignmentReloadEvent
import io.reactivex.functions.Consumer

/**
 * Desc : 作业数据刷新观察者
 */
internal class ReloadConsumer(private val fragment: AssignmentFragment) : Consumer<AssignmentReloadEvent> {
    override fun accept(retry: AssignmentReloadEvent?) {
        fragment.reloadAll()
    }

}
