/*
 * Reloads at once when a RefreshEvent arrives while the activity is resumed; otherwise it only
 * sets isNeedRefresh.
 */
package com.syvatro.live.control.curriculum.detail.oo

import com.synolor.common.model.RefreshEvent
import io.reactivex.functions.Consumer

internal class RefreshEventConsumerA(
    private val activity: OOGFFAListActivity
) : Consumer<RefreshEvent> {
    override fun accept(event: RefreshEvent?) {
        if (activity.isResume) {
            activity.isNeedRefresh = false
            activity.onRefresh()
        } else {
            activity.isNeedRefresh = true
        }
    }
}
