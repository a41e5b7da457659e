package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

import android.animation.ValueAnimator
import android.view.ViewGroup
import android.widget.ImageView
import com.synolor.common.util.AppLog
import com.synolor.framework.util.ScreenUtils
import com.syvatro.live.R

internal class RecordButtonSizeAnimListener(private val recordView:TenPronunceTestRecordView,
                                            private val scaleRef:Int):ValueAnimator.AnimatorUpdateListener{
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // The animated value is the button width in px. Height copies it so the button stays
        // square.
        val width = animator.animatedValue as Int
        var params = recordView.findViewById<ImageView>(R.id.mRecordBtn).layoutParams
        params.width = width
        params.height = params.width
        recordView.findViewById<ImageView>(R.id.mRecordBtn).layoutParams = params
        params = recordView.findViewById<ImageView>(R.id.mRecordIconIv).layoutParams as ViewGroup.MarginLayoutParams
        // Icon size and margin scale by width over the scaleRef base, which must be nonzero. At the
        // base width the icon is 32dp with a 5dp margin; at half the base, 16dp and 2.5dp,
        // truncated by integer division.
        params.bottomMargin = (ScreenUtils.dpToPx(recordView.context, 5f)*width/scaleRef)
        params.width = (ScreenUtils.dpToPx(recordView.context, 32f)*width/scaleRef)
        params.height = params.width
        recordView.findViewById<ImageView>(R.id.mRecordIconIv).layoutParams = params
        AppLog.debug("TenPronunceTestRecordView","录音按钮的宽=${params.width}")
    }

}
