package com.syvatro.live.control.timu.tiku.result.tt

import android.view.View
import com.synolor.common.widget.DebouncedClickListener

class ResultBottomClickListener(private val activity: TtZSGGTimuAnswerResultActivity) :
        DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {
        // The loading state is shown before the result is requested again.
        activity.showLoadingState()
        activity.loadResult()
    }
}
