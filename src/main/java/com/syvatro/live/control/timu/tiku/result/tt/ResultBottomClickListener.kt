package com.syvatro.live.control.timu.tiku.result.tt

import android.view.View
import com.synolor.common.widget.DebouncedClickListener

class ResultBottomClickListener(private val activity: TtZSGGTimuAnswerResultActivity) :
        DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {
        // Answers are submitted before the page is finished; keep this order.
        activity.submitAnswers()
        activity.finishPage()
    }
}
