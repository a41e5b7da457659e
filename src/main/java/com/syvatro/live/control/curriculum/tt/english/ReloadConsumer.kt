/*
 * Marks the report activity for a refetch on ReloadEvent; the fetch itself happens in its
 * onResume.
 */
package com.syvatro.live.control.curriculum.tt.english

import com.synolor.common.event.ReloadEvent
import io.reactivex.functions.Consumer

class ReloadConsumer constructor(private val activity: WordPhonicsReportWebActivity): Consumer<ReloadEvent> {
    override fun accept(t: ReloadEvent?) {
        activity.reload = true
    }
}
