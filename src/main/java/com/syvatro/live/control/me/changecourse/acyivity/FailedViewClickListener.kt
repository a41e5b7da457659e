/*
 * Reloads the mini class detail screen on a single click, showing the loading dialog and then
 * calling loadData on the given activity.
 */
package com.syvatro.live.control.me.changecourse.acyivity

import android.view.View
import com.synolor.framework.widget.OnSingleClickListener

class FailedViewClickListener(val activity: MiniClassDetailActivity) : OnSingleClickListener() {
    override fun onSingleClick(v: View) {
        activity.showLoadingDialog()
        activity.loadData()
    }
}
