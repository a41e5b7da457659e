/*
 * Shows the normal-mode control overlay, which is inflated into itself and wired once in setup().
 * Clicks and seek-bar drags are passed on to the listeners inherited from ControlView. The player
 * has to call setMediaInfo before positions are shown, because setVideoPosition and
 * setVideoBufferPosition do nothing until durationReady is true. show() and hide() animate
 * mBigControl and tell controlViewShowListener. The shared mIsLocked flag controls the lock icon
 * and the visibility of mLockGroup, and it also blocks the play toggle.
 */
package com.xiao.lib_alivideoview.business.normal.child

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.aliyun.player.nativeclass.MediaInfo
import com.xiao.lib_alivideoview.R
import com.xiao.lib_alivideoview.util.AliScreenMode
import com.xiao.lib_alivideoview.util.TimeFormater
import com.xiao.lib_alivideoview.view.control.ControlView
import com.xiao.lib_alivideoview.view.interfaces.ViewAction
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.util.AnimationUtil
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.synolor.framework.widget.intercept.InterceptTouchFrameLayout

/**
 * normal模式的控制界面. 主要是控制播放状态, 手势.
 */
class NormalControlView : ControlView {

    /**
     * inflate with attachToRoot = true returns the parent it was given, so this is the control
     * view itself, and rootView.findViewById and findViewById find the same children.
     */
    private lateinit var rootView: View

    /**
     * Length of the media in milliseconds, taken from MediaInfo. It is also the seek bar's max and
     * stays 0 until setMediaInfo runs.
     */
    private var duration = 0

    /**
     * 刚开始播放时，并没有获取到duration. 所以seekBar没有max. 此时设置position是无效的
     */
    private var durationReady = false

    /**
     * Set through setShowInputState. While it is true, hide() runs only super.hide and keeps
     * mBigControl on screen.
     */
    private var inputShowing = false

    private var controlViewShowListener: OnControlViewShowListener? = null

    private var bigBackClickListener: OnBigBackClickListener? = null

    /**
     * Holds the last value passed to setPlayState and starts as 5 before the first call.
     */
    private var lastPlayState: Int? = 5

    interface OnControlViewShowListener {
        fun show()

        fun hide()
    }

    constructor(context: Context?) : super(context) {
        setup()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        setup()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setup()
    }

    /**
     * inflateView must run first, because bindClicks looks up the children that inflation creates.
     */
    private fun setup() {
        inflateView()

        bindClicks()
    }

    /**
     * Only changes made by the user update the current-time text and reach mOnSeekListener.
     * Progress set in code by setVideoPosition is not sent back. For example, dragging to 65000
     * shows formatMs(65000) and calls onProgressChanged(65000, true).
     */
    private val seekBarListener: SeekBar.OnSeekBarChangeListener =
        object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean,
            ) {
                if (fromUser) {
                    rootView.findViewById<TextView>(R.id.mBigCurrentTv).text =
                        TimeFormater.formatMs(progress)

                    val sb = rootView.findViewById<SeekBar>(R.id.mSeekbar)
                    sb.progress = progress
                    mOnSeekListener?.onProgressChanged(progress, fromUser)
                }
            }

            // isSeekbarTouching stays true from here until onStopTrackingTouch, so for the whole
            // drag.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isSeekbarTouching = true
                removeDelay()
                mOnSeekListener?.onSeekStart(seekBar.progress)
            }

            // onSeekEnd is reported while isSeekbarTouching is still true, and the flag is cleared
            // only after that.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                mOnSeekListener?.onSeekEnd(seekBar.progress)
                isSeekbarTouching = false
                removeMessage()
            }
        }

    /**
     * All five buttons share clickListener, which works out which button was hit by comparing view
     * identity. mBigControl gets its own listener each time show() runs.
     */
    private fun bindClicks() {
        rootView.findViewById<View>(R.id.mBigBackClick).setOnClickListener(clickListener)
        rootView.findViewById<ImageView>(R.id.mBigToggleIv).setOnClickListener(clickListener)
        rootView.findViewById<TextView>(R.id.mSpeedTv).setOnClickListener(clickListener)
        rootView.findViewById<TextView>(R.id.mTrackTv).setOnClickListener(clickListener)
        rootView.findViewById<ImageView>(R.id.mLockView).setOnClickListener(clickListener)

        rootView.findViewById<SeekBar>(R.id.mSeekbar).setOnSeekBarChangeListener(seekBarListener)
    }

    private fun inflateView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_normal_controller, this, true)
        findViewById<InterceptTouchFrameLayout>(R.id.mSeekbarContainer).setInterceptChild(false)
    }

    private val clickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View?) {
            if (v == null) return
            when (v) {
                // Back first tells bigBackClickListener, then finishes the Activity. It uses this
                // view's context when that is an Activity, and otherwise the parent's context when
                // that is one. If neither is an Activity, nothing is finished.
                rootView.findViewById<View>(R.id.mBigBackClick) -> {
                    bigBackClickListener?.onBackClick()
                    if (context is Activity) {
                        val activity = context as Activity
                        activity.finish()
                    } else {
                        val parent = v.parent
                        if (parent != null && parent is ViewGroup) {
                            (parent.context as? Activity)?.finish()
                        }
                    }
                }

                rootView.findViewById<TextView>(R.id.mSpeedTv) -> {
                    mOnSpeedBottomClick.onSpeedBottomClick()
                }

                rootView.findViewById<TextView>(R.id.mTrackTv) -> {
                    mOnTrackClick?.onTrackClick()
                }

                // Flips the lock, redraws the icon and group, and then reports the new value.
                // NormalVideoView uses that value to turn gestures on or off.
                rootView.findViewById<ImageView>(R.id.mLockView) -> {
                    mIsLocked = !mIsLocked
                    updateLockView()
                    mOnLockClick?.onLockClick(mIsLocked)
                }

                // While the view is locked, taps on the play toggle are ignored.
                rootView.findViewById<ImageView>(R.id.mBigToggleIv) -> {
                    if (!mIsLocked)
                        mOnPlayStateClickListener?.onPlayStateClick()
                }

                rootView -> {
                    hide(ViewAction.HideType.Normal)
                }
            }
        }
    }

    /**
     * When unlocked, the open icon and mLockGroup are shown. When locked, the lock icon is shown
     * and the group is gone.
     */
    private fun updateLockView() {
        if (!mIsLocked) {
            rootView.findViewById<ImageView>(R.id.mLockView)
                .setImageResource(R.drawable.ic_video_screen_open_lanscape)
            rootView.findViewById<Group>(R.id.mLockGroup).visible()
        } else {
            rootView.findViewById<ImageView>(R.id.mLockView)
                .setImageResource(R.drawable.ic_video_screen_lock_lanscape)
            rootView.findViewById<Group>(R.id.mLockGroup).gone()
        }
    }

    /**
     * super.hide always runs. The click listener is removed and clickable is cleared before the
     * out animation, so taps are no longer handled while the panel is hidden. show() restores
     * both.
     */
    override fun hide(hideType: ViewAction.HideType?) {
        super.hide(hideType)
        if (inputShowing) return
        rootView.findViewById<ConstraintLayout>(R.id.mBigControl).setOnClickListener(null)
        rootView.findViewById<ConstraintLayout>(R.id.mBigControl).isClickable = false
        AnimationUtil.out(
            context,
            rootView.findViewById(R.id.mBigControl),
            R.anim.player_control_out
        )
        controlViewShowListener?.hide()
    }

    fun hideLockView() {
        rootView.findViewById<Group>(R.id.mLockGroup).gone()
    }

    /**
     * Shows or hides the panel depending on the current isShow() state.
     */
    fun onClickState() {
        if (isShow()) {
            hide(ViewAction.HideType.Normal)
        } else {
            show()
        }
    }

    /**
     * A null MediaInfo gives duration 0 and a seek max of 0, but durationReady still becomes true.
     * A duration of 125000 sets max = 125000 and the total-time text to formatMs(125000).
     */
    override fun setMediaInfo(aliyunMediaInfo: MediaInfo?, currentQuality: String?) {
        super.setMediaInfo(aliyunMediaInfo, currentQuality)
        duration = (aliyunMediaInfo?.duration ?: 0)
        findViewById<SeekBar>(R.id.mSeekbar).max = duration
        findViewById<TextView>(R.id.mBigTotalTv).text = TimeFormater.formatMs(duration)
        durationReady = true
    }

    /**
     * 顶部的返回按钮的点击事件
     */
    fun setOnBackClickListener(listener: OnBigBackClickListener) {
        this.bigBackClickListener = listener
    }

    fun setOnControlViewShowListener(listener: OnControlViewShowListener) {
        controlViewShowListener = listener
    }

    /**
     * Only state 3 shows ic_video_pause_landscape. Every other value shows
     * ic_video_pause_play_lanscape.
     */
    override fun setPlayState(playState: Int) {
        super.setPlayState(playState)
        lastPlayState = playState
        when (playState) {
            3 -> {
                rootView.findViewById<ImageView>(R.id.mBigToggleIv)
                    .setImageResource(R.drawable.ic_video_pause_landscape)
            }

            else -> {
                rootView.findViewById<ImageView>(R.id.mBigToggleIv)
                    .setImageResource(R.drawable.ic_video_pause_play_lanscape)
            }
        }
    }

    /**
     * Sizes the top blank to the status bar height. If this throws, the blank keeps its old
     * height.
     */
    override fun setScreenModeStatus(mode: AliScreenMode?) {
        super.setScreenModeStatus(mode)
        try {
            rootView.findViewById<View>(R.id.mBigTopBlank).layoutParams.height =
                DisplayUtil.getStatusBarHeight(context)
        } catch (error: Exception) { }
    }

    fun setTitle(title: String) {
        rootView.findViewById<TextView>(R.id.mBigTitleTv).text = title
    }

    override fun setTrack(trackString: String?) {
        rootView.findViewById<TextView>(R.id.mTrackTv).text = trackString
    }

    /**
     * After the in animation and openAutoHide, mBigControl becomes clickable again, and a tap on
     * it goes to onClickState.
     */
    override fun show() {
        super.show()
        AnimationUtil.`in`(
            context,
            rootView.findViewById(R.id.mBigControl),
            R.anim.player_control_in
        )
        controlViewShowListener?.show()
        openAutoHide()
        rootView.findViewById<ConstraintLayout>(R.id.mBigControl)
            .setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    onClickState()
                }
            })
        rootView.findViewById<ConstraintLayout>(R.id.mBigControl).isClickable = true
    }

    fun showLockView() {
        rootView.findViewById<Group>(R.id.mLockGroup).visible()
    }

    /**
     * The change is posted to rootView's message queue, so it runs later on the UI thread. A
     * visible track button gives mSpeedTv an end margin of 11dp. A hidden one gives it 27dp.
     * setLayoutParams applies the new margin.
     */
    override fun trackEnable(isEnable: Boolean) {
        rootView.post {
            val enableView = rootView.findViewById<TextView>(R.id.mSpeedTv)
            val params = enableView.layoutParams as ViewGroup.MarginLayoutParams
            if (isEnable) {
                params.marginEnd = DisplayUtil.dp2px(context, 11f)
                rootView.findViewById<TextView>(R.id.mTrackTv).visible()
            } else {
                params.marginEnd = DisplayUtil.dp2px(context, 27f)
                rootView.findViewById<TextView>(R.id.mTrackTv).gone()
            }
            rootView.findViewById<TextView>(R.id.mSpeedTv).setLayoutParams(params)
        }
    }

    /**
     * Dropped until setMediaInfo has set the seek bar max. It uses the same millisecond units as
     * duration.
     */
    override fun setVideoBufferPosition(videoBufferPosition: Int) {
        super.setVideoBufferPosition(videoBufferPosition)
        if (durationReady) {
            findViewById<SeekBar>(R.id.mSeekbar).secondaryProgress = videoBufferPosition
        }
    }

    /**
     * Before durationReady the position is ignored. After it, the bar and the current-time text
     * both show the position, for example 30000 shown as formatMs(30000).
     */
    override fun setVideoPosition(position: Int) {
        super.setVideoPosition(position)
        if (durationReady) {
            rootView.findViewById<SeekBar>(R.id.mSeekbar).progress = position
            rootView.findViewById<TextView>(R.id.mBigCurrentTv).text = TimeFormater.formatMs(position)
        }
    }

    /**
     * Uses Kotlin's Float formatting, so 1.5 shows as "1.5X" and 1 shows as "1.0X".
     */
    override fun setSpeed(speed: Float) {
        super.setSpeed(speed)
        rootView.findViewById<TextView>(R.id.mSpeedTv).text = "${speed}X"
    }


    /**
     * The caller sets this while input is showing and clears it afterwards, which decides whether
     * hide() keeps the panel visible.
     */
    fun setShowInputState(isShowing: Boolean) {
        inputShowing = isShowing
    }

    interface OnBigBackClickListener {
        fun onBackClick()
    }

}
