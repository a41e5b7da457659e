/*
 * On click, shows a fixed offline toast. Its context comes from the adapter of the view holder it
 * was built with, and the clicked view is ignored.
 */
package com.syvatro.live.control.dynamic.list

import android.view.View

import com.synolor.common.util.ToastUtils
import com.synolor.common.widget.DebouncedClickListener
import com.syvatro.live.R

class ErrorToastListener internal constructor(private val handler: DynamicListAdapter.ViewHolder) : DebouncedClickListener() {

    override fun onDebouncedClick(v: View) {
        val context = handler.adapter.context
        ToastUtils.showToastWithDefaultOffset(context, context.resources.getString(R.string.jyly_live_is_offline), null, 0, 1)
    }
}
