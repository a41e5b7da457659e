/*
 * Error overlay that inflates the shared error layout into itself and routes taps. A tap on the
 * retry text goes to the retry listener inherited from ErrorView, a tap on the back icon goes to
 * the back listener, and a tap on the background does nothing. setScreenModeStatus moves the back
 * icon below the status bar, using smaller insets in Small mode than in any other mode.
 */
package com.xiao.lib_alivideoview.business.normal.child

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.xiao.lib_alivideoview.R
import com.xiao.lib_alivideoview.util.AliScreenMode
import com.xiao.lib_alivideoview.view.tipsview.ErrorView
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.widget.OnSingleClickListener

class NormalErrorView(context : Context) : ErrorView(context) {


    private lateinit var mRootView : View


    override fun initView() {
        // With attachToRoot set to true, inflate returns the parent, so mRootView is this view
        // itself and not the layout's top element.
        mRootView = LayoutInflater.from(context).inflate(R.layout.view_common_error, this, true)
        // Posting defers reading clickListener to a later message. By then the property
        // initializer further down has run, even if initView was reached during construction.
        post{
            mRootView.setOnClickListener(clickListener)
            mRootView.findViewById<TextView>(R.id.mErrorClickTv).setOnClickListener(clickListener)
            mRootView.findViewById<ImageView>(R.id.mBackIv).setOnClickListener(clickListener)
        }
    }

    override fun setScreenModeStatus(screenMode: AliScreenMode?) {
        // For example, at density 2 with a 24 px status bar, Small mode gives a 40 px top margin
        // and a 24 px start margin, while any other mode, null included, gives 36 px and 88 px.
        val layoutParams =
            mRootView.findViewById<ImageView>(R.id.mBackIv).layoutParams as MarginLayoutParams
        if (screenMode == AliScreenMode.Small) {
            layoutParams.topMargin = DisplayUtil.dp2px(context, 8f) + DisplayUtil.getStatusBarHeight(context)
            layoutParams.marginStart = DisplayUtil.dp2px(context, 12f)
        } else {
            layoutParams.topMargin = DisplayUtil.dp2px(context, 6f) + DisplayUtil.getStatusBarHeight(context)
            layoutParams.marginStart = DisplayUtil.dp2px(context, 44f)
        }
        // Reassigning layoutParams requests a layout pass, so the new margins are applied.
        mRootView.findViewById<ImageView>(R.id.mBackIv).layoutParams = layoutParams
    }

    private val clickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View?) {
            // Because the root has a click listener, background taps are consumed here and do not
            // reach views underneath.
            if (v == mRootView) {

            } else if (v == mRootView.findViewById<TextView>(R.id.mErrorClickTv)) {
                // Nothing happens if no retry listener has been set.
                mOnRetryClickListener?.onRetryClick()
            } else if (v == mRootView.findViewById<ImageView>(R.id.mBackIv)) {
                mOnTipsViewBackClickListener?.onBackClick()
            }
        }
    }

}
