/*
 * An error overlay for the detail video player. initView inflates the error layout into the view
 * itself and binds clicks later with post. One OnSingleClickListener serves the root, the retry
 * text and the back icon, and works out which was tapped by comparing the clicked view with each
 * child found by id. The retry tap calls mOnRetryClickListener and the back tap calls
 * mOnTipsViewBackClickListener. setScreen and setScreenModeStatus move the back icon's margins
 * according to the screen mode.
 */
package com.xiao.lib_alivideoview.business.studious.childview.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.xiao.lib_alivideoview.R
import com.xiao.lib_alivideoview.util.AliScreenMode
import com.xiao.lib_alivideoview.view.tipsview.ErrorView
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.widget.OnSingleClickListener

/**
 * 视频错误页
 */
class DetailErrorView : ErrorView {
    /**
     * Holds the inflated error layout; it is set in initView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mRootView: View
    
    /**
     * The when matches the clicked view against each view looked up by id. A click on the root
     * does nothing but is still consumed, since setting a listener makes the root clickable.
     */
    private val clickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View?) {
            when (v) {
                mRootView -> {
                
                }
                // The ?. calls mean a tap with no registered listener is ignored.
                mRootView.findViewById<TextView>(R.id.mErrorClickTv) -> {
                    mOnRetryClickListener?.onRetryClick()
                }
                mRootView.findViewById<ImageView>(R.id.mBackIv) -> {
                    mOnTipsViewBackClickListener?.onBackClick()
                }
            }
        }
    }
    
    constructor(context: Context?) : super(context)
    
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
    
    override fun initView() {
        mRootView =
            LayoutInflater.from(context).inflate(R.layout.view_studious_detail_video_error, this, true)
        // Deferred with post so the listeners are bound on a later main-thread pass rather than
        // during inflation.
        post {
            bindClickListeners()
        }
    }
    
    /**
     * set screen params
     */
    fun setScreen(mode: AliScreenMode) {
        val params = mRootView.findViewById<ImageView>(R.id.mBackIv).layoutParams as ViewGroup.MarginLayoutParams
        // Small mode uses an 8dp top and 12dp start margin. Any other mode adds the status bar
        // height to a 6dp top margin and uses a 44dp start margin.
        if (mode == AliScreenMode.Small) {
            params.topMargin = DisplayUtil.dp2px(context, 8f)
            params.marginStart = DisplayUtil.dp2px(context, 12f)
        } else {
            val params =
                mRootView.findViewById<ImageView>(R.id.mBackIv).layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = DisplayUtil.dp2px(context, 6f) + DisplayUtil.getStatusBarHeight(context)
            params.marginStart = DisplayUtil.dp2px(context, 44f)
        }
        // Assigning layoutParams back requests a new layout, so the margin changes take effect.
        mRootView.findViewById<ImageView>(R.id.mBackIv).layoutParams = params
    }
    
    /**
     * [setScreenModeStatus] 屏幕模式
     */
    override fun setScreenModeStatus(mode: AliScreenMode?) {
        // mode is nullable here; null is not Small, so it gets the larger margins of the else
        // branch.
        val params = mRootView.findViewById<ImageView>(R.id.mBackIv).layoutParams as ViewGroup.MarginLayoutParams
        if (mode == AliScreenMode.Small) {
            params.topMargin = DisplayUtil.dp2px(context, 8f)
            params.marginStart = DisplayUtil.dp2px(context, 12f)
        } else {
            val params =
                mRootView.findViewById<ImageView>(R.id.mBackIv).layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = DisplayUtil.dp2px(context, 6f) + DisplayUtil.getStatusBarHeight(context)
            params.marginStart = DisplayUtil.dp2px(context, 44f)
        }
        mRootView.findViewById<ImageView>(R.id.mBackIv).layoutParams = params
    }
    
    private fun bindClickListeners() {
        mRootView.setOnClickListener(clickListener)
        mRootView.findViewById<TextView>(R.id.mErrorClickTv).setOnClickListener(clickListener)
        mRootView.findViewById<ImageView>(R.id.mBackIv).setOnClickListener(clickListener)
    }

}
