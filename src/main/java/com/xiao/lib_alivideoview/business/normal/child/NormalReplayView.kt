/*
 * Replay overlay, shown for replay, which inflates the shared replay layout into itself. A tap on
 * the replay text calls the inherited replay listener, a tap on the back icon calls the back
 * listener, and a tap on the background is swallowed. Click listeners are attached in a posted
 * task. setScreenModeStatus places the back icon below the status bar, with a tighter start inset
 * in Small mode and a wider one otherwise.
 */
package com.xiao.lib_alivideoview.business.normal.child

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.xiao.lib_alivideoview.R
import com.xiao.lib_alivideoview.util.AliScreenMode
import com.xiao.lib_alivideoview.view.tipsview.ReplayView
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.widget.OnSingleClickListener

class NormalReplayView(context : Context) : ReplayView(context) {
    private lateinit var mRootView : View

    override fun initView()
    {
        // Because the layout is attached to this view, inflate returns this view, so mRootView and
        // this refer to the same object.
        mRootView = LayoutInflater.from(context).inflate(R.layout.view_common_replay, this, true)
        // The post ensures clickListener, which is initialized after this method in declaration
        // order, is non-null when it is read.
        post {
            mRootView.setOnClickListener(clickListener)
            mRootView.findViewById<TextView>(R.id.mReplayClickTv).setOnClickListener(clickListener)
            mRootView.findViewById<ImageView>(R.id.mBackIv).setOnClickListener(clickListener)
        }
    }



    private val clickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View?) {
            // A null view cannot match any branch, so it returns early.
            if (v == null) {
                return
            }
            if (v == mRootView) {

            } else if (v == mRootView.findViewById<TextView>(R.id.mReplayClickTv)) {
                // The two branches look up the same ids in the same order on every tap, so each
                // button maps to exactly one callback.
                mOnReplayClickListener?.onReplay()
            } else if (v == mRootView.findViewById<ImageView>(R.id.mBackIv)) {
                mOnTipsViewBackClickListener?.onBackClick()
            }
        }
    }
    override fun setScreenModeStatus(screenMode: AliScreenMode?) {

        // A null screenMode takes the else branch. At density 3 with a 24 px status bar, that
        // gives a 42 px top margin and a 132 px start margin.
        val layoutParams =
            mRootView.findViewById<ImageView>(R.id.mBackIv).layoutParams as MarginLayoutParams
        if (screenMode == AliScreenMode.Small) {
            layoutParams.topMargin = DisplayUtil.dp2px(context, 8f) + DisplayUtil.getStatusBarHeight(context)
            layoutParams.marginStart = DisplayUtil.dp2px(context, 12f)
        } else {
            layoutParams.topMargin = DisplayUtil.dp2px(context, 6f) + DisplayUtil.getStatusBarHeight(context)
            layoutParams.marginStart = DisplayUtil.dp2px(context, 44f)
        }
        mRootView.findViewById<ImageView>(R.id.mBackIv).layoutParams = layoutParams
    }
}
