/*
 * Shows a full-screen help dialog with a bouncing, fading arrow that hints the content can be
 * scrolled. Views are used only after onActivityCreated, where initViews offsets the container,
 * wires the clicks and starts two looping animators that share one 2-second period. A global
 * layout listener on the scroll view waits for the first scroll, then hides the arrow, stops both
 * animators and removes itself. onDismiss repeats that cleanup only if the arrow is still visible,
 * which means no scroll was seen.
 */
package com.syvatro.live.control.curriculum.ten.khlx

import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.core.view.updateLayoutParams

import com.synolor.common.base.view.fragment.BaseDialogFragment
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.isVisible
import com.synolor.framework.util.DisplayUtil
import com.syvatro.live.R
import kotlinx.android.synthetic.main.khlx_help_dialog.*

class KHLXHelpDialog:BaseDialogFragment() {

    override fun isCutoutEnable(): Boolean {
        return true
    }

    override fun isContentFillStatusBar(): Boolean {
        return true
    }

    private var arrowMarginAnimator:ValueAnimator?=null

    private var arrowAlphaAnimator:ValueAnimator?=null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViews()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.khlx_help_dialog,container)
    }

    private fun initViews(){
        val statusBarHeight=DisplayUtil.getStatusBarHeight(context)
        val navigationBarHeight=DisplayUtil.getNavigationBarHeight(context)
        // Half the gap between the status and navigation bar heights, e.g. 72 and 48 px give a 12
        // px bottom margin; a taller navigation bar makes it negative.
        val marginBottom=(statusBarHeight-navigationBarHeight)/2
        (mDialogContainer.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0,0,0,marginBottom)
        mRootView.setOnClickListener {
            onRootClick(it)
        }
        mCloseTv.setOnClickListener {
            onCloseClick(it)
        }
        val minMargin=DisplayUtil.dp2px(context,20f)
        val maxMargin=minMargin
        val midMargin=minMargin/2
        // Max and min are equal, so each cycle the margin dips from 20 dp to 10 dp and back, e.g.
        // 60, 30, 60 px at density 3.
        arrowMarginAnimator=ValueAnimator.ofInt(maxMargin,midMargin,minMargin).apply {
            repeatCount=ValueAnimator.INFINITE
            duration=2000
            addUpdateListener {
                updateArrowMargin(it)
            }
        }
        // Fades in and out over the same 2000 ms as the margin, so the arrow is most visible when
        // its margin is smallest.
        arrowAlphaAnimator= ValueAnimator.ofFloat(0f,1f,0f).apply {
            repeatCount=ValueAnimator.INFINITE
            duration=2000
            addUpdateListener {
                updateArrowAlpha(it)
            }
            start()
        }
        arrowMarginAnimator?.start()
        mScrollView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    private val globalLayoutListener=object : ViewTreeObserver.OnGlobalLayoutListener{
        override fun onGlobalLayout() {
            if (isAlive()){
                if (mScrollView.scrollY > 0){
                    mArrowIv.gone()
                    arrowAlphaAnimator?.let {
                        it.cancel()
                        arrowAlphaAnimator=null
                        // Nulling the alpha animator means this block runs only once, even if
                        // another layout pass is already queued.
                        mScrollView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    }
                    arrowMarginAnimator?.cancel()
                }
            }
        }
    }

    private fun updateArrowMargin(animator: ValueAnimator?) {
        animator?.let {
            val margin = it.animatedValue as Int
            mArrowIv.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = margin
            }
        }
    }

    private fun updateArrowAlpha(animator: ValueAnimator?) {
        animator?.let {
            val alpha = it.animatedValue as Float
            mArrowIv.alpha = alpha
        }
    }

    private fun onRootClick(view: View) {

    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // A hidden arrow means the layout listener already cancelled both animators and removed
        // itself.
        if (mArrowIv.isVisible){
            arrowAlphaAnimator?.cancel()
            arrowMarginAnimator?.cancel()
            mScrollView?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
        }
        super.onDismiss(dialog)
    }
}
