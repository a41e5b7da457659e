/*
 * Shows a placeholder layout whose bound alpha pulses while the view is shown. The layout is
 * inflated once at construction and bound to an ObservableFloat. show() starts an infinitely
 * reversing linear animator that writes each frame's value into that float, and hide() cancels it
 * and calls gone(). The running flag records the requested state, so an animator cancelled on
 * detach is started again on reattach.
 */
package com.syvatro.live.control.studious.homepage

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableFloat
import androidx.databinding.ViewDataBinding
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.syvatro.live.R
import com.syvatro.live.databinding.StudiousLayoutSkeletonTabBindingImpl

/**
 * 骨架屏视图，显示时透明度循环渐变
 */
class StudiousTabSkeletonView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributes, defStyleAttr) {
    private var duration = DEFAULT_SHIMMER_DURATION
    private var minAlpha = DEFAULT_SHIMMER_MIN_ALPHA
    private var maxAlpha = DEFAULT_SHIMMER_MAX_ALPHA
    /**
     * The animator writes into this observable, not into the FrameLayout's own alpha, so the fade
     * reaches the screen only through the layout's binding expressions.
     */
    private var alpha = ObservableFloat(1.0f)
    private var animator: ValueAnimator? = null
    private var updateListener: AnimatorUpdateListener? = null

    /**
     * Kept apart from the animator because onDetachedFromWindow cancels the animator while the
     * view should still be considered shown.
     */
    private var running = false

    init {
        inflateView(context)
    }

    private fun inflateView(context: Context) {
        val inflater = LayoutInflater.from(context)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater, R.layout.studious_layout_skeleton_tab,
            this, true
        )
        val shimmerTabLayoutBinding = binding as StudiousLayoutSkeletonTabBindingImpl
        // 3 为布局中透明度变量的绑定 id
        shimmerTabLayoutBinding.setVariable(3, alpha)
    }

    fun show() {
        if (!running) {
            running = true
            // Cancelling the old animator first keeps two animators from writing the same float.
            if (animator != null) {
                animator!!.cancel()
            }
            // With the defaults, alpha goes from 1 to 0 over 3000 ms, then back to 1, so one full
            // pulse lasts 6000 ms.
            animator = ValueAnimator.ofFloat(maxAlpha, minAlpha)
            animator!!.duration = duration
            animator!!.repeatCount = ValueAnimator.INFINITE
            animator!!.repeatMode = ValueAnimator.REVERSE
            animator!!.interpolator = LinearInterpolator()
            updateListener = AnimatorUpdateListener { animation -> updateAlpha(this@StudiousTabSkeletonView, animation) }
            animator!!.addUpdateListener(updateListener)
            animator!!.start()
        }
        // Runs even when already running, so a repeated show() only makes the view visible again
        // and does not restart the pulse.
        visible()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts only an animator that show() requested and a detach cancelled; isStarted being
        // false prevents a second start.
        if (running && animator?.isStarted == false) {
            animator?.start()
        }
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    public fun hide() {
        // If show() was never called, or hide() already ran, only gone() runs.
        if (running) {
            running = false
            if (animator != null) {
                animator!!.cancel()
                animator!!.removeUpdateListener(updateListener)
            }
            updateListener = null
        }
        gone()
    }

    companion object {
        const val DEFAULT_SHIMMER_DURATION: Long = 3000
        const val DEFAULT_SHIMMER_MIN_ALPHA = 0f
        const val DEFAULT_SHIMMER_MAX_ALPHA = 1f

        private fun updateAlpha(view : StudiousTabSkeletonView,animation: ValueAnimator) {
            // The cast holds because the animator is always built with ofFloat.
            view.alpha.set(animation.animatedValue as Float)
        }
    }
}
