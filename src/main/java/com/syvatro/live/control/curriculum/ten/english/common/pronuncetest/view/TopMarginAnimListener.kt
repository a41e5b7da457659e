/*
 * Moves the big reward image vertically as an animator runs. Each update writes the Int animated
 * value as the image's top margin, then reassigns the layout params. Updates are skipped once a
 * BaseActivity context is no longer alive.
 */
package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

import android.animation.ValueAnimator
import android.view.ViewGroup
import android.widget.ImageView
import com.synolor.framework.base.view.activity.BaseActivity
import com.synolor.framework.util.LogUtils
import com.syvatro.live.R

internal class TopMarginAnimListener(private val recordView: TenPronunceTestRecordView):ValueAnimator.AnimatorUpdateListener{
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if(recordView.context is BaseActivity){
            if(!(recordView.context as BaseActivity).isAlive){
                return
            }
        }
        // The animator must produce Int values, as ValueAnimator.ofInt does. A Float value would
        // throw a ClassCastException here.
        val topMargin = animation.animatedValue as Int
        LogUtils.debug("TenPronunceTestRecordView","topMargin=$topMargin")
        val tmp = recordView.findViewById<ImageView>(R.id.mBigRewordIv).layoutParams as ViewGroup.MarginLayoutParams
        tmp.topMargin = topMargin
        // Reassigning layoutParams requests a new layout, whereas editing the object alone would
        // not.
        recordView.findViewById<ImageView>(R.id.mBigRewordIv).layoutParams = tmp
    }
}
