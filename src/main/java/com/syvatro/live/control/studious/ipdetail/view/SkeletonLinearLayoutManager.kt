/*
 * A LinearLayoutManager that reports it cannot scroll vertically, so a RecyclerView using it does
 * not scroll up or down.
 */
package com.syvatro.live.control.studious.ipdetail.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class SkeletonLinearLayoutManager(private val context: Context) : LinearLayoutManager(context) {
    /**
     * 禁止该rv纵向滚动
     */
    override fun canScrollVertically(): Boolean = false
}
