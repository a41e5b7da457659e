/*
 * Click handler for one adapter row. It looks up the adapter's listener on every click, so a
 * listener set after binding still gets the position.
 */
package com.synolor.common.widget.adapter

import android.view.View
import com.synolor.common.widget.DebouncedClickListener

class ItemClickListener internal constructor(private val adapter: ClickableListAdapter<*, *>, private val position: Int) : DebouncedClickListener() {
    override fun onDebouncedClick(view: View?) {
        val listener = adapter.getOnItemClickListener()
        listener?.onItemClick(position)
    }
}
