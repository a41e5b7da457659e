/*
 * Builds an AliVodPlayerView subclass whose three constructors all end in initialize, so every
 * creation path calls the callback and layout hooks, sets view state 0 and fixes the scale mode to
 * aspect fit.
 */
package com.syvatro.live.control.curriculum.supinfo

import android.content.Context
import android.util.AttributeSet
import com.aliyun.player.IPlayer
import com.xiao.lib_alivideoview.wdget.AliVodPlayerView

class StudiousVideoView2: AliVodPlayerView {
    constructor(context: Context) : super(context) {

        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        initialize()
    }

    /**
     * Runs once per construction, always in this order, with the scale mode assigned last.
     */
    private fun initialize() {
        setupPlayerCallbacks()
        setupViewLayout()
        setViewState(0)
        scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FIT
    }

    fun setupViewLayout() {

    }

    fun setupPlayerCallbacks() {

    }

    fun setViewState(type: Int, fromOut: Boolean = false) {

    }
}
