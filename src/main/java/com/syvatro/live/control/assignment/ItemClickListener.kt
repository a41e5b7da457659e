/*
 * Routes a tap on a list row to the Dynamic at the holder's current position, read from the
 * adapter's items after the click is reported to VdsAgent.
 */
package com.syvatro.live.control.assignment

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

internal class ItemClickListener(private val holder: AssignmentAdapter.ViewHolder) : View.OnClickListener {
    @Instrumented
    override fun onClick(view: View) {
        VdsAgent.onClick(this, view)
        val position = holder.position
        if (position == -1) return
        DynamicNoticeRouter().openDynamic(holder.itemView.context, holder.adapter.items[position])
    }
}
