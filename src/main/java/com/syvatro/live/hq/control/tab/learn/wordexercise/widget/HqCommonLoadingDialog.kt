/*
 * Shows a loading dialog with a looping SVGA animation and a text label. onCreate sets up the
 * layout and window, and onStart calls loadAnimation. loadAnimation parses the asset once and
 * keeps the result in videoEntity, so a later onStart replays it without parsing again. isLoading
 * stops a second parse from starting while the first has not called back. dismiss stops the
 * animation before the dialog closes.
 */
package com.syvatro.live.hq.control.tab.learn.wordexercise.widget

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.widget.TextView
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.syvatro.live.R

/**
 * Description: 等待评分提交中的loading
 */
class HqCommonLoadingDialog : Dialog {

    private var loadingText: String? = null


    constructor(context: Context) : super(context, R.style.dialog_full_transparent)

    /**
     * The text is stored here but only read in onCreate, so it is in place before the dialog is
     * shown; null falls back to the default label.
     */
    constructor(context: Context, loadingText: String?) : this(context) {
        this.loadingText = loadingText
    }

    private var loadingView: SVGAImageView? = null
    private var videoEntity: SVGAVideoEntity? = null
    private var isLoading = false

    /**
     * Returns at once if onCreate has not run yet, because loadingView is still null then.
     */
    private fun loadAnimation() {
        val view = loadingView ?: return
        val cached = videoEntity
        if (cached != null) {
            playAnimation(cached)
            return
        }
        if (isLoading) {
            return
        }
        isLoading = true
        val animationName = "anim/beforeclass_waiting_score.svga"
        SVGAParser(context).decodeFromAssets(animationName, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                // The parse result is cached even if the dialog is hidden by now, but it only
                // plays while the dialog is showing and its view exists.
                isLoading = false
                videoEntity = videoItem
                if (isShowing && loadingView != null) {
                    playAnimation(videoItem)
                }
            }

            override fun onError() {
                // Clearing the flag lets the next onStart try the parse again.
                isLoading = false
                Log.e(TAG, "加载等待评分 SVGA 动画失败: $animationName")
            }
        })
    }

    private fun playAnimation(videoItem: SVGAVideoEntity) {
        val view = loadingView ?: return
        try {
            view.setImageDrawable(SVGADrawable(videoItem))
            // In SVGAImageView, loops = 0 repeats the animation without end, so it runs until
            // dismiss stops it.
            view.loops = 0
            view.clearsAfterStop = false
            view.startAnimation()
        } catch (e: Exception) {
            Log.e(TAG, "播放等待评分 SVGA 动画失败", e)
        }
    }

    private fun stopAnimation() {
        val view = loadingView ?: return
        try {
            view.stopAnimation(true)
        } catch (e: Exception) {
            Log.e(TAG, "停止等待评分 SVGA 动画失败", e)
        }
    }

    override fun dismiss() {
        // The animation is stopped with clear = true before the window goes away.
        stopAnimation()
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_memorize_loading)
        setCanceledOnTouchOutside(false)
        val window = window
        val layoutParams = window?.attributes
        layoutParams?.gravity = Gravity.CENTER
        window?.attributes = layoutParams
        // A ColorDrawable made with no color is transparent, so only the layout's own content
        // shows.
        window?.setBackgroundDrawable(ColorDrawable())
        loadingView = findViewById(R.id.loading_imageview)
        findViewById<TextView>(R.id.loading_textview)?.text = loadingText ?: "等待评分中..."
    }

    override fun onStart() {
        super.onStart()
        loadAnimation()
    }

    companion object {
        private const val TAG = "HqCommonLoadingDialog"
    }

}
