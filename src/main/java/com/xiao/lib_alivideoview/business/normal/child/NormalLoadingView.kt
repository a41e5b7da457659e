/*
 * Shows the loading indicator for normal playback by inflating a shared loading layout into
 * itself, and ignores screen-mode changes.
 */
package com.xiao.lib_alivideoview.business.normal.child

import android.content.Context
import android.view.LayoutInflater
import com.xiao.lib_alivideoview.R
import com.xiao.lib_alivideoview.util.AliScreenMode
import com.xiao.lib_alivideoview.view.tipsview.LoadingView

/**
 * @Desc : 常规播放loading视图
 */
class NormalLoadingView(context: Context) : LoadingView(context) {

    override fun initView() {
        // With attachToRoot true, the inflated views become children of this view directly, so no
        // separate addView call is needed.
        LayoutInflater.from(context).inflate(R.layout.view_common_loading, this, true)
    }

    override fun setScreenModeStatus(screenMode: AliScreenMode?) {
    }
}
