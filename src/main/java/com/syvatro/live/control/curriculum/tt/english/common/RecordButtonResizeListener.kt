/*
 * Scales the record button on each animation frame: the animated Float multiplies the base
 * dimension word_record_btn_size, and the result sets both width and height so the button stays
 * square.
 */
package com.syvatro.live.control.curriculum.tt.english.common

import android.animation.ValueAnimator
import android.widget.ImageView
import com.synolor.common.util.AppLog
import com.syvatro.live.R

internal class RecordButtonResizeListener(private val recordView: PronunceTestRecordView) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        val value = animation?.animatedValue as Float
        val originSize = recordView.context.resources.getDimension(R.dimen.word_record_btn_size)
        val recordBtn = recordView.findViewById<ImageView>(R.id.mRecordBtn)
        val params = recordBtn.layoutParams
        // For example, a base of 100 px and a value of 0.8 give 80 px; toInt() drops any fraction.
        params.width = (originSize * value).toInt()
        params.height = params.width
        recordBtn.layoutParams = params
        AppLog.debug("PronunceTestRecordView", "\u5f55\u97f3\u6309\u94ae\u7684\u5bbd=${params.width}")
    }
}
