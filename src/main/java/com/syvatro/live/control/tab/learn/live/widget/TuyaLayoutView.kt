/*
 * Hosts a doodle web page in a WebView from com.tencent.smtt.sdk, with two close buttons over it.
 * Construction inflates the binding, applies the web settings and wires both buttons. loadUrl then
 * loads the page and shows only the button that matches the full-screen mode. Either button
 * notifies the single OnCloseTuyaClickListener.
 */
package com.syvatro.live.control.tab.learn.live.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.tencent.smtt.sdk.WebSettings
import com.syvatro.live.R
import com.syvatro.live.databinding.LiveTuyaLayoutBinding

// 自定义布局类，用于显示涂鸦网页
class TuyaLayoutView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var binding: LiveTuyaLayoutBinding // 定义数据绑定实例
    private var closeTuyaClickListener: OnCloseTuyaClickListener? = null // 定义关闭涂鸦点击监听器

    init {
        // 使用数据绑定实例化 LiveTuyaLayoutBinding
        binding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.live_tuya_layout, this, true)

        // Runs right after inflation and before any loadUrl, so the first page already loads with
        // JavaScript and DOM storage enabled.
        initWebSettings()

        // 设置 mEditTuYaMode 的点击事件
        binding.mEditTuYaMode.setOnClickListener { v -> onTuyaModeClick(v) }
        // 设置 mEditTuYaModePor 的点击事件
        binding.mEditTuYaModePor.setOnClickListener { v -> onTuyaModePorClick(v) }
    }

    private fun onTuyaModeClick(view: View?) {
        // If no listener has been registered yet, the tap does nothing.
        closeTuyaClickListener?.onCloseTuyaClick() // 调用关闭涂鸦点击监听器的 onCloseTuyaClick 方法
    }

    private fun onTuyaModePorClick(view: View?){
        closeTuyaClickListener?.onCloseTuyaClick() // 调用关闭涂鸦点击监听器的 onCloseTuyaClick 方法
    }

    interface OnCloseTuyaClickListener {
        fun onCloseTuyaClick()
    }

    fun initWebSettings(){
        val webSettings = binding.mTuyaWebView.settings

        webSettings.javaScriptEnabled = true //支持JavaScript
        webSettings.domStorageEnabled = true //支持本地存储
        webSettings.setSupportZoom(false) // 关闭缩放
        webSettings.builtInZoomControls = false // 关闭缩放控制
        webSettings.layoutAlgorithm = com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm.NARROW_COLUMNS // 设置布局算法
        webSettings.useWideViewPort = true // 启用广角视图
        webSettings.loadWithOverviewMode = true // 启用概览模式
        webSettings.blockNetworkImage = false // 不阻止网络图片
        webSettings.mediaPlaybackRequiresUserGesture = false //不阻止自动播放视频

        // An HTTPS page is never allowed to load HTTP subresources.
        webSettings.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW

        webSettings.setGeolocationEnabled(false) // 不启用地理位置

        // Scripts in pages loaded from file URLs cannot read other file URLs or content from any
        // other origin.
        webSettings.setAllowFileAccessFromFileURLs(false)
        webSettings.setAllowUniversalAccessFromFileURLs(false)
    }

    fun loadUrl(url: String, isFullScreen: Boolean) {
        binding.mTuyaWebView.loadUrl(url) // 加载涂鸦网页

        Log.e("loadUrl", "loadUrl isFullScreen: $isFullScreen")

        // One button is always VISIBLE and the other GONE; for example, isFullScreen = true shows
        // mEditTuYaMode and hides mEditTuYaModePor.
        if (isFullScreen) {
            binding.mEditTuYaMode.visibility = View.VISIBLE
            binding.mEditTuYaModePor.visibility = View.GONE
        } else {
            binding.mEditTuYaMode.visibility = View.GONE
            binding.mEditTuYaModePor.visibility = View.VISIBLE
        }
    }

    /**
     * Replaces any previously set listener, because only one is held.
     */
    fun setOnCloseTuyaClickListener(onCloseTuyaClickListener: OnCloseTuyaClickListener) {
        closeTuyaClickListener = onCloseTuyaClickListener
    }
}
