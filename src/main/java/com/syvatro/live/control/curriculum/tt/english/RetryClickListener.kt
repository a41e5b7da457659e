package com.syvatro.live.control.curriculum.tt.english

import android.view.View
import com.synolor.common.widget.DebouncedClickListener

class RetryClickListener(private val activity: WordPhonicsReportWebActivity): DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {
        activity.showLoading()
        // Reloads only the saved URL; the two API calls are not repeated.
        activity.loadUrl(activity.reportUrl)
    }
}
