/*
 * Shows a placeholder skeleton screen: a fixed, non-scrolling list whose rows all fade in and out
 * together while content is loading. On construction the view inflates its layout into itself,
 * stretches the inner RecyclerView to the display width and installs an IpSkeletonAdapter with 12
 * rows. show() starts an endlessly reversing ValueAnimator whose frames go to the adapter's
 * updateShimmer(). That value lands in one ObservableFloat that every row binding shares, so all
 * rows change alpha together. hide() stops the animator, and the window attach and detach
 * callbacks pause and resume it while the running flag stays true.
 */
package com.syvatro.live.control.studious.ipdetail.view

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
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
import com.syvatro.live.databinding.StudioIpItemSkeletonContentBinding
import com.syvatro.live.databinding.StudioIpItemSkeletonTitleBinding

class IpDetailSkeletonView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attributes, defStyleAttr) {
    /**
     * 微光动画最小透明度
     */
    private var shimmerMinAlpha = DEFAULT_SHIMMER_MIN_ALPHA

    /**
     * 微光动画最大透明度
     */
    private var shimmerMaxAlpha =
        DEFAULT_SHIMMER_MAX_ALPHA

    /**
     * 微光动画时长
     */
    private var shimmerDuration =
        DEFAULT_SHIMMER_DURATION

    /**
     * 骨架屏是否正在动画
     */
    private var running = false

    /**
     * 微光动画
     */
    private var animator: ValueAnimator? = null

    /**
     * Kept as a field so hide() can detach the exact listener instance that show() registered.
     */
    private var updateListener: AnimatorUpdateListener? =
        null

    init {
        initView(context)
    }

    /**
     * Looks the RecyclerView up again on every frame and pushes the current animated float into
     * the adapter. The safe call skips the update when no adapter is set.
     */
    private fun onShimmerAnimationUpdate(animation: ValueAnimator) {
        (findViewById<RecyclerView>(R.id.mSkeletonRv).adapter as IpSkeletonAdapter?)?.updateShimmer(
            animation.animatedValue as Float
        )
    }

    private fun initView(context: Context) {
        val layoutInflater = LayoutInflater.from(context)
        layoutInflater.inflate(R.layout.common_layout_skeleton, this, true)
        // Vertical scrolling is disabled, so the 12 placeholder rows stay fixed and cannot be
        // dragged.
        val layoutManager: LinearLayoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // The width comes from DisplayUtil.getDisplayWidth() and overrides whatever width the
        // layout declares. Reassigning layoutParams makes the change take effect.
        val params = findViewById<RecyclerView>(R.id.mSkeletonRv).layoutParams
        //默认使用整屏宽度，不使用限定的宽度值
        params.width = DisplayUtil.getDisplayWidth(context)
        findViewById<RecyclerView>(R.id.mSkeletonRv).layoutParams = params
        findViewById<RecyclerView>(R.id.mSkeletonRv).layoutManager = layoutManager
        val adapter = IpSkeletonAdapter()
        findViewById<RecyclerView>(R.id.mSkeletonRv).adapter = adapter
    }

    /**
     * Resumes the shimmer after reattachment, but only while show() is in effect. A cancelled
     * animator reports isStarted as false, so it restarts from its first value rather than where
     * it stopped.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (running && animator?.isStarted == false) {
            animator?.start()
        }
    }

    /**
     * Cancels before super so the animator stops producing frames for a detached view; running is
     * left untouched so onAttachedToWindow can restart it.
     */
    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * 隐藏骨架屏
     */
    fun hide() {
        // The teardown runs only once per show(). The animator object itself is kept and is later
        // cancelled and replaced by show().
        if (running) {
            running = false
            animator?.cancel()
            animator?.removeUpdateListener(updateListener)
            updateListener = null
        }
        // Runs even when the skeleton was not running, so hide() always applies gone().
        gone()
    }

    /**
     * 显示骨架屏
     */
    fun show() {
        // A second show() while running does not create another animator; it only reapplies
        // visible().
        if (!running) {
            running = true
            animator?.cancel()
            // Runs from max alpha 1.0 down to min alpha 0.0 over 3000 ms, then back up in REVERSE
            // mode, forever. With the linear interpolator, 750 ms into the first pass gives 1.0 -
            // 0.25 = 0.75, and a full fade-out-and-in cycle takes 6 s.
            animator = ValueAnimator.ofFloat(shimmerMaxAlpha, shimmerMinAlpha).apply {
                duration = shimmerDuration
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
                interpolator = LinearInterpolator()
                // The listener is stored before it is added, so hide() can remove this same
                // instance.
                updateListener = AnimatorUpdateListener { animation: ValueAnimator ->
                    onShimmerAnimationUpdate(
                        animation
                    )
                }
                addUpdateListener(updateListener)
            }
            animator?.start()
        }
        visible()
    }

    companion object {
        /**
         * Gives one title row at position 0 plus 11 content rows.
         */
        const val DEFAULT_ITEM_SIZE = 12
        const val DEFAULT_ITEM_TYPE_TITLE = 1
        const val DEFAULT_ITEM_TYPE_CONTENT = 2

        /**
         * 默认微光最小透明度
         */
        const val DEFAULT_SHIMMER_MIN_ALPHA = 0.0f

        /**
         * 默认微光最大透明度
         */
        const val DEFAULT_SHIMMER_MAX_ALPHA = 1.0f

        /**
         * 微光动画时长3S
         */
        const val DEFAULT_SHIMMER_DURATION = 3000L

        /**
         * Declared inside the companion object, so it holds no reference to the outer view and
         * gets every value through updateShimmer().
         */
        class IpSkeletonAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

            /**
             * 微光透明度
             */
            private val shimmerAlpha = ObservableFloat(1f)

            override fun getItemViewType(position: Int): Int {
                return if (isTitle(position)) {
                    DEFAULT_ITEM_TYPE_TITLE
                } else DEFAULT_ITEM_TYPE_CONTENT
            }

            /**
             * Both row layouts receive the same ObservableFloat instance. One set() in
             * updateShimmer() therefore reaches every created row through data binding.
             */
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                return if (viewType == DEFAULT_ITEM_TYPE_TITLE) {
                    val binding: StudioIpItemSkeletonTitleBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.studio_ip_item_skeleton_title,
                        parent,
                        false
                    )
                    binding.shimmerAlpha = shimmerAlpha
                    TitleVH(binding)
                } else {
                    val binding: StudioIpItemSkeletonContentBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.studio_ip_item_skeleton_content,
                        parent,
                        false
                    )
                    binding.shimmerAlpha = shimmerAlpha
                    ContentVH(binding)
                }
            }

            /**
             * Left empty: rows carry no per-position data, and their look comes only from the
             * layout and the shared shimmerAlpha.
             */
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            }

            override fun getItemCount(): Int {
                return DEFAULT_ITEM_SIZE
            }

            /**
             * 是否标题区域
             */
            fun isTitle(position: Int): Boolean {
                // Only the first row is a title; every other position is content.
                return position == 0
            }

            /**
             * 更新微光透明度数据
             */
            fun updateShimmer(alpha: Float) {
                shimmerAlpha.set(alpha)
            }

            class TitleVH(mDataBinding: StudioIpItemSkeletonTitleBinding) :
                RecyclerView.ViewHolder(mDataBinding.root)

            class ContentVH(mDataBinding: StudioIpItemSkeletonContentBinding) :
                RecyclerView.ViewHolder(mDataBinding.root)

        }
    }
}
