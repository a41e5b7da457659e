/*
 * Shows a placeholder list of three skeleton rows whose opacity pulses while the view is shown.
 * show() builds a linear ValueAnimator that runs from the max alpha to the min alpha and back,
 * repeating forever. On each frame, onShimmerUpdate writes the animated value into the view's own
 * ObservableFloat and into the adapter's shared ObservableFloat, which every inflated row is bound
 * to, so all rows fade together. hide() cancels the animator, detaches its listener and hides the
 * view. The running flag makes repeated show or hide calls harmless and tells onAttachedToWindow
 * whether to restart a cancelled animation.
 */
package com.syvatro.live.control.studious.homepage.common

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableFloat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.widget.recyclerview.DatabindingViewHolder
import com.syvatro.live.R
import com.syvatro.live.databinding.StudiousItemSkeletonContentBindingImpl

/**
 *   学生端首页骨架图
 */
class StudiousListSkeletonView @JvmOverloads constructor(
    context: Context, attributes: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributes, defStyleAttr) {
    /**
     * Observable opacity set to the animated value on every frame.
     */
    private var alpha = ObservableFloat(1f)
    /**
     * The animation starts at this value and falls toward shimmerMinAlpha; REVERSE mode then
     * brings it back, so with the defaults it goes 1 to 0 to 1.
     */
    private var shimmerMaxAlpha = DEFAULT_SHIMMER_MAX_ALPHA
    private var shimmerMinAlpha = DEFAULT_SHIMMER_MIN_ALPHA
    /**
     * Length of one pass in milliseconds. With REVERSE, a full fade out and back in takes 6000 ms
     * at the default, and 750 ms into the first pass the linear value is 1 - 750/3000 = 0.75.
     */
    private var duration = DEFAULT_SHIMMER_DURATION

    /**
     * ValueAnimator 更新监听器
     */
    private var updateListener: ValueAnimator.AnimatorUpdateListener? = null

    /**
     * 动画
     */
    private var animator: ValueAnimator? = null

    /**
     * 当前是否正在展示
     */
    private var running = false

    companion object {
        const val DEFAULT_SHIMMER_DURATION = 3000L
        const val DEFAULT_SHIMMER_MAX_ALPHA = 1F
        const val DEFAULT_SHIMMER_MIN_ALPHA = 0F
        const val DEFAULT_ITEM_SIZE = 3

        /**
         * animatedValue is cast to Float because the animator comes from ofFloat. The cast to
         * DiscoverySkeletonAdapter relies on initView having installed that adapter on
         * mSkeletonRv.
         */
        private fun onShimmerUpdate(view: StudiousListSkeletonView, animator: ValueAnimator) {
            view.alpha.set(animator.animatedValue as Float)
            view.findViewById<RecyclerView>(R.id.mSkeletonRv).adapter?.let {
                (it as DiscoverySkeletonAdapter).updateShimmer(animator.animatedValue as Float)
            }
        }

        class DiscoverySkeletonAdapter : RecyclerView.Adapter<DatabindingViewHolder>() {
            /**
             * One ObservableFloat is shared by every row binding, so a single set() repaints all
             * rows at once.
             */
            private val alpha = ObservableFloat(1F)

            /**
             * The count is fixed and rows carry no data, which is why onBindViewHolder does
             * nothing.
             */
            override fun getItemCount(): Int = DEFAULT_ITEM_SIZE

            fun updateShimmer(alpha: Float) {
                this.alpha.set(alpha)
            }

            override fun onBindViewHolder(holder: DatabindingViewHolder, position: Int) {
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DatabindingViewHolder {
                return DataBindingUtil.inflate<StudiousItemSkeletonContentBindingImpl>(
                    LayoutInflater.from(parent.context),
                    R.layout.studious_item_skeleton_content, parent, false
                ).also {
                    // 布局中的透明度绑定变量（BR id 为 4）
                    it.setVariable(4, alpha)
                }.let { DatabindingViewHolder(it) }
            }
        }
    }

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.studious_layout_skeleton, this, true).apply {
            this.findViewById<RecyclerView>(R.id.mSkeletonRv).apply {
                layoutManager = object : LinearLayoutManager(context) {
                    // Vertical scrolling is turned off so the placeholder rows stay where they
                    // are.
                    override fun canScrollVertically(): Boolean = false
                }
                adapter = DiscoverySkeletonAdapter()

            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // After onDetachedFromWindow cancels the animator, isStarted is false, so reattaching
        // while shown resumes the shimmer; once hidden, running is false and it stays stopped.
        if (running && animator?.isStarted == false) {
            animator?.start()
        }
    }

    override fun onDetachedFromWindow() {
        // Only the animation stops here; running is left as it is so a later attach can restart
        // it.
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    fun hide() {
        if (running) {
            running = false
            animator?.cancel()
            // Removing the listener drops the animator's reference back to this view.
            animator?.removeUpdateListener(updateListener)
            updateListener = null
        }
        gone()
    }

    fun show() {
        if (!running) {
            running = true
            // Any animator left over from an earlier show is cancelled before it is replaced.
            animator?.cancel()
            animator =
                ValueAnimator.ofFloat(shimmerMaxAlpha, shimmerMinAlpha).apply {
                    // The qualified this is needed because inside apply, duration refers to the
                    // animator's own property.
                    duration = this@StudiousListSkeletonView.duration
                    repeatCount = ValueAnimator.INFINITE
                    repeatMode = ValueAnimator.REVERSE
                    interpolator = LinearInterpolator()
                    updateListener = ValueAnimator.AnimatorUpdateListener { onShimmerUpdate(this@StudiousListSkeletonView, it) }
                    addUpdateListener(updateListener)
                }
            animator?.start()
        }
        visible()
    }
}
