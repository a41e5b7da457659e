/*
 * Drives the live-class player's loading and error overlay. Each show or hide override first runs
 * the TipsView base behaviour, then shows or hides the mTipsGroup views, starts or cancels the
 * mLoadingBar Lottie animation, tells the show listener and logs the change. The error override
 * leaves the overlay untouched; it logs the code, event and message and then calls the error
 * listener. Every constructor runs initView, which inflates the layout and loads the loading
 * background image.
 */
package com.syvatro.live.control.curriculum.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.Group

import com.airbnb.lottie.LottieAnimationView
import com.xiao.lib_alivideoview.view.tipsview.TipsView
import com.synolor.common.glide.GlideLoader
import com.synolor.common.util.KLog
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.syvatro.live.R

/**
 * 大班直播错误页
 */
class BigClassLiveTipsView:TipsView {

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView()
    }

    /**
     * Set by initView; inflating with attachToRoot true returns this view, so lookups on rootView
     * and on this reach the same children.
     */
    private lateinit var rootView: View

    /**
     * Null until setOnErrorListener is called; until then errors are only logged.
     */
    private var errorListener: OnErrorListener? = null

    /**
     * Null until set; show and hide calls still update the overlay without it.
     */
    private var showListener: OnShowListener? = null

    interface OnErrorListener{
        fun onError()
    }

    interface OnShowListener{
        fun onShow()

        fun onHide()
    }

    private fun initView(){
        rootView = LayoutInflater.from(context).inflate(R.layout.view_big_class_tips,this,true)

        // Loads the loading background drawable into mBg through GlideLoader rather than setting
        // it directly on the ImageView.
        GlideLoader.get(rootView)
            .displayImage(rootView.context,R.drawable.live_videosource_loading_bg,rootView.findViewById<ImageView>(R.id.mBg),GlideLoader.DEFAULT_OPTIONS_RESOURCE)
    }


    /**
     * Buffer and net loading share one group and one animation, so hiding either kind hides the
     * whole overlay even if the other kind was also shown.
     */
    override fun hideBufferLoadingTipView() {
        super.hideBufferLoadingTipView()
        findViewById<Group>(R.id.mTipsGroup).gone()
        rootView.findViewById<LottieAnimationView>(R.id.mLoadingBar).cancelAnimation()
        showListener?.onHide()
        KLog.d(TAG,"隐藏缓冲中")
    }

    override fun hideNetLoadingTipView() {
        super.hideNetLoadingTipView()
        findViewById<Group>(R.id.mTipsGroup).gone()
        rootView.findViewById<LottieAnimationView>(R.id.mLoadingBar).cancelAnimation()
        showListener?.onHide()
        KLog.d(TAG,"隐藏加载中")
    }

    fun setOnErrorListener(listener: OnErrorListener){
        errorListener = listener
    }

    fun setOnShowListener(listener: OnShowListener){
        showListener = listener
    }

    override fun showBufferLoadingTipView() {
        super.showBufferLoadingTipView()
        findViewById<Group>(R.id.mTipsGroup).visible()
        rootView.findViewById<LottieAnimationView>(R.id.mLoadingBar).playAnimation()
        showListener?.onShow()
        KLog.d(TAG,"展示缓冲中")
    }

    /**
     * Leaves mTipsGroup and the loading animation as they are.
     */
    override fun showErrorTipView(errorCode: Int, errorEvent: String?, errorMsg: String?) {
        super.showErrorTipView(errorCode, errorEvent, errorMsg)
        KLog.e(TAG,"\n直播间异常\nerrorCode:$errorCode\nerrorEvent:$errorEvent\nerrorMsg:$errorMsg",false)
        errorListener?.onError()
    }

    override fun showNetLoadingTipView() {
        super.showNetLoadingTipView()
        findViewById<Group>(R.id.mTipsGroup).visible()
        rootView.findViewById<LottieAnimationView>(R.id.mLoadingBar).playAnimation()
        showListener?.onShow()
        KLog.d(TAG,"展示加载中")
    }

    companion object {
        private const val TAG = "BigClassLiveTipsView"
    }
}
