/*
 * On any click, calls openDynamic on the view holder it was built with; the clicked view is
 * unused.
 */
package com.syvatro.live.control.dynamic.list

import android.view.View

import com.synolor.common.widget.DebouncedClickListener

class RetryClickListener internal constructor(private val handler: DynamicListAdapter.ViewHolder) : DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {
        handler.openDynamic()
    }
}
