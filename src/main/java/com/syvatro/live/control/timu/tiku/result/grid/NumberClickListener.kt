/*
 * Opens the question pager when a cell in the answer-card grid is tapped, passing the adapter's
 * paper, subject, class and source values plus the tapped cell's zero-based question index.
 */
package com.syvatro.live.control.timu.tiku.result.grid

import android.view.View
import com.synolor.common.widget.DebouncedClickListener
import com.syvatro.live.control.timu.tiku.pager.TimuTikuPagerActivity

class NumberClickListener(private val adapter: ResultGridAdapter,
                          private val holder: ResultGridAdapter.NumberHolder) : DebouncedClickListener(){
    override fun onDebouncedClick(v: View) {

        // holder.index is read at click time, so a recycled holder reports the question it was
        // last bound to.
        TimuTikuPagerActivity.start(v.context
                ,16
                ,adapter.paperId
                ,adapter.paperName
                ,adapter.subjectId
                ,adapter.classId
                ,adapter.timuSource
                ,adapter.timuType
                ,holder.index
                ,false,true)
    }
}
