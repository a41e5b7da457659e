/*
 * Consumer of PlaceholderBeanU that calls readArguments at once if the fragment is resumed, and
 * otherwise only records needsReload = true.
 */
package com.syvatro.live.control.dynamic.list

import com.synolor.common.model.PlaceholderBeanU
import io.reactivex.functions.Consumer

internal class ToggleRefreshState<T>(private val fragment: SubjectMsgListFragment) :
    Consumer<PlaceholderBeanU> {
    override fun accept(event: PlaceholderBeanU) {
        if (fragment.isResumed) {
            fragment.needsReload = false
            fragment.readArguments()
        } else {
            // No reload runs on this path; only the flag is set.
            fragment.needsReload = true
        }
    }
}
