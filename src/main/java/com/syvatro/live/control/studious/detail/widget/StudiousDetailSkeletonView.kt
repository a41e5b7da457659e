/*
 * Shows a single skeleton placeholder layout whose alpha pulses while it is visible. show() builds
 * a looping ValueAnimator, and each frame writes the animated value into an ObservableFloat bound
 * into the inflated layout. hide() cancels it and gones the view. The running flag ties these to
 * the window callbacks: detaching cancels the animator, reattaching restarts it only if still
 * running, and a temporary detach hides fully.
 */
package com.syvatro.live.control.studious.detail.widget

import android.animation.ValueAnimator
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

class StudiousDetailSkeletonView @JvmOverloads constructor(
        context: Context, attributes: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributes, defStyleAttr) {

    companion object {
        const val DEFAULT_SHIMMER_DURATION = 3000L
        const val DEFAULT_SHIMMER_MAX_ALPHA = 1.0f
        const val DEFAULT_SHIMMER_MIN_ALPHA = 0.0f

        /**
         * Called on every animation frame; the cast holds because the animator is built with
         * ofFloat.
         */
        private fun onShimmerUpdate(shimmerView: StudiousDetailSkeletonView, animator: ValueAnimator) {
            shimmerView.shimmerAlpha.set(animator.animatedValue as Float)
        }
    }

    private var running = false
    var duration = DEFAULT_SHIMMER_DURATION
    var maxAlpha = DEFAULT_SHIMMER_MAX_ALPHA
    var minAlpha = DEFAULT_SHIMMER_MIN_ALPHA
    private var animator: ValueAnimator? = null
    /**
     * Shared with the layout binding, so setting it re-renders every expression that observes it.
     */
    private val shimmerAlpha = ObservableFloat(1.0f)
    private var updateListener: ValueAnimator.AnimatorUpdateListener? = null

    init {
        inflateContent(context)
    }

    private fun inflateContent(context: Context) {
        val dataBinding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(context), R.layout.studious_detail_layout_skeleton, this, true)
        // Hands the observable to the binding once; later frames only change its value, not the
        // binding.
        dataBinding.setVariable(1, shimmerAlpha)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // onDetachedFromWindow cancels the animator, leaving it unstarted, so this resumes the
        // pulse only if hide() was not called meanwhile.
        if (running && animator?.isStarted == false) {
            animator?.start()
        }
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * The animator is kept but loses its listener, so a later show() must build a fresh one; the
     * view is gone even when it was not running.
     */
    fun hide() {
        if (running) {
            running = false
            animator?.cancel()
            animator?.removeUpdateListener(updateListener)
            updateListener = null
        }
        this.gone()
    }

    /**
     * A temporary detach, such as a list recycling this view, fully hides it, so the caller must
     * call show() again.
     */
    override fun onStartTemporaryDetach() {
        super.onStartTemporaryDetach()
        hide()
    }

    fun show() {
        if (!running) {
            running = true
            animator?.cancel()
            // A new animator each time picks up current duration and alpha bounds. With the
            // defaults, alpha falls linearly from 1.0 to 0.0 over 3000 ms and then rises back, so
            // one full pulse takes 6000 ms and 1500 ms in the value is 0.5.
            animator = ValueAnimator.ofFloat(maxAlpha, minAlpha)
            animator?.let { shimmerAnimator ->
                shimmerAnimator.duration = duration
                shimmerAnimator.repeatCount = ValueAnimator.INFINITE
                shimmerAnimator.repeatMode = ValueAnimator.REVERSE
                shimmerAnimator.interpolator = LinearInterpolator()
                updateListener = ValueAnimator.AnimatorUpdateListener { animation -> onShimmerUpdate(this@StudiousDetailSkeletonView, animation) }
                shimmerAnimator.addUpdateListener(updateListener)
                shimmerAnimator.start()
            }
        }
        this.visible()
    }
}
