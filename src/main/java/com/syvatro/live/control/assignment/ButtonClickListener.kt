package com.syvatro.live.control.assignment

import android.view.View

class ButtonClickListener(val holder: AssignmentAdapter.ViewHolder) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Opens the entry at holder.mPos as read when clicked.
        DynamicNoticeRouter().openDynamic(holder.rootView.context, holder.adapter.mList[holder.mPos])
    }
}
