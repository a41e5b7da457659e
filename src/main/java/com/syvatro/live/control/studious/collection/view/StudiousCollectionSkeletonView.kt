/*
 * Shows a placeholder list of twelve fixed rows, one title row followed by content rows, whose
 * opacity pulses while real content is absent. show() starts a ValueAnimator, and each frame
 * passes through onShimmerUpdate into the adapter's single ObservableFloat. Every row binding
 * holds that same instance, so one set() fades all rows together. hide() stops the animation and
 * removes the view from layout, while window detach and attach pause and resume it.
 */
package com.syvatro.live.control.studious.collection.view

import android.animation.ObjectAnimator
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
import com.synolor.framework.util.DisplayUtil
import com.syvatro.live.R
import com.syvatro.live.databinding.StudioCollectionItemSkeletonContentBinding
import com.syvatro.live.databinding.StudioCollectionItemSkeletonTitleBinding
import kotlinx.android.synthetic.main.common_layout_skeleton.view.mSkeletonRv

class StudiousCollectionSkeletonView @JvmOverloads constructor(
    context: Context, attributes: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributes, defStyleAttr) {
    /**
     * A new animator is built on each show() from a stopped state. After hide() it is kept but
     * cancelled, so onAttachedToWindow only restarts it while running is true.
     */
    private var animator: ValueAnimator? = null
    private var updateListener: ValueAnimator.AnimatorUpdateListener? = null
    private val shimmerStartAlpha = DEFAULT_SHIMMER_MAX_ALPHA
    private val shimmerEndAlpha = DEFAULT_SHIMMER_MIN_ALPHA
    private var shimmerDuration = DEFAULT_SHIMMER_DURATION

    /**
     * True between show() and hide(). It stops a second animator from stacking and tells
     * onAttachedToWindow whether to resume.
     */
    private var running = false

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context)
            .inflate(R.layout.common_layout_skeleton, this, true)
        // Skeleton list is static, so vertical scrolling is disabled
        val layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically() = false
        }
        // Forces the list to the full display width, whatever width this view itself is measured
        // at.
        mSkeletonRv.layoutParams = mSkeletonRv.layoutParams.apply {
            width = DisplayUtil.getDisplayWidth(context)
        }
        mSkeletonRv.layoutManager = layoutManager
        mSkeletonRv.adapter = StudiousSkeletonAdapter()
    }

    fun show() {
        if (!running) {
            running = true
            animator?.cancel()
            // Runs from 1f to 0f over 3000 ms, then back again under REVERSE, forever. For
            // example, 1.5 s into the first pass the linear value is 0.5, and at 4.5 s it is 0.5
            // again on the way up.
            animator = ValueAnimator.ofFloat(shimmerStartAlpha, shimmerEndAlpha)
            animator?.apply {
                duration = shimmerDuration
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.REVERSE
                interpolator = LinearInterpolator()
                updateListener =
                    ValueAnimator.AnimatorUpdateListener { onShimmerUpdate(this@StudiousCollectionSkeletonView,it)  }
                addUpdateListener(updateListener)
            }?.start()
        }
        // Runs on every show(), even when already running, so a repeated call only makes the view
        // visible.
        visible()
    }

    /**
     * Only acts when the list has an adapter. The cast assumes it is the StudiousSkeletonAdapter
     * set in initView, and the animator always comes from the update listener.
     */
    private fun onShimmerUpdate(view: StudiousCollectionSkeletonView, animator: ValueAnimator?) {
        val adapter = view.mSkeletonRv.adapter
        if (adapter != null) {
            (adapter as StudiousCollectionSkeletonView.Companion.StudiousSkeletonAdapter).updateShimmer(animator!!.animatedValue as Float)
        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // onDetachedFromWindow cancels the animator, which leaves isStarted false. Re-attaching
        // while shown therefore restarts the shimmer from the start value.
        if (running && animator?.isStarted == false) {
            animator?.start()
        }
    }

    override fun onDetachedFromWindow() {
        // Stops frame updates while off-window. running stays true, so the next attach can restart
        // the animation.
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    fun hide() {
        if (running) {
            running = false
            animator?.cancel()
            // Dropping the listener unlinks the cancelled animator from the adapter. show() builds
            // a fresh animator anyway.
            animator?.removeUpdateListener(updateListener)
            updateListener = null
        }
        gone()
    }


    companion object {
        const val DEFAULT_ITEM_TYPE_TITLE = 1
        const val DEFAULT_ITEM_TYPE_CONTENT = 2
        /**
         * Total row count: one title row plus eleven content rows.
         */
        const val DEFAULT_ITEM_SIZE = 12

        const val DEFAULT_SHIMMER_MAX_ALPHA = 1f
        const val DEFAULT_SHIMMER_MIN_ALPHA = 0f
        const val DEFAULT_SHIMMER_DURATION: Long = 3000
        class StudiousSkeletonAdapter :
            RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            class TitleVH(mDataBinding: StudioCollectionItemSkeletonTitleBinding) :
                RecyclerView.ViewHolder(mDataBinding.root)

            class ContentVH(mDataBinding: StudioCollectionItemSkeletonContentBinding) :
                RecyclerView.ViewHolder(mDataBinding.root)

            /**
             * One instance is shared by all rows' bindings and starts fully opaque. updateShimmer
             * changes every row at once.
             */
            private val shimmerAlpha = ObservableFloat(DEFAULT_SHIMMER_MAX_ALPHA)
            override fun getItemViewType(position: Int): Int {
                return if (isTitle(position)) {
                    DEFAULT_ITEM_TYPE_TITLE
                } else {
                    DEFAULT_ITEM_TYPE_CONTENT
                }
            }

            override fun onCreateViewHolder(
                parent: ViewGroup, viewType: Int
            ): RecyclerView.ViewHolder {
                // The shared alpha is bound when the holder is created, so recycled rows keep
                // following it without rebinding.
                return if (viewType == DEFAULT_ITEM_TYPE_TITLE) {
                    DataBindingUtil.inflate<StudioCollectionItemSkeletonTitleBinding>(
                        LayoutInflater.from(parent.context),
                        R.layout.studio_collection_item_skeleton_title,
                        parent,
                        false
                    ).apply {
                        this.shimmerAlpha = this@StudiousSkeletonAdapter.shimmerAlpha
                    }.run {
                        TitleVH(this)
                    }
                } else {
                    DataBindingUtil.inflate<StudioCollectionItemSkeletonContentBinding>(
                        LayoutInflater.from(parent.context),
                        R.layout.studio_collection_item_skeleton_content,parent,false
                    ).apply {
                        this.shimmerAlpha = this@StudiousSkeletonAdapter.shimmerAlpha
                    }.run {
                        ContentVH(this)
                    }
                }

            }

            override fun getItemCount(): Int {
                return DEFAULT_ITEM_SIZE
            }

            /**
             * Rows carry no per-position data. Their only changing value, alpha, arrives through
             * the shared observable.
             */
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

            }

            fun isTitle(position: Int): Boolean {
                // Only position 0 is a title row, and positions 1 to 11 are content rows.
                return position == 0
            }

            fun updateShimmer(alpha: Float) {
                shimmerAlpha.set(alpha)
            }
        }
    }

}
