/*
 * On a debounced retry click, shows the JCFX list activity's loading view and requests data again
 * with mode 1.
 */
package com.syvatro.live.control.curriculum.detail.oo

import android.view.View
import com.synolor.common.widget.DebouncedClickListener

class JcfxRetryClickListener(private val activity: OOJCFXListActivity) :
    DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {
        activity.showLoading()
        activity.requestData(1)//刷新
    }
}
