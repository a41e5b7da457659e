/*
 * A slide-in panel that shares a web page link to WeChat. setInfo must run first, because
 * shareToWx returns silently until it has. shareToWx then checks that WeChat is installed, hides
 * the panel and builds a WXWebpageObject message. It loads the icon through Glide and sends the
 * request from the load callback, using the loaded icon or a fallback thumbnail. show and hide
 * slide the panel with translationX, and the shown flag makes repeated calls do nothing. Clicks
 * are bound after inflation via post, which also sets the panel GONE.
 */
package com.xiao.lib_alivideoview.business.studious.childview.detail

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.xiao.lib_alivideoview.R
import com.synolor.common.glide.GlideLoader
import com.synolor.common.glide.ImageLoadListener
import com.synolor.common.glide.ImageUrlBuilder
import com.synolor.common.util.XToast
import com.synolor.common.wxShare.ShareUtil
import com.synolor.common.wxShare.WXShardProxy
import com.synolor.common.wxShare.WxShardInfo
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.util.ImageUtil
import com.synolor.framework.widget.OnSingleClickListener

/**
 * 视频分享
 */
class DetailShareView : RelativeLayout {
    lateinit var mRootView: View
    /**
     * Holds the logical visibility. It flips at the start of show or hide rather than when the
     * animation ends, so each method ignores repeat calls even in the middle of an animation.
     */
    private var shown = false
    private var wxApi: IWXAPI? = null
    /**
     * Stays false until setInfo runs; until then shareToWx does nothing.
     */
    private var infoSet = false
    private var shareListener: OnShareListener? = null
    
    private var shareUrl: String = ""
    private var shareTitle: String = ""
    private var shareDesc: String = ""
    private var iconUrl: String = ""
    
    constructor(context: Context?) : super(context) {
        setup()
    }
    
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        setup()
    }
    
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        setup()
    }
    
    private fun setup() {
        inflateView()
        initWxApi()
    }
    
    private fun initWxApi() {
        wxApi = WXShardProxy.getMIWXAPI()
    }
    
    
    @SuppressLint("ClickableViewAccessibility")
    private fun inflateView() {
        mRootView = LayoutInflater.from(context)
            .inflate(R.layout.view_studious_detail_video_share, this, true)
        // bindClickListeners runs after construction on a later main-thread pass. It also sets the
        // view GONE, so the panel starts hidden, matching shown being false.
        post {
            bindClickListeners()
        }
    }
    
    fun shareToWx(session: Boolean) {
        if (!infoSet) {
            return
        }
        if (!wxApi!!.isWXAppInstalled) {
            XToast.show(context, "您还未安装微信", null, 1, 1)
            return
        }
        
        // The panel slides out at once while the icon is still loading.
        hide(true)
        WxShardInfo.setShareInfo(1, null)
        val webPage = WXWebpageObject()
        webPage.webpageUrl = shareUrl
        val msg = WXMediaMessage(webPage)
        msg.title = shareTitle
        msg.description = shareDesc
        // Asks ImageUrlBuilder for a 200-wide variant of the icon and stores it back in iconUrl
        // before loading.
        iconUrl = ImageUrlBuilder.buildUrlWithWidth(iconUrl, 200)
        GlideLoader.get(context)
            .loadImage(iconUrl,
                DiskCacheStrategy.ALL,
                object : ImageLoadListener {
                    override fun onResourceReady(
                        loadedDrawable: Drawable, uri: String
                    ): Boolean {
                        // The request is sent only if the view is still attached to a window when
                        // the load finishes.
                        if (!isAttachedToWindow) {
                            return false
                        }
                        val bmp = ImageUtil.drawableToBitmap(loadedDrawable)
                        // The thumbnail bytes are produced with a 32 * 1024 = 32768 byte limit
                        // passed to the compressor.
                        msg.thumbData = ImageUtil.compressBitmapToBytes(bmp, 32 * 1024L)
                        val req = SendMessageToWX.Req()
                        // The current time in milliseconds serves as the request's transaction
                        // string.
                        req.transaction = System.currentTimeMillis().toString()
                        req.message = msg
                        // A session value of true targets WXSceneSession (a chat); false targets
                        // WXSceneTimeline (Moments).
                        req.scene = if (session) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
                        wxApi!!.sendReq(req)
                        
                        return false
                    }
                    
                    override fun onLoadFailed(e: Exception, uri: String): Boolean {
                        if (!isAttachedToWindow) {
                            return false
                        }
                        // On load failure the icon bytes from ShareUtil are used, so the share is
                        // still sent.
                        msg.thumbData = ShareUtil.getWxShareIconBytes()
                        val req = SendMessageToWX.Req()
                        req.transaction = System.currentTimeMillis().toString()
                        req.message = msg
                        req.scene = if (session) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
                        wxApi!!.sendReq(req)
                        
                        return false
                    }
                })
    }
    
    fun hide(anim: Boolean) {
        if (!shown) {
            return
        }
        shown = false
        // Cancelling first stops a running show animation before the hide starts.
        animate().cancel()
        if (anim) {
            // Slides the panel 128dp to the right over 150ms, then sets it GONE when the animation
            // ends.
            animate().setDuration(150)
                .setInterpolator(LinearInterpolator())
                .translationX(DisplayUtil.dp2px(context, 128f).toFloat())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        visibility = GONE
                    }
                })
                .start()
        } else {
            visibility = GONE
        }
    }
    
    fun setInfo(
        clickUrl: String, title: String, describe: String, iconUrl: String
    ) {
        infoSet = true
        shareUrl = clickUrl
        shareTitle = title
        shareDesc = describe
        this.iconUrl = iconUrl
    }
    
    fun setShareListener(listener: OnShareListener?) {
        shareListener = listener
    }
    
    fun show() {
        if (shown) {
            return
        }
        shown = true
        animate().cancel()
        visibility = VISIBLE
        // Clearing the listener removes the GONE-on-end callback that hide installs; without this,
        // the slide-in would hide the panel when it finished.
        animate().setDuration(150)
            .setInterpolator(LinearInterpolator())
            .translationX(0f)
            .setListener(null)
            .start()
    }
    
    interface OnShareListener {
        fun onShare()
    }
    
    private fun bindClickListeners() {
        mRootView.findViewById<View>(R.id.mLeftClickView)
            .setOnClickListener(null)
        // Every touch on the left area is consumed because the listener returns true, and only
        // ACTION_DOWN starts the hide. A touch there therefore dismisses the panel without
        // reaching views beneath it.
        mRootView.findViewById<View>(R.id.mLeftClickView)
            .setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    hide(true)
                }
                true
            }
        visibility = GONE
        // Cancel only hides the panel; no share is sent.
        mRootView.findViewById<View>(R.id.mCancelShareTv)
            .setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    hide(true)
                }
            })
        // The WeChat area shares to a chat and the circle area to the timeline, through
        // shareToWx's session flag.
        mRootView.findViewById<View>(R.id.mWeChatClickView)
            .setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    shareToWx(true)
                }
            })
        mRootView.findViewById<View>(R.id.mCircleClickView)
            .setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    shareToWx(false)
                }
            })
    }
}
