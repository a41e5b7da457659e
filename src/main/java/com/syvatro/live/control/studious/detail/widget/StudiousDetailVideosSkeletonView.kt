/*
 * Shows a skeleton list of placeholder rows whose alpha pulses while visible. The layout holds a
 * ListView with a data-less adapter of three rows: a header row, then two content rows. Every row
 * binds the adapter's single ObservableFloat. show() starts a looping ValueAnimator whose every
 * frame goes through onShimmerUpdate, which sets this view's own value and then the adapter's, so
 * all visible rows fade together. The running flag, window attach and detach, and hide() follow
 * the same cycle as StudiousDetailSkeletonView.
 */
package com.syvatro.live.control.studious.detail.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.ListView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableFloat
import androidx.databinding.ViewDataBinding

import com.synolor.common.util.KLog
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.widget.listView.BaseListAdapter
import com.syvatro.live.R

class StudiousDetailVideosSkeletonView @JvmOverloads constructor(
        context: Context, attributes: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributes, defStyleAttr) {

    companion object {
        /** 默认列表子条目个数 */
        const val DEFAULT_ITEM_SIZE = 3
        const val DEFAULT_SHIMMER_DURATION = 3000L
        const val DEFAULT_SHIMMER_MAX_ALPHA = 1.0f
        const val DEFAULT_SHIMMER_MIN_ALPHA = 0.0f

        /**
         * Looks the ListView up by id on every frame. A null adapter is skipped, but an adapter of
         * another type makes the cast throw.
         */
        private fun onShimmerUpdate(shimmerView: StudiousDetailVideosSkeletonView, animator: ValueAnimator) {
            shimmerView.shimmerAlpha.set(animator.animatedValue as Float)
            (shimmerView.findViewById<ListView>(R.id.mSkeletonLv).adapter as StudiousSkeletonAdapter?)?.updateShimmer(animator.animatedValue as Float)
        }

        /**
         * Rows carry no data: getItem returns a placeholder and the count is fixed at
         * DEFAULT_ITEM_SIZE.
         */
        class StudiousSkeletonAdapter: BaseAdapter() {
            val shimmerAlpha = ObservableFloat(1.0f)

            override fun getItem(position: Int): Any {
                return ""
            }

            override fun getItemId(position: Int): Long {
                return position.toLong()
            }

            override fun getCount(): Int {
                return DEFAULT_ITEM_SIZE
            }

            /**
             * 根据位置计算返回不同的view类型
             * @param position item位置
             */
            fun getViewTypeForPosition(position: Int): Int {
                // Position 0 gets the header layout and positions 1 and 2 get the content layout.
                // This must stay consistent with getViewTypeCount returning 2, so the ListView
                // only recycles rows between positions of the same type.
                return if (position == 0) {
                    0
                } else {
                    1
                }
            }

            override fun getItemViewType(position: Int): Int {
                return getViewTypeForPosition(position)
            }

            override fun getViewTypeCount(): Int {
                return 2
            }

            /**
             * A non-null convertView always comes from a row of the same view type, so its tagged
             * holder already wraps the right layout. A fresh inflate needs a non-null parent.
             */
            override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
                val viewHolder: BaseListAdapter.BaseListViewHolder
                var convertV = convertView
                if (convertV == null) {
                    val dataBinding = DataBindingUtil.inflate<ViewDataBinding>(
                            LayoutInflater.from(parent!!.context), if (getViewTypeForPosition(position) == 0) {
                        R.layout.studious_detail_item_skeleton_header
                    } else {
                        R.layout.studious_detail_item_skeleton_recommend_content
                    }, parent, false)
                    viewHolder = BaseListAdapter.BaseListViewHolder(dataBinding, position)
                    convertV = viewHolder.mDataBinding.root
                    convertV.tag = viewHolder
                } else {
                    viewHolder = convertV.tag as BaseListAdapter.BaseListViewHolder
                }
                // Runs on reused rows too, so every row ends up bound to the one shared
                // observable.
                viewHolder.mDataBinding.setVariable(4, shimmerAlpha)
                return convertV
            }

            /**
             * One set call re-renders every row bound to shimmerAlpha.
             */
            fun updateShimmer(alpha: Float) {
                shimmerAlpha.set(alpha)
            }
        }
    }

    private var running = false
    var duration = DEFAULT_SHIMMER_DURATION
    var maxAlpha = DEFAULT_SHIMMER_MAX_ALPHA
    var minAlpha = DEFAULT_SHIMMER_MIN_ALPHA
    private var animator: ValueAnimator? = null
    /**
     * Set each frame, but this view's layout is inflated without data binding, so only the
     * adapter's copy reaches the rows.
     */
    private val shimmerAlpha = ObservableFloat(1.0f)
    private var updateListener: ValueAnimator.AnimatorUpdateListener? = null

    init {
        inflateContent(context)
    }

    private fun inflateContent(context: Context) {
        // Plain inflation with the root attached; the adapter is installed here once and later
        // found by id on each frame.
        LayoutInflater.from(context).inflate(R.layout.studious_detail_layout_videos_skeleton, this, true).findViewById<ListView>(R.id.mSkeletonLv).adapter = StudiousSkeletonAdapter()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts after onDetachedFromWindow cancelled it, but only while still running.
        if (running && animator?.isStarted == false) {
            animator?.start()
        }
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * Drops the listener so the cancelled animator can no longer push values into the rows; the
     * view is gone even if not running.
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
     * A temporary detach stops the pulse, so show() must be called again afterwards.
     */
    override fun onStartTemporaryDetach() {
        super.onStartTemporaryDetach()
        KLog.d("dev", "onStartTemporaryDetach")
        hide()
    }

    fun show() {
        if (!running) {
            running = true
            animator?.cancel()
            // Builds a fresh animator each time. With the defaults the rows go from alpha 1.0 to
            // 0.0 over 3000 ms and back, looping with no end.
            animator = ValueAnimator.ofFloat(maxAlpha, minAlpha)
            animator?.let { shimmerAnimator ->
                shimmerAnimator.duration = duration
                shimmerAnimator.repeatCount = ValueAnimator.INFINITE
                shimmerAnimator.repeatMode = ValueAnimator.REVERSE
                shimmerAnimator.interpolator = LinearInterpolator()
                updateListener = ValueAnimator.AnimatorUpdateListener { animation -> onShimmerUpdate(this@StudiousDetailVideosSkeletonView, animation) }
                shimmerAnimator.addUpdateListener(updateListener)
                shimmerAnimator.start()
            }
        }
        this.visible()
    }
}
