/*
 * Declares three setters through which an implementing live-video component is handed its control
 * view, tips view and gesture view.
 */
package com.xiao.lib_alivideoview.interface_

import com.xiao.lib_alivideoview.view.control.ControlView
import com.xiao.lib_alivideoview.view.gesture.GestureView
import com.xiao.lib_alivideoview.view.tipsview.TipsView

interface LiveInterface {
    fun setLiveControlView(controlView: ControlView)

    fun setLiveTipsView(tipsView: TipsView)

    fun setLiveGestureView(gestureView: GestureView)
}
