package com.syvatro.live.control.dynamic.list

import com.synolor.common.model.PlaceholderBeanB
import io.reactivex.functions.Consumer

internal class ToggleRefreshFlag<T>(private val fragment: SubjectMsgListFragment) :
    Consumer<PlaceholderBeanB> {
    override fun accept(event: PlaceholderBeanB) {
        // Same rule: clear needsReload and reload when the fragment is resumed, else set it.
        if (fragment.isResumed) {
            fragment.needsReload = false
            fragment.readArguments()
        } else {
            fragment.needsReload = true
        }
    }
}
