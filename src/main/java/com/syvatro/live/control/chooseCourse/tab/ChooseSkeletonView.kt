/*
 * FrameLayout that shows a placeholder list whose rows pulse in opacity while content loads.
 * initView inflates the layout and gives the RecyclerView full display width, a non-scrolling
 * layout manager and a one-row adapter. show() builds an endlessly reversing ValueAnimator, and
 * each frame writes the current alpha into the adapter's single ObservableFloat, which every
 * inflated row is bound to. hide() cancels the animator and drops its listener. The showing flag
 * keeps repeated show or hide calls from rebuilding or tearing down twice, and lets
 * onAttachedToWindow restart an animation that a detach cancelled.
 */
package com.syvatro.live.control.chooseCourse.tab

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
import com.syvatro.live.databinding.ChooseItemSkeletonContentBinding

class ChooseSkeletonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Number of placeholder rows returned by getItemCount.
         */
        const val DEFAULT_ITEM_SIZE = 1

        const val DEFAULT_SHIMMER_MIN_ALPHA = 0F
        const val DEFAULT_SHIMMER_MAX_ALPHA = 1F
        const val DEFAULT_SHIMMER_DURATION = 3000L

        class ChooseSkeletonAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

            /**
             * One observable shared by every holder this adapter creates, so a single set()
             * updates all bound rows at once.
             */
            private val contentItemAlpha = ObservableFloat(1F)

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val contentItemBinding: ChooseItemSkeletonContentBinding
                contentItemBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.choose_item_skeleton_content,
                    parent,
                    false
                )
                // Binding the shared observable at creation is what links each row to the
                // animation, which is why onBindViewHolder has nothing to do.
                contentItemBinding.contentItemAlpha = contentItemAlpha
                return ContentVH(
                    contentItemBinding
                )
            }

            override fun getItemCount(): Int {
                return DEFAULT_ITEM_SIZE
            }

            fun updateShimmer(alpha: Float) {
                this.contentItemAlpha.set(alpha)
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

            }
        }

        class ContentVH(mDataBinding: ChooseItemSkeletonContentBinding) :
            RecyclerView.ViewHolder(mDataBinding.root) {

        }
    }

    private var shimmerMaxAlpha: Float = 1F
    private var shimmerMinAlpha: Float = 0F
    private var shimmerDuration: Long = 3000L

    private var animator: ValueAnimator? = null
    private var updateListener: ValueAnimator.AnimatorUpdateListener? = null

    private var showing: Boolean = false

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context)
            .inflate(R.layout.choose_main_skeleton_content, this, true)

        // Vertical scrolling is disabled so the placeholder list cannot be dragged.
        val linearLayoutManager: LinearLayoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        val layoutParams = findViewById<RecyclerView>(R.id.mSkeletonRv).layoutParams
        // The list is forced to the full display width whatever the parent's size.
        layoutParams.width = DisplayUtil.getDisplayWidth(context)
        findViewById<RecyclerView>(R.id.mSkeletonRv).layoutParams = layoutParams
        findViewById<RecyclerView>(R.id.mSkeletonRv).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.mSkeletonRv).adapter = ChooseSkeletonAdapter()

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Detaching cancels the animator, so on reattach it is restarted only while still showing;
        // the isStarted check avoids restarting one already running.
        if (showing && animator?.isStarted == false) {
            animator?.start()
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelled before super so no frames are pushed while the view is off the window.
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * Stops and clears the animation only if it was showing, but always hides the view.
     */
    fun hide() {
        if (showing) {
            showing = false
            animator?.cancel()
            animator?.removeUpdateListener(updateListener)
            updateListener = null
        }
        gone()
    }

    fun show() {
        if (!showing) {
            showing = true
            // Any animator left from before is cancelled before a new one replaces it.
            animator?.cancel()

            val maxAlpha = shimmerMaxAlpha
            val minAlpha = shimmerMinAlpha
            // With the defaults, alpha runs 1 to 0 over 3000 ms, then 0 back to 1, forever; being
            // linear, it is 0.5 at 1500 ms.
            animator = ValueAnimator.ofFloat(maxAlpha, minAlpha).apply {
                duration = shimmerDuration
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
                interpolator = LinearInterpolator()
                // Pushes the animated alpha into the skeleton list's adapter
                updateListener = ValueAnimator.AnimatorUpdateListener { animator ->
                    val adapter = this@ChooseSkeletonView.findViewById<RecyclerView>(R.id.mSkeletonRv).adapter
                    if (adapter != null) {
                        // The cast relies on the adapter being the ChooseSkeletonAdapter set in
                        // initView.
                        val skeletonAdapter: ChooseSkeletonAdapter = adapter as ChooseSkeletonAdapter
                        skeletonAdapter.updateShimmer(animator.animatedValue as Float)
                    }
                }
                addUpdateListener(updateListener)
                start()
            }
        }
        // The view is made visible on every call, even when already showing.
        visible()
    }
}
