/*
 * Passes a debounced part-row click, with the position fixed at bind time, to whatever listener
 * the adapter holds at click time; with no listener nothing happens.
 */
package com.syvatro.live.control.timu.tiku.result.tt

import android.view.View
import com.synolor.common.widget.DebouncedClickListener

class PartItemClickListener(private val adapter: PartResultAdapter, private val position: Int) :
        DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {
        if (null != adapter.getOnItemClickListener()) {
            adapter.getOnItemClickListener()!!.onItemClick(position)
        }
    }
}
