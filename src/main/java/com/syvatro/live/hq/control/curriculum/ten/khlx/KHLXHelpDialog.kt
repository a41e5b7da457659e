/*
 * Shows a help overlay with a bouncing, fading arrow that hints the content can be scrolled. After
 * the view exists, initViews starts two looping animators that move and fade the arrow, and
 * registers a layout listener on the scroll view. Each margin change forces a layout pass, so the
 * listener checks the scroll position about once per frame. Once the user has scrolled, the
 * listener hides the arrow, stops both animators and unregisters itself. Dismissing the dialog
 * does the same cleanup only if that has not yet happened.
 */
package com.syvatro.live.hq.control.curriculum.ten.khlx

import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.synolor.common.base.view.fragment.BaseDialogFragment
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.isVisible
import com.synolor.framework.util.DisplayUtil
import com.syvatro.live.R

class KHLXHelpDialog : BaseDialogFragment() {

    private var arrowOffsetAnimator: ValueAnimator? = null
    private var arrowAlphaAnimator: ValueAnimator? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViews()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.hq_khlx_help_dialog, container)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // A gone arrow means the layout listener has already cancelled both animators and removed
        // itself, so there is nothing left to release.
        if (requireView().findViewById<View>(R.id.mArrowIv).isVisible()) {
            arrowAlphaAnimator?.cancel()
            arrowOffsetAnimator?.cancel()
            view?.findViewById<ScrollView>(R.id.mScrollView)?.viewTreeObserver
                ?.removeOnGlobalLayoutListener(scrollLayoutListener)
        }
        super.onDismiss(dialog)
    }

    private fun initViews() {
        // Half the gap between the status bar and navigation bar heights. For example, 80px and
        // 120px give -20, so the container is pulled 20px lower.
        val bottomMargin =
            (DisplayUtil.getStatusBarHeight(context) - DisplayUtil.getNavigationBarHeight(
                context
            )) / 2
        val layoutParams =
            requireView().findViewById<ConstraintLayout>(R.id.mDialogContainer).layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(0, 0, 0, bottomMargin)

        requireView().findViewById<FrameLayout>(R.id.mRootView).setOnClickListener { onRootClick(it) }
        requireView().findViewById<TextView>(R.id.mCloseTv).setOnClickListener { dismiss() }
        val offset = DisplayUtil.dp2px(context, 20f)

        // The arrow's bottom margin dips to half the offset and back every 2 seconds. At 20dp =
        // 40px, it goes 40, then 20, then 40.
        arrowOffsetAnimator = ValueAnimator.ofInt(offset, (offset / 2).toInt(), offset).apply {
            repeatCount = ValueAnimator.INFINITE
            duration = 2000
            addUpdateListener(::updateArrowMargin)
        }
        arrowAlphaAnimator = ValueAnimator.ofFloat(0f, 1f, 0f).apply {
            repeatCount = ValueAnimator.INFINITE
            duration = 2000
            addUpdateListener(::updateArrowAlpha)
            start()
        }
        arrowOffsetAnimator?.start()
        requireView().findViewById<ScrollView>(R.id.mScrollView).viewTreeObserver
            .addOnGlobalLayoutListener(scrollLayoutListener)
    }

    /**
     * It is held in a property so the same instance can be passed to removeOnGlobalLayoutListener
     * both here and in onDismiss.
     */
    private val scrollLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (!isAlive) {
                return
            }
            val scrollY = requireView().findViewById<ScrollView>(R.id.mScrollView).scrollY
            // Any scroll at all, even a single pixel, counts as the user having found the
            // scrollable content.
            if (scrollY > 0) {
                requireView().findViewById<View>(R.id.mArrowIv).gone()
                arrowAlphaAnimator?.let { animator ->
                    animator.cancel()
                    // Nulling the alpha animator makes later layout passes skip the removal, since
                    // the listener may still fire once more during the current dispatch.
                    arrowAlphaAnimator = null
                    view?.findViewById<ScrollView>(R.id.mScrollView)?.viewTreeObserver
                        ?.removeOnGlobalLayoutListener(this)
                }
                arrowOffsetAnimator?.cancel()
            }
        }
    }

    private fun updateArrowMargin(valueAnimator: ValueAnimator?) {
        valueAnimator?.apply {
            val margin = animatedValue as Int
            val lp =
                requireView().findViewById<ImageView>(R.id.mArrowIv).layoutParams as ViewGroup.MarginLayoutParams
            lp.bottomMargin = margin
            // Reassigning the params is what requests a new layout with the updated margin, and
            // that layout is what triggers scrollLayoutListener.
            requireView().findViewById<ImageView>(R.id.mArrowIv).layoutParams = lp
        }
    }

    private fun updateArrowAlpha(valueAnimator: ValueAnimator?) {
        valueAnimator?.apply {
            val alpha = animatedValue as Float
            requireView().findViewById<ImageView>(R.id.mArrowIv).alpha = alpha
        }
    }

    private fun onRootClick(it: View) {

    }

    override fun isContentFillStatusBar(): Boolean {
        return true
    }

    override fun isCutoutEnable(): Boolean {
        return true
    }

}
