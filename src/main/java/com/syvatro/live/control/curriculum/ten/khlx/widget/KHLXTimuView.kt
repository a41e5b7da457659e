/*
 * Shows a question card with two text blocks, a three-column photo grid and a detail block whose
 * height can be animated open and shut. Callers pass a KHLXTimuVO to setData, which fills the
 * texts and photos and picks the title colour. A styleable flag read in the constructor decides
 * whether the expand toggle row is shown. A one-time layout pass records the detail block's
 * natural height, and both height animators run to it. The toggle row's tag holds the open state,
 * and each animator refuses to start while the other one is still set.
 */
package com.syvatro.live.control.curriculum.ten.khlx.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.isVisible
import com.synolor.common.util.ext.visible
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import kotlinx.android.synthetic.main.view_ten_khlx_timu.view.*

class KHLXTimuView : FrameLayout {

    // Held so bindData can read the latest value handed to setData.
    private var timuVO: KHLXTimuVO? = null
    private lateinit var photosAdapter: KHLXTimuAdapter

    private var listener: Listener? = null

    private var expandAnimator: ValueAnimator? = null
    private var collapseAnimator: ValueAnimator? = null

    // Read from the styleable array; when true the toggle row is shown and the detail block starts
    // collapsed, otherwise the toggle is hidden and the detail stays visible.
    private var initExpanded: Boolean = false
    // Stays 0 until the first layout that gives the detail block a positive height; both animators
    // animate up to it, and alpha and percent divide by it.
    private var detailHeight: Int = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrSet: AttributeSet?) : this(context, attrSet, 0)

    constructor(
        context: Context,
        atrrSet: AttributeSet?,
        defStyle: Int

    ) : super(context, atrrSet, defStyle) {

        atrrSet?.let {
            val typeArray = context.obtainStyledAttributes(it, R.styleable.KHLXTimuView)
            // Index 0 is the first attribute of the KHLXTimuView styleable, defaulting to false
            // when absent.
            initExpanded = typeArray.getBoolean(0, false)
            typeArray.recycle()
        }

        // Runs after the attribute is read because initView branches on initExpanded.
        initView()

    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_ten_khlx_timu, this, true)

        photosAdapter = KHLXTimuAdapter(arrayListOf(), 3)
        mPhotoRv.layoutManager = GridLayoutManager(context, 3)
        mPhotoRv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)

                // Four dp on every side, so neighbouring photos end up 8dp apart and the grid's
                // outer edge gets 4dp.
                outRect.top = DisplayUtil.dp2px(context, 4F)
                outRect.bottom = DisplayUtil.dp2px(context, 4F)
                outRect.left = DisplayUtil.dp2px(context, 4F)
                outRect.right = DisplayUtil.dp2px(context, 4F)

            }
        })
        mPhotoRv.adapter = photosAdapter

        // False means collapsed; toggleExpand and rotateExpandIcon both compare the tag against
        // this boolean.
        mExplandLl.tag = false
        if (initExpanded) {
            mExplandLl.visible()
        } else {
            mExplandLl.gone()
            mDetailAnimLl.visible()
        }

        mExplandTv.setOnClickListener(onSingleClickListener)

        mExplandIv.setOnClickListener(onSingleClickListener)

        // Measure the full detail height once, then start collapsed when the expand toggle is shown
        mDetailAnimLl.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                // Layout passes with zero height are ignored, and the listener stays registered
                // until a positive height arrives.
                if (mDetailAnimLl.height > 0) {

                    this@KHLXTimuView.detailHeight = mDetailAnimLl.height
                    mDetailAnimLl.alpha = 1F

                    // The height is already stored in detailHeight, so shrinking to 0 and hiding
                    // here still lets expandDetail animate back to the full size.
                    if (initExpanded) {
                        val layoutParams = mDetailAnimLl.layoutParams
                        layoutParams.height = 0
                        mDetailAnimLl.layoutParams = layoutParams
                        mDetailAnimLl.gone()
                    }

                    if (null != mDetailAnimLl && null != mDetailAnimLl.viewTreeObserver)
                        mDetailAnimLl.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })

    }

    private val onSingleClickListener = object : OnSingleClickListener() {
        override fun onSingleClick(view: View?) {
            view?.let {
                if (view == mExplandTv || view == mExplandIv) {
                    toggleExpand()
                }

            }
        }
    }

    private fun rotateExpandIcon() {
        // No rotation when the toggle row is hidden.
        if (mExplandLl.isVisible) {
            // Collapsed state turns the icon 0 to 180 degrees; expanded turns it 180 to 360, which
            // lands back at the start angle.
            val rotateAnimation :RotateAnimation = if (mExplandLl.tag == false) {
                RotateAnimation(0F, 180F,  Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            } else {
                RotateAnimation(180F, 360F,  Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            }

            // Clears any running rotation so a quick second click restarts from the new angle
            // instead of overlapping.
            mExplandIv.clearAnimation()
            rotateAnimation.duration = 250
            rotateAnimation.fillAfter = true
            mExplandIv.startAnimation(rotateAnimation)

        }
    }

    private fun toggleExpand() {
        rotateExpandIcon()

        // The state is read before the tag is flipped below, so the label and animation follow the
        // state being left.
        val expanded = mExplandLl.tag == true
        if (expanded) {
            mExplandTv.text = "展开"
            collapseDetail()
        } else {
            mExplandTv.text = "收起"
            expandDetail()
        }

        mExplandLl.tag = !expanded

    }

    private fun expandDetail() {

        // Won't start while a collapse is still running; collapseAnimator is only reset in its end
        // callback.
        if (collapseAnimator != null) return

        // A finished collapse left the block gone, so it must be shown before its height grows.
        mDetailAnimLl.visible()

        val animator = ValueAnimator.ofInt(0, detailHeight).also {
            expandAnimator = it
        }
        animator.duration = 250
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener {
            // Updates that arrive after the view is detached are dropped.
            if (isAttachedToWindow) {
                val height = it.animatedValue as Int
                val layoutParams = mDetailAnimLl.layoutParams
                layoutParams.height = height
                mDetailAnimLl.layoutParams = layoutParams
                // With detailHeight 400 and a value of 100, height is 100, alpha 0.25 and onEnter
                // gets (100, 0.25).
                mDetailAnimLl.alpha = height * 1F / detailHeight
                listener?.onEnter(height, layoutParams.height * 1F / detailHeight)
            }
        }
        animator.addListener(object : Animator.AnimatorListener{
            override fun onAnimationRepeat(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                // Clearing this lets collapseDetail run again.
                expandAnimator = null
            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationStart(animation: Animator?) {

            }

        })

        animator.start()

    }

    private fun collapseDetail() {
        if (expandAnimator != null) return

        // Counts up from 0 like the expand animator; the update listener inverts the value into a
        // shrinking height.
        val animator = ValueAnimator.ofInt(0, detailHeight).also {
            collapseAnimator = it
        }
        animator.duration = 250
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener {
            if (isAttachedToWindow) {
                val height = it.animatedValue as Int
                val layoutParams = mDetailAnimLl.layoutParams
                // With detailHeight 400 and a value of 100, height becomes 300, alpha 0.75, and
                // onExit gets (100, 0.75), the amount collapsed plus the fraction still showing.
                layoutParams.height = detailHeight - height
                mDetailAnimLl.layoutParams = layoutParams
                mDetailAnimLl.alpha = 1 - (height * 1F / detailHeight)
                listener?.onExit(height, layoutParams.height * 1F / detailHeight)
            }
        }
        animator.addListener(object : Animator.AnimatorListener{
            override fun onAnimationRepeat(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                // Hides the block once its height has reached 0, matching what expandDetail
                // expects to undo.
                mDetailAnimLl.gone()

                collapseAnimator = null
            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationStart(animation: Animator?) {

            }

        })

        animator.start()

    }

    private fun bindData() {
        // Copied into a local val so the null check smart-casts; the property itself is a mutable
        // var.
        val tmpTimuVO = timuVO
        if (null != tmpTimuVO) {
            mContnet1Tv.text = tmpTimuVO.mContent1
            mContent2Tv.text = tmpTimuVO.mContent2

            photosAdapter.updateData(tmpTimuVO.mPhotos)
            // An empty photo list hides the grid entirely, so it takes no space.
            if (tmpTimuVO.mPhotos.isEmpty()) {
                mPhotoRv.gone()
            } else {
                mPhotoRv.visible()
            }

            // Only FROM_DOING gets the lighter title colour; every other mFrom value uses the
            // darker one.
            if (tmpTimuVO.mFrom == KHLXTimuVO.FROM_DOING) {
                mTitleTv.setTextColor(Color.parseColor("#5C5F6B"))
            } else {
                mTitleTv.setTextColor(Color.parseColor("#232533"))
            }
        }
    }

    fun setData(khlxTimuVO: KHLXTimuVO) {
        this.timuVO = khlxTimuVO
        bindData()
    }

    fun setLisetner(listener: Listener) {
        this.listener = listener
    }

    // Input to setData; mPhotos is passed straight to the adapter, and mFrom is compared against
    // the constants below.
    data class KHLXTimuVO(
        val mContent1: String,
        val mContent2: String,
        val mPhotos: ArrayList<String>,
        val mFrom: Int
    ) {
        companion object {
            const val FROM_MAIN = 1
            const val FROM_DOING = 2
            const val FROM_UNCHECK = 3
            const val FROM_CHECKED = 4
        }

    }

    // Called on each animation frame, onEnter while expanding and onExit while collapsing, with
    // the animated value and the visible height fraction.
    interface Listener {
        fun onEnter(value: Int, percent: Float)
        fun onExit(value: Int, percent: Float)

    }

}
