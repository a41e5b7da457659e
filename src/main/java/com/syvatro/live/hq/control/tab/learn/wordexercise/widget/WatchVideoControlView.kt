/*
 * Draws the landscape control bar over the player and turns taps, drags and player callbacks into
 * listener calls. The player pushes state in through setMediaInfo, setVideoPosition,
 * setVideoBufferPosition, setPlayState and setSpeed. These update the seek bar, the time labels
 * and the toggle icon, and position and buffer values are also posted to the shared live data.
 * Input goes out through the superclass listeners and the five listeners set here, gated by the
 * lock flag and watchFlag. duration and playPosition are shared by both paths, and while duration
 * is 0 the bar ignores incoming positions and buffer values.
 */
package com.syvatro.live.hq.control.tab.learn.wordexercise.widget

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
import com.syvatro.live.R

/**
 * 视频观看页的横屏控制栏：返回、标题（视频名称）、播放/暂停、进度条、倍速、清晰度、视频列表入口和锁屏。
 * Seeking and speed follow watchFlag the same way as the record-video controls: while it is 0 the
 * seek bar is blocked and the speed button is hidden.
 */
class WatchVideoControlView : ControlView {

    /**
     * Assigned once in inflateView, which each constructor runs, so every later lookup through it
     * sees the inflated layout.
     */
    private lateinit var mRootView: View
    /**
     * Also the seek bar's max; while it is 0, incoming positions and buffer values do not touch
     * the bar. Set from media info and cleared by resetProgress.
     */
    private var duration: Int = 0 //视频总时长
    /**
     * Last position accepted by setVideoPosition; getVideoPosition returns it and refreshProgress
     * draws it. reset and resetProgress put it back to 0.
     */
    private var playPosition = 0
    /**
     * Kept so that setMediaInfo can write the title again; a null name becomes an empty string.
     */
    private var videoName: String = ""

    /**
     * With no primary constructor, the property initializers (the click and seek listeners and
     * watchFlag) run right after the super call, so they already exist when init attaches them.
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
     * One listener serves every button, and the clicked view is matched by identity against a
     * fresh lookup in the root. Speed needs watchFlag to be exactly 1 and an unlocked bar; the
     * video list and the play toggle need only an unlocked bar; back, quality and lock always act.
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
                mRootView.findViewById<View>(R.id.mVideoListTv) -> {
                    //打开视频列表
                    if (!mIsLocked) {
                        videoListClick?.onVideoListClick()
                    }
                }
                // The flag is flipped and the icons and groups are redrawn before the listener
                // runs, so the listener gets the new lock state.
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
            LayoutInflater.from(context).inflate(R.layout.hq_view_watch_video_controller, this, true)
        // The big control group is made visible at inflate time; after that, hide and show only
        // run the out and in animations on it.
        mRootView.findViewById<ConstraintLayout>(R.id.mBigControl).visible()
        // Without a reported navigation bar height the blank keeps a width of 1 px.
        mRootView.findViewById<View>(R.id.mBigBottomBlank).layoutParams.width =
            if (DisplayUtil.getNavigationBarHeight(context) != 0)
                DisplayUtil.getNavigationBarHeight(context)
            else
                1
        mRootView.findViewById<View>(R.id.mBigBackClick).setOnClickListener(clickListener)
        mRootView.findViewById<ImageView>(R.id.mBigToggleIv).setOnClickListener(clickListener)
        mRootView.findViewById<TextView>(R.id.mSpeedTv).setOnClickListener(clickListener)
        mRootView.findViewById<TextView>(R.id.mTrackTv).setOnClickListener(clickListener)
        mRootView.findViewById<TextView>(R.id.mVideoListTv).setOnClickListener(clickListener)
        mRootView.findViewById<ImageView>(R.id.mLockView).setOnClickListener(clickListener)

        mRootView.findViewById<SeekBar>(R.id.mSeekbar).setOnSeekBarChangeListener(seekBarListener)

        // While watchFlag is 0 the container swallows every touch and shows a toast, so the seek
        // bar never receives it; returning false passes the event on.
        findViewById<InterceptTouchFrameLayout>(R.id.mSeekbarContainer).setOnTouchListener { _, _ ->
            if (watchFlag == 0) {
                XToast.showCenter(context, "第一次学习不能快进哦", null, 0, 1)
                true
            } else {
                false
            }
        }
    }

    /**
     * Only drags by the user update the current-time label and reach the player's seek listener;
     * progress written by refreshProgress arrives with fromUser false and is not forwarded.
     */
    private val seekBarListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (fromUser) {
                mRootView.findViewById<TextView>(R.id.mBigCurrentTv).text =
                    TimeFormater.formatMs(progress)
                mOnSeekListener?.onProgressChanged(progress, fromUser)
            }
        }

        // isSeekbarTouching stays true until onStopTrackingTouch clears it, and removeDelay is
        // called; the seek start is reported only when watchFlag is 1.
        override fun onStartTrackingTouch(seekBar: SeekBar) {
            isSeekbarTouching = true
            removeDelay()
            if (watchFlag == 1) {
                mOnSeekListener?.onSeekStart(seekBar.progress)
            }
        }

        /**
         * A set seek-click listener does the seek itself (and may report the new position);
         * without one the player's own seek listener seeks.
         */
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            if (watchFlag == 1) {
                val listener = seekClickListener
                if (listener != null) {
                    // Sets playPosition, the bar and the label to the dropped position before the
                    // listener runs, so getVideoPosition already returns it. Like any
                    // setVideoPosition call, it has no effect on them while duration is 0.
                    setVideoPosition(seekBar.progress)
                    listener.onSeekClick(seekBar.progress)
                } else {
                    mOnSeekListener?.onSeekEnd(seekBar.progress)
                }
            }
            isSeekbarTouching = false
            removeMessage()
        }
    }

    /**
     * Returns the last position the bar accepted, not one read from the player. It is 0 after
     * reset or resetProgress, and it stays at that value until a position arrives with a positive
     * duration.
     */
    override fun getVideoPosition(): Int {
        return playPosition
    }

    override fun hide(hideType: ViewAction.HideType?) {
        super.hide(hideType)
        // The show/hide listener is told after the out animation has started, whatever the hide
        // type.
        AnimationUtil.out(
            context,
            mRootView.findViewById<ConstraintLayout>(R.id.mBigControl),
            R.anim.player_control_out
        )
        controlViewShowListener?.hide()
    }

    /**
     * Setting progress here reaches onProgressChanged with fromUser false, so no seek is reported.
     */
    private fun refreshProgress() {
        mRootView.findViewById<SeekBar>(R.id.mSeekbar).progress = playPosition
        mRootView.findViewById<TextView>(R.id.mBigCurrentTv).text =
            TimeFormater.formatMs(playPosition)
    }

    /**
     * Any flag other than 0 shows the button, but clicks act only when the flag is 1.
     */
    private fun updateSpeedVisibility() {
        if (watchFlag == 0) {
            findViewById<TextView>(R.id.mSpeedTv).gone()
        } else {
            findViewById<TextView>(R.id.mSpeedTv).visible()
        }
    }

    /**
     * Locking hides the lock group and the speed button. Unlocking shows the group again but goes
     * back through updateSpeedVisibility, so a watchFlag of 0 keeps speed hidden.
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
            updateSpeedVisibility()
        }
    }

    override fun onGestureScroll() {
        super.onGestureScroll()
        // Any scroll gesture on the player hides the controls.
        hide(ViewAction.HideType.Normal)
    }

    /**
     * The player seeks right after this call, so the listener is posted to run once the seek has
     * been issued.
     */
    override fun onGestureStopScroll() {
        super.onGestureStopScroll()
        post { gestureSeekListener?.onGestureSeekEnd() }
    }

    /**
     * Only calls removeMessage; listeners, flags and progress are left as they are.
     */
    fun release() {
        removeMessage()
    }

    /**
     * Returns the bar to its start: hidden, no hide type recorded, touching cleared and position
     * 0. duration and the seek bar max are kept, so later positions are still drawn.
     */
    override fun reset() {
        super.reset()
        hide(ViewAction.HideType.Normal)
        mHideType = null
        isSeekbarTouching = false
        playPosition = 0
        refreshProgress()
    }

    /**
     * Unlike reset, this also clears duration, so the max and the total label become 0. Positions
     * and buffer values are then ignored until setMediaInfo gives a positive duration.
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
        // A null media info sets duration to 0, and after that positions are not drawn until a
        // positive duration arrives.
        duration = aliyunMediaInfo?.duration ?: 0
        // The title keeps the name given by setVideoName.
        mRootView.findViewById<TextView>(R.id.mBigTitleTv).text = videoName
        mRootView.findViewById<SeekBar>(R.id.mSeekbar).max = duration
        mRootView.findViewById<TextView>(R.id.mBigTotalTv).text = TimeFormater.formatMs(duration)
    }

    override fun setPlayState(playState: Int) {
        super.setPlayState(playState)
        when (playState) {
            // State 3 shows the pause icon; every other state shows the play icon.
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
        // The top blank takes the status bar height on every screen-mode change; any exception
        // while sizing it is swallowed, so the mode change still completes.
        try {
            mRootView.findViewById<View>(R.id.mBigTopBlank).layoutParams.height =
                DisplayUtil.getStatusBarHeight(context)
        } catch (e: Exception) {
        }
    }

    override fun setSpeed(speed: Float) {
        super.setSpeed(speed)
        // The listener gets the same speed after the superclass has applied it; the button label
        // is set separately through setSpeedTitle.
        speedChangeListener?.onSpeed(speed)
    }

    /**
     * Changes only the label; the speed itself arrives through setSpeed.
     */
    fun setSpeedTitle(title: String) {
        mRootView.findViewById<TextView>(R.id.mSpeedTv).text = title
    }

    override fun setTrack(trackString: String) {
        mRootView.findViewById<TextView>(R.id.mTrackTv).text = trackString
    }

    /**
     * 直接地址播放时没有清晰度可选，隐藏清晰度按钮
     */
    fun hideTrackButton() {
        mRootView.findViewById<TextView>(R.id.mTrackTv).gone()
    }

    fun setVideoName(name: String?) {
        videoName = name ?: ""
        mRootView.findViewById<TextView>(R.id.mBigTitleTv).text = videoName
    }

    fun showVideoListTv(show: Boolean) {
        if (show) {
            mRootView.findViewById<TextView>(R.id.mVideoListTv).visible()
        } else {
            mRootView.findViewById<TextView>(R.id.mVideoListTv).gone()
        }
    }

    override fun setVideoBufferPosition(videoBufferPosition: Int) {
        super.setVideoBufferPosition(videoBufferPosition)
        // The live data gets every buffer value, even while duration is 0; only the bar's
        // secondary progress waits for a positive duration.
        BufferLiveData.postValue(videoBufferPosition.toLong())
        if (duration > 0) {
            mRootView.findViewById<SeekBar>(R.id.mSeekbar).secondaryProgress = videoBufferPosition
        }
    }

    override fun setVideoPosition(position: Int) {
        super.setVideoPosition(position)
        // Posted on every call, before the duration check, so observers also see positions the bar
        // ignores.
        ProgressLiveData.postValue(position.toLong())
        // Positions arriving before a positive duration leave the seek bar unchanged.
        if (duration > 0) {
            playPosition = position
            refreshProgress()
        }
    }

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

    /**
     * Starts at 0, so seeking and speed stay blocked until updateWatchFlag passes 1; drag start,
     * drag end and speed clicks all check for exactly 1.
     */
    private var watchFlag = 0
    /**
     * Sets the field read by the touch guard and the click handlers, turns the container's child
     * interception on for 0 and off otherwise, and redraws the speed button.
     */
    fun updateWatchFlag(watchFlag: Int) {
        this.watchFlag = watchFlag
        findViewById<InterceptTouchFrameLayout>(R.id.mSeekbarContainer).setInterceptChild(this.watchFlag == 0)
        updateSpeedVisibility()
    }

    /**
     * Once set, a drag end goes to this listener instead of the player's seek-end callback.
     */
    private var seekClickListener: OnSeekClickListener? = null

    /**
     * Called one frame after a gesture seek ends, through post.
     */
    private var gestureSeekListener: OnGestureSeekListener? = null

    /**
     * Told after the bar's show or hide animation has started.
     */
    private var controlViewShowListener: OnControlViewShowListener? = null

    private var speedChangeListener: OnSpeedChangeListener? = null

    /**
     * Called only when the video list button is tapped while the bar is unlocked.
     */
    private var videoListClick: OnVideoListClick? = null

    /**
     * Each setter replaces the previous listener; none of them accepts null, so a listener cannot
     * be cleared.
     */
    fun setOnSeekClickListener(listener: OnSeekClickListener) {
        seekClickListener = listener
    }

    fun setOnGestureSeekListener(listener: OnGestureSeekListener) {
        gestureSeekListener = listener
    }

    fun setOnControlViewShowListener(listener: OnControlViewShowListener) {
        controlViewShowListener = listener
    }

    fun setOnSpeedChangeListener(listener: OnSpeedChangeListener) {
        speedChangeListener = listener
    }

    fun setOnVideoListClick(listener: OnVideoListClick) {
        videoListClick = listener
    }

    private fun init() {
        inflateView()
    }

    interface OnSpeedChangeListener {
        /**
         * @param speed 代表多少X
         */
        fun onSpeed(speed: Float)
    }

    /**
     * time is the seek bar progress at release, the same value just passed to setVideoPosition.
     */
    interface OnSeekClickListener {
        fun onSeekClick(time: Int)
    }

    interface OnGestureSeekListener {
        fun onGestureSeekEnd()
    }

    interface OnControlViewShowListener {
        fun show()

        fun hide()
    }

    interface OnVideoListClick {
        fun onVideoListClick()
    }
}
