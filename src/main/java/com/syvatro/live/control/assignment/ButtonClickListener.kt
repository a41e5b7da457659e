package com.syvatro.live.control.assignment

import android.view.View

class ButtonClickListener(val holder: AssignmentAdapter.ViewHolder) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Opens the entry at holder.position as read when clicked.
        val position = holder.position
        if (position == -1) return
        DynamicNoticeRouter().openDynamic(holder.itemView.context, holder.adapter.items[position])
    }
}
