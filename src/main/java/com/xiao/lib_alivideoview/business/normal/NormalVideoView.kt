/*
 * Provides the normal-mode player by supplying the normal-mode control, speed, tips and track
 * views through the factory overrides of AliVodPlayerView. It also links the control view's lock
 * button to the gesture view, so that locking turns gestures off.
 */
package com.xiao.lib_alivideoview.business.normal

import android.content.Context
import android.util.AttributeSet
import com.xiao.lib_alivideoview.business.normal.child.NormalControlView
import com.xiao.lib_alivideoview.business.normal.child.NormalSpeedView
import com.xiao.lib_alivideoview.business.normal.child.NormalTipsView
import com.xiao.lib_alivideoview.business.normal.child.NormalTrackView
import com.xiao.lib_alivideoview.view.control.ControlView
import com.xiao.lib_alivideoview.view.control.SpeedView
import com.xiao.lib_alivideoview.view.control.TrackView
import com.xiao.lib_alivideoview.view.tipsview.TipsView
import com.xiao.lib_alivideoview.wdget.AliVodPlayerView

class NormalVideoView : AliVodPlayerView {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    override fun getControlView(): ControlView = NormalControlView(context)

    override fun getSpeedView(): SpeedView = NormalSpeedView(context)

    override fun getTipsView(): TipsView = NormalTipsView(context)

    override fun getTrackView(): TrackView = NormalTrackView(context)

    /**
     * The lock listener is attached only after super.initControlView, because it is that call that
     * leaves mControlView set or null.
     */
    override fun initControlView(add: Boolean) {
        super.initControlView(add)

        mControlView?.setOnLockClick {
            onLockClickChanged(locked = it)
        }
    }

    /**
     * Each lock click passes its new value here: locked = true disables localGestureView, and
     * locked = false enables it again.
     */
    private fun onLockClickChanged(locked: Boolean) {
        localGestureView?.enableGesture(!locked)
    }

    private fun init() {

    }

}
