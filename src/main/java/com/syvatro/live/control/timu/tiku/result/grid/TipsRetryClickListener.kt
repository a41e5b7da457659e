/*
 * Retry action for the error tips: it puts the activity back into its loading state and restarts
 * the template-then-list chain.
 */
package com.syvatro.live.control.timu.tiku.result.grid

import android.view.View
import com.synolor.common.widget.DebouncedClickListener

/**
 * @Description 错误提示重试
 */
internal class TipsRetryClickListener(private val activity: OoCtfxTimuAnswerResultActivity) :
    DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {
        activity.showLoading()
        activity.startLoading()
    }

}
