/*
 * Landscape control overlay for a recorded-video player. It inflates its layout into itself, sends
 * clicks on the back, play toggle, speed, track and lock views to listener fields inherited from
 * ControlView, and mirrors player callbacks onto a seek bar and time labels. Playback data arrives
 * through setMediaInfo, setVideoPosition and setVideoBufferPosition. Positions and buffer levels
 * are always posted to ProgressLiveData and BufferLiveData, but the seek bar moves only once a
 * nonzero duration is known. watchFlag, set through updateWatchFlag, controls seeking and speed:
 * at 0, touches on the seek bar container are consumed with a toast and the speed button is
 * hidden.
 */
package com.xiao.lib_alivideoview.recordvideo.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.aliyun.player.nativeclass.MediaInfo
import com.xiao.lib_alivideoview.R
import com.xiao.lib_alivideoview.business.studious.livedata.BufferLiveData
import com.xiao.lib_alivideoview.business.studious.livedata.ProgressLiveData
import com.xiao.lib_alivideoview.util.AliScreenMode
import com.xiao.lib_alivideoview.util.TimeFormater
import com.xiao.lib_alivideoview.view.control.ControlView
import com.xiao.lib_alivideoview.view.interfaces.ViewAction
import com.synolor.common.util.XToast
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.util.AnimationUtil
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.synolor.framework.widget.intercept.InterceptTouchFrameLayout

/**
@Description : RecordVideoControlView
 */
@Suppress("PrivatePropertyName")
class RecordVideoControlView : ControlView {

    /**
     * Assigned by inflateView from init. Because inflate attaches to this view and returns the
     * parent, every lookup through it searches this control's own tree.
     */
    private lateinit var mRootView: View
    /**
     * Milliseconds from MediaInfo, and 0 until setMediaInfo supplies one. While it is 0,
     * setVideoPosition and setVideoBufferPosition leave the seek bar untouched.
     */
    private var duration: Int = 0 //视频总时长
    private var mediaInfo: MediaInfo? = null
    /**
     * Last position shown on the seek bar and returned by getVideoPosition. reset and
     * resetProgress set it back to 0.
     */
    private var playPosition = 0

    /**
     * Every constructor ends in init. Kotlin runs the property initializers, including
     * clickListener and seekBarListener, before this body, so both exist when inflateView attaches
     * them.
     */
    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    /**
     * Dispatches by comparing the clicked view with fresh findViewById lookups. A speed change
     * needs watchFlag to be exactly 1 and no lock, and the play toggle is ignored while locked.
     * Back, track and lock clicks always pass through.
     */
    private val clickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View?) {
            when (v) {
                mRootView.findViewById<View>(R.id.mBigBackClick) -> {
                    //点击了返回
                    mOnBackClickListener?.onClick()
                }
                mRootView.findViewById<View>(R.id.mSpeedTv) -> {
                    //切换速度
                    if (watchFlag == 1 && !mIsLocked) {
                        mOnSpeedBottomClick.onSpeedBottomClick()
                    }
                }
                mRootView.findViewById<View>(R.id.mTrackTv) -> {
                    //切换清晰度
                    mOnTrackClick?.onTrackClick()
                }
                mRootView.findViewById<View>(R.id.mLockView) -> {
                    //点击了锁屏
                    mIsLocked = !mIsLocked
                    updateLockState()
                    mOnLockClick?.onLockClick(mIsLocked)
                }
                mRootView.findViewById<View>(R.id.mBigToggleIv) -> {
                    if (!mIsLocked) {
                        mOnPlayStateClickListener?.onPlayStateClick()
                    }
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun inflateView() {
        mRootView =
            LayoutInflater.from(context).inflate(R.layout.view_ten_recordvideo_video_controller, this, true)
        mRootView.findViewById<ConstraintLayout>(R.id.mBigControl).visible()
        // A navigation bar height of 0 falls back to a width of 1, so 0 gives 1 while 126 gives
        // 126.
        mRootView.findViewById<View>(R.id.mBigBottomBlank).layoutParams.width =
            if (DisplayUtil.getNavigationBarHeight(context) != 0)
                DisplayUtil.getNavigationBarHeight(context)
            else
                1
        mRootView.findViewById<View>(R.id.mBigBackClick).setOnClickListener(clickListener)
        mRootView.findViewById<ImageView>(R.id.mBigToggleIv).setOnClickListener(clickListener)
        mRootView.findViewById<TextView>(R.id.mSpeedTv).setOnClickListener(clickListener)
        mRootView.findViewById<TextView>(R.id.mTrackTv).setOnClickListener(clickListener)
        mRootView.findViewById<ImageView>(R.id.mLockView).setOnClickListener(clickListener)

        mRootView.findViewById<SeekBar>(R.id.mSeekbar).setOnSeekBarChangeListener(seekBarListener)

        // Returning true consumes the touch, so the seek bar never starts tracking while watchFlag
        // is 0. Any other flag lets the touch through.
        findViewById<InterceptTouchFrameLayout>(R.id.mSeekbarContainer).setOnTouchListener { v, event ->
            if (watchFlag == 0) {
                XToast.showCenter(context, "第一次学习不能快进哦", null, 0, 1)
                true
            } else {
                false
            }
        }
    }

    val seekBarListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Updates made in code by refreshProgress are skipped here, so only drags change the
            // current-time label and reach mOnSeekListener.
            if (fromUser) {
                mRootView.findViewById<TextView>(R.id.mBigCurrentTv).text =
                    TimeFormater.formatMs(progress)
                mOnSeekListener?.onProgressChanged(progress, fromUser)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            // The touch flag and removeDelay apply to every drag, but the seek start and end
            // callbacks fire only when watchFlag is 1.
            isSeekbarTouching = true
            removeDelay()
            if (watchFlag == 1) {
                mOnSeekListener?.onSeekStart(seekBar.progress)
            }
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            if (watchFlag == 1) {
                mOnSeekListener?.onSeekEnd(seekBar.progress)
            }

            // Cleared only after onSeekEnd has been forwarded, and removeMessage runs last.
            isSeekbarTouching = false
            removeMessage()
        }
    }

    override fun getVideoPosition(): Int {
        return playPosition
    }

    override fun hide(hideType: ViewAction.HideType?) {
        super.hide(hideType)
        AnimationUtil.out(
            context,
            mRootView.findViewById<ConstraintLayout>(R.id.mBigControl),
            R.anim.player_control_out
        )
        controlViewShowListener?.hide()
    }

    /**
     * Writes playPosition to both the seek bar and the current-time label, which keeps the two in
     * step.
     */
    private fun refreshProgress() {
        mRootView.findViewById<SeekBar>(R.id.mSeekbar).progress = playPosition
        mRootView.findViewById<TextView>(R.id.mBigCurrentTv).text =
            TimeFormater.formatMs(playPosition)
    }

    /**
     * Hides the speed button only for watchFlag 0. Other values such as 2 show it, although clicks
     * on it act only at 1.
     */
    private fun updateSpeedVisibility() {
        if (watchFlag == 0) {
            findViewById<TextView>(R.id.mSpeedTv).gone()
        } else {
            findViewById<TextView>(R.id.mSpeedTv).visible()
        }
    }

    /**
     * Locking swaps the lock icon and hides the lock group together with the speed button.
     */
    private fun updateLockState() {
        if (mIsLocked) {
            //锁定屏幕
            findViewById<ImageView>(R.id.mLockView).setImageResource(R.drawable.ic_video_screen_lock_lanscape)
            findViewById<Group>(R.id.mLockGroup).gone()
            findViewById<TextView>(R.id.mSpeedTv).gone()
        } else {
            findViewById<ImageView>(R.id.mLockView).setImageResource(R.drawable.ic_video_screen_open_lanscape)
            findViewById<Group>(R.id.mLockGroup).visible()
            // Unlocking reapplies the watchFlag rule instead of simply showing the speed button,
            // so watchFlag 0 keeps it hidden.
            updateSpeedVisibility()
        }
    }

    override fun onGestureScroll() {
        super.onGestureScroll()
        hide(ViewAction.HideType.Normal)
    }

    /**
     * Only clears pending messages through clearMessages. Observers and listeners stay attached.
     */
    fun release() {
        clearMessages()
    }

    /**
     * Hides the overlay, restores playState3 to its initial 5, clears the touch flag and zeroes
     * the shown position. Unlike resetProgress, it keeps duration and the seek bar max.
     */
    override fun reset() {
        super.reset()
        hide(ViewAction.HideType.Normal)
        ProgressLiveData.removeObserver(::onProgress)
        mHideType = null
        playState3 = 5
        isSeekbarTouching = false
        playPosition = 0
        refreshProgress()
    }

    /**
     * Also zeroes duration, so max becomes 0 and later setVideoPosition calls leave the bar alone
     * until setMediaInfo supplies a new duration.
     */
    fun resetProgress() {
        playPosition = 0
        duration = 0
        refreshProgress()
        mRootView.findViewById<TextView>(R.id.mBigTotalTv).text = TimeFormater.formatMs(duration)
        mRootView.findViewById<SeekBar>(R.id.mSeekbar).max = duration
    }

    override fun setMediaInfo(aliyunMediaInfo: MediaInfo?, currentQuality: String?) {
        super.setMediaInfo(aliyunMediaInfo, currentQuality)
        this.mediaInfo = aliyunMediaInfo
        // A null MediaInfo or missing duration yields 0, which keeps position and buffer updates
        // off the seek bar.
        duration = aliyunMediaInfo?.duration ?: 0
        // The title label is always cleared, whatever the media info holds.
        mRootView.findViewById<TextView>(R.id.mBigTitleTv).text = ""
        mRootView.findViewById<SeekBar>(R.id.mSeekbar).max = duration
        mRootView.findViewById<TextView>(R.id.mBigTotalTv).text = TimeFormater.formatMs(duration)
    }

    private var playState3: Int? = 5
    override fun setPlayState(playState: Int) {
        super.setPlayState(playState)
        playState3 = playState
        // State 3 shows the pause drawable. Any other value, including the initial 5, shows the
        // other toggle drawable.
        when (playState) {
            3 -> mRootView.findViewById<ImageView>(R.id.mBigToggleIv).setImageResource(
                R.drawable.ic_video_pause_landscape
            )
            else -> {
                mRootView.findViewById<ImageView>(R.id.mBigToggleIv).setImageResource(
                    R.drawable.ic_video_pause_play_lanscape
                )
            }
        }
    }

    override fun setScreenModeStatus(screenMode: AliScreenMode?) {
        super.setScreenModeStatus(screenMode)
        // Sizes the top blank to the status bar height. Any exception from the lookup leaves the
        // previous height in place.
        try {
            mRootView.findViewById<View>(R.id.mBigTopBlank).layoutParams.height =
                DisplayUtil.getStatusBarHeight(context)
        } catch (e: Exception) {
        }
    }

    override fun setSpeed(speed: Float) {
        super.setSpeed(speed)
        speedChangeListener?.onSpeed(speed)
    }

    fun setSpeedTitle(title: String) {
        mRootView.findViewById<TextView>(R.id.mSpeedTv).text = title
    }

    override fun setTrack(trackString: String) {
        mRootView.findViewById<TextView>(R.id.mTrackTv).text = trackString
    }

    override fun setVideoBufferPosition(videoBufferPosition: Int) {
        super.setVideoBufferPosition(videoBufferPosition)
        // Posted before the duration check, so observers receive buffer positions even while the
        // seek bar's secondary progress is not updated.
        BufferLiveData.postValue(videoBufferPosition.toLong())
        if (duration > 0) {
            mRootView.findViewById<SeekBar>(R.id.mSeekbar).secondaryProgress = videoBufferPosition
        }
    }

    override fun setVideoPosition(position: Int) {
        super.setVideoPosition(position)
        // Posted regardless of duration. With duration 0, a position of 5000 reaches
        // ProgressLiveData while playPosition and getVideoPosition stay at 0.
        ProgressLiveData.postValue(position.toLong())
        if (duration > 0) {
            playPosition = position
            refreshProgress()
        }
    }

    /**
     * Runs the base show, animates the control in, notifies controlViewShowListener and then calls
     * openAutoHide. hide does the reverse but starts no timer.
     */
    override fun show() {
        super.show()
        AnimationUtil.`in`(
            context,
            mRootView.findViewById<ConstraintLayout>(R.id.mBigControl),
            R.anim.player_control_in
        )
        controlViewShowListener?.show()
        openAutoHide()
    }

    private var watchFlag = 0
    /**
     * Changes the seeking rules. A value of 0 makes the seek bar container intercept its child and
     * hides the speed button. Other values release the child and show the button, unless the view
     * is locked.
     */
    fun updateWatchFlag(watchFlag: Int) {
        this.watchFlag = watchFlag
        findViewById<InterceptTouchFrameLayout>(R.id.mSeekbarContainer).setInterceptChild(this.watchFlag == 0)
        updateSpeedVisibility()
    }

    private var seekClickListener: OnSeekClickListener? = null

    private var controlViewShowListener: OnControlViewShowListener? = null

    private var speedChangeListener: OnSpeedChangeListener? = null

    fun setOnSeekClickListener(listener: OnSeekClickListener) {
        seekClickListener = listener
    }

    fun setOnControlViewShowListener(listener: OnControlViewShowListener) {
        controlViewShowListener = listener
    }

    fun setOnSpeedChangeListener(listener: OnSpeedChangeListener) {
        speedChangeListener = listener
    }

    //===================================================================
    companion object {
        /**
         * Has an empty body. reset passes a reference to it to ProgressLiveData.removeObserver.
         */
        fun onProgress(t: Long?) {}
    }

    /**
     * Public entry that release also uses. It delegates to the inherited removeMessage.
     */
    fun clearMessages() {
        removeMessage()
    }

    private fun init() {
        inflateView()
    }

    /**
     * Notified from setSpeed after the base class has handled the new speed.
     */
    interface OnSpeedChangeListener {
        /**
         * 速度改变
         *
         * @param speed 代表多少X
         */
        fun onSpeed(speed: Float)
    }

    interface OnSeekClickListener {
        fun onSeekClick(time: Int)
    }

    /**
     * show and hide are called after the matching animation starts in show and hide.
     */
    interface OnControlViewShowListener {
        fun show()

        fun hide()
    }
}
