package com.syvatro.live.control.curriculum.tt.english

import android.view.View
import com.synolor.common.widget.DebouncedClickListener

class RetryClickListener(private val activity: WordPhonicsReportWebActivity): DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {
        activity.showLoading()
        // Reloads the saved URL; with none, the fetch failed, so the two API calls are repeated.
        if (activity.reportUrl == null) activity.loadReport() else activity.loadUrl(activity.reportUrl)
    }
}
