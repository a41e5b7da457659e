/*
 * Wraps the Tencent Cloud TXCloudVideoView used for the live preview, inflated through data
 * binding into this frame, and hands that view to callers through getPreviewTXCloudVideoView.
 */
package com.syvatro.live.control.tab.learn.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.tencent.rtmp.ui.TXCloudVideoView
import com.syvatro.live.R
import com.syvatro.live.databinding.LivePreviewLayoutBinding

// 自定义布局类，用于显示腾讯云直播的预览画面
class LivePreviewLayoutView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    /**
     * Assigned once in init and never replaced, so getPreviewTXCloudVideoView returns the same
     * view instance on every call.
     */
    private var binding: LivePreviewLayoutBinding

    init {
        // 使用数据绑定(DataBinding)加载布局
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.live_preview_layout,
            this,
            true
        )
    }

    // 获取预览视图的实例
    fun getPreviewTXCloudVideoView(): TXCloudVideoView {
        return binding.mPreviewTXCloudVideoView
    }

    fun start() {
    }
}
