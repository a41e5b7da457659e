/*
 * On a debounced tap, shows the loading state and calls requestData with 1.
 */
package com.syvatro.live.control.curriculum.detail.oo

import android.view.View
import com.synolor.common.widget.DebouncedClickListener

class RetryClickListener(private val activity: OOGFFAListActivity) : DebouncedClickListener() {

    override fun onDebouncedClick(view: View) {
        activity.showLoading()
        activity.requestData(1)
    }
}
