/*
 * A frame with an inflated circle image that spins while the view is visible. Visibility changes,
 * whether set directly or passed down from an ancestor, start a fresh rotation animator or pause
 * the current one. Detaching cancels and drops the animator. init must inflate the layout before
 * startAnimation can find the image.
 */
package com.synolor.common.widget.pulltorefresh

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.synolor.common.LayoutRes
import com.synolor.common.ViewIds

class LoadingCircleView : FrameLayout {
    private var animator: ObjectAnimator? = null
    private var running = false

    constructor(mContext: Context) : super(mContext) {
        init(mContext)
    }

    constructor(mContext: Context, mAttributeSet: AttributeSet) : super(mContext, mAttributeSet) {
        init(mContext)
    }

    constructor(mContext: Context, mAttributeSet: AttributeSet, defStyleAttr: Int) : super(mContext, mAttributeSet, defStyleAttr) {
        init(mContext)
    }

    private fun init(context: Context) {
        LayoutInflater.from(context).inflate(LayoutRes.view_loading_circle, this)
    }

    fun pauseAnimation() {
        running = false
        animator?.pause()
    }

    override fun onDetachedFromWindow() {
        if (animator != null) {
            animator!!.cancel()
            animator = null
        }
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE) {
            startAnimation()
        } else {
            pauseAnimation()
        }
    }

    override fun setVisibility(visibility: Int) {
        // Skipping a value that has not changed keeps the same visibility from restarting the
        // spin.
        if (getVisibility() == visibility) return
        super.setVisibility(visibility)
        if (visibility == VISIBLE) {
            startAnimation()
        } else {
            pauseAnimation()
        }
    }

    fun startAnimation() {
        // The old animator is paused before it is replaced, so only the new one drives the
        // rotation.
        pauseAnimation()
        running = true
        // One full turn from 0 to 360 degrees every 250 ms, restarting from 0 with no end until it
        // is paused or cancelled.
        animator = ObjectAnimator.ofFloat(findViewById<ImageView>(ViewIds.mCircleIv), "rotation", 0f, 360f)
                .setDuration(250)
        animator?.repeatCount = ValueAnimator.INFINITE
        animator?.repeatMode = ValueAnimator.RESTART
        animator?.start()
    }
}
