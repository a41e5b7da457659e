/*
 * Drives the playback control overlay of a video detail screen, switching one inflated view tree
 * between a small inline layout and a full-screen layout. The player pushes position, buffer, play
 * state, media info and screen mode through the ControlView overrides. This class mirrors those
 * values onto a thin progress bar, a seek bar and time labels, and republishes position and buffer
 * to ProgressLiveData and BufferLiveData. Progress and buffer only reach the bars once
 * setMediaInfo has set a positive duration. After a new preparation flagged by
 * StudiousVideoView.mPrepareNew, it reads a stored watch position off the main thread and shows a
 * resume prompt that hides itself after five seconds.
 */
package com.xiao.lib_alivideoview.business.studious.childview.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.aliyun.player.nativeclass.MediaInfo
import com.xiao.lib_alivideoview.R
import com.xiao.lib_alivideoview.business.bean.PlayingVideoVO
import com.xiao.lib_alivideoview.business.preference.AliVideoPreference
import com.xiao.lib_alivideoview.business.studious.livedata.BufferLiveData
import com.xiao.lib_alivideoview.business.studious.livedata.ProgressLiveData
import com.xiao.lib_alivideoview.business.studious.view.StudiousVideoView
import com.xiao.lib_alivideoview.util.AliScreenMode
import com.xiao.lib_alivideoview.util.TimeFormater
import com.xiao.lib_alivideoview.view.control.ControlView
import com.xiao.lib_alivideoview.view.interfaces.ViewAction
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.invisible
import com.synolor.common.util.ext.visible
import com.synolor.framework.util.AnimationUtil
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.widget.OnSingleClickListener

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.HashMap
import java.util.concurrent.TimeUnit

class DetailControlView : ControlView {
    interface OnControlViewShowListener {
        fun show()

        fun hide()
    }

    interface OnSpeedChangeListener {
        fun onSpeed(speed: Float)
    }

    interface OnSeekClickListener {
        fun onSeekClick(time: Int)
    }

    private var controlViewShowListener: OnControlViewShowListener? = null
    private var speedChangeListener: OnSpeedChangeListener? = null
    private var seekClickListener: OnSeekClickListener? = null
    private lateinit var rootView: View
    /**
     * Starts as Small, so a first setScreenModeStatus(Small) returns early without touching
     * visibility, and the layout's initial visibility stays in effect until the mode actually
     * changes.
     */
    private var screenMode: AliScreenMode? =
        AliScreenMode.Small
    /**
     * Overwritten by every setPlayState call, and reset restores it to the same starting value.
     */
    private var lastPlayState: Int? = 5
    /**
     * Last position accepted by setVideoPosition; it only changes while duration > 0, so positions
     * reported before media info arrives are dropped here, though they are still posted to
     * ProgressLiveData.
     */
    private var currentPosition: Int = 0
    private var duration: Int = 0
    /**
     * Disposed and replaced each time setHasSee runs, so only the newest prompt's five-second
     * timer stays live.
     */
    private var seekHideTimer: Disposable? = null
    /**
     * Stored watch position in milliseconds, set by setHasSee and handed to OnSeekClickListener
     * when the prompt's seek text is tapped; nothing resets it.
     */
    private var lastSeenTime: Int = 0
    private var mediaInfo: MediaInfo? = null
    private var videoInfo: PlayingVideoVO? = null

    /**
     * Every constructor calls init, so rootView is assigned before any override that reads it.
     */
    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        init()
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init()
    }

    fun init() {
        inflateControllerView()
    }

    fun inflateControllerView() {
        // attachToRoot is true, so the returned view is this control view itself, and every later
        // rootView.findViewById searches the whole inflated tree.
        rootView = LayoutInflater.from(context)
            .inflate(
                R.layout.view_studious_detail_video_controller,
                this,
                true
            )
        rootView.findViewById<TextView>(R.id.mSmallProgressTimeTv).text = TimeFormater.formatMs(0)
        rootView.findViewById<TextView>(R.id.mSmallDurationTimeTv).text = TimeFormater.formatMs(0)
        rootView.findViewById<View>(R.id.mSmallBackClickView).setOnClickListener(singleClickListener)
        rootView.findViewById<View>(R.id.mBigBackClick).setOnClickListener(singleClickListener)
        rootView.findViewById<ImageView>(R.id.mSmallToBigIv).setOnClickListener(singleClickListener)
        rootView.findViewById<ImageView>(R.id.mSmallToggleIv).setOnClickListener(singleClickListener)
        rootView.findViewById<ImageView>(R.id.mBigToggleIv).setOnClickListener(singleClickListener)
        rootView.findViewById<TextView>(R.id.mSpeedTv).setOnClickListener(singleClickListener)
        // The same listener instance is returned by getSeekBarListener, so another seek bar can
        // share the drag handling and the isSeekbarTouching flag.
        rootView.findViewById<SeekBar>(R.id.mSeekbar).setOnSeekBarChangeListener(
            seekBarChangeListener
        )
    }

    override fun destroy() {
        super.destroy()
    }

    fun getSeekBarListener(): SeekBar.OnSeekBarChangeListener {
        return seekBarChangeListener
    }

    override fun getVideoPosition(): Int {
        return currentPosition
    }

    override fun setVideoPosition(position: Int) {
        super.setVideoPosition(position)
        // Posted before the duration check, so LiveData observers see every position, even those
        // the bars ignore.
        ProgressLiveData.postValue(position.toLong())
        if (duration > 0) {
            currentPosition = position
            // While the user drags, the thumb must stay where the finger put it; refreshing here
            // would snap it back to the playback position.
            if (!isSeekbarTouching) {
                refreshProgressUi()
            }
        }
    }

    override fun show() {
        super.show()
        // In full mode only the big control animates in. In small mode the small container
        // animates in and the thin bar becomes invisible, which keeps its space; hide makes it
        // visible again.
        if (screenMode == AliScreenMode.Full) {
            AnimationUtil.`in`(context, rootView.findViewById<ConstraintLayout>(
                R.id.mBigControl
            ), R.anim.player_control_in)
        } else {
            AnimationUtil.`in`(context, rootView.findViewById<ConstraintLayout>(
                R.id.mSmallContainer
            ), R.anim.player_control_in)
            findViewById<ProgressBar>(R.id.mSmallProgressBar).invisible()
            rootView.findViewById<FrameLayout>(R.id.mBackLl).gone()
        }
        rootView.findViewById<ImageView>(R.id.mSmallBackIv)
            .setImageResource(R.drawable.app_general_back2_nor)
        controlViewShowListener?.show()
        openAutoHide()
    }

    override fun hide(hideType: ViewAction.HideType?) {
        super.hide(hideType)
        // Both containers animate out whatever the mode, so a mode switch while controls are shown
        // cannot leave either visible.
        AnimationUtil.out(context, rootView.findViewById<ConstraintLayout>(
            R.id.mBigControl
        ), R.anim.player_control_out)
        AnimationUtil.out(context, rootView.findViewById<ConstraintLayout>(
            R.id.mSmallContainer
        ), R.anim.player_control_out)
        // Only in small mode does the thin progress bar come back after the controls hide; full
        // mode keeps it gone.
        if (screenMode != AliScreenMode.Full) {
            rootView.findViewById<ProgressBar>(R.id.mSmallProgressBar).visible()
            rootView.findViewById<FrameLayout>(R.id.mBackLl).gone()
        }
        rootView.findViewById<ImageView>(R.id.mSmallBackIv)
            .setImageResource(R.drawable.app_general_back1_nor)
        controlViewShowListener?.hide()
    }

    override fun setPlayState(playState: Int) {
        super.setPlayState(playState)
        lastPlayState = playState
        // Any state other than 3 shows the play icons in both layouts.
        when (playState) {
            // 3：正在播放
            3 -> {
                rootView.findViewById<ImageView>(R.id.mSmallToggleIv)
                    .setImageResource(R.drawable.detailpages_video_pause)
                rootView.findViewById<ImageView>(R.id.mBigToggleIv)
                    .setImageResource(R.drawable.ic_video_pause_landscape)
            }
            else -> {
                rootView.findViewById<ImageView>(R.id.mSmallToggleIv)
                    .setImageResource(R.drawable.detailpages_video_play)
                rootView.findViewById<ImageView>(R.id.mBigToggleIv)
                    .setImageResource(R.drawable.ic_video_pause_play_lanscape)
            }
        }
    }

    override fun setVideoBufferPosition(bufferPosition: Int) {
        super.setVideoBufferPosition(bufferPosition)
        // Posted before the duration check, like the position; the bars take secondary progress
        // only after setMediaInfo has set their max on the same scale.
        BufferLiveData.postValue(bufferPosition.toLong())
        if (duration > 0) {
            rootView.findViewById<ProgressBar>(R.id.mSmallProgressBar).secondaryProgress =
                bufferPosition
            rootView.findViewById<SeekBar>(R.id.mSeekbar).secondaryProgress = bufferPosition
        }
    }

    override fun setScreenModeStatus(screenMode: AliScreenMode?) {
        super.setScreenModeStatus(screenMode)
        // The base class is always told first, but a repeated mode skips all layout work.
        if (this.screenMode == screenMode) return
        this.screenMode = screenMode
        when (screenMode) {
            AliScreenMode.Small -> {
                rootView.findViewById<ConstraintLayout>(
                    R.id.mBigControl
                ).gone()
                rootView.findViewById<ConstraintLayout>(
                    R.id.mSmallContainer
                ).visible()
                rootView.findViewById<ProgressBar>(R.id.mSmallProgressBar).visible()
                rootView.findViewById<FrameLayout>(R.id.mBackLl).gone()
            }
            AliScreenMode.Full -> {
                rootView.findViewById<ConstraintLayout>(
                    R.id.mBigControl
                ).visible()
                rootView.findViewById<ConstraintLayout>(
                    R.id.mSmallContainer
                ).gone()
                rootView.findViewById<ProgressBar>(R.id.mSmallProgressBar).gone()
                // Entering full screen also dismisses the resume prompt.
                rootView.findViewById<LinearLayout>(R.id.mSeekToLl).gone()
                rootView.findViewById<FrameLayout>(R.id.mBackLl).gone()
                // The width equals the navigation bar height, or 1 pixel when that height is 0;
                // for example 0 gives 1 and 48 gives 48.
                rootView.findViewById<View>(R.id.mBigBottomBlank).layoutParams.width =
                    if (DisplayUtil.getNavigationBarHeight(
                            context
                        ) == 0
                    ) 1 else DisplayUtil.getNavigationBarHeight(context)
            }
            else -> {
            }
        }
    }

    fun setCutOut(safeInsetLeft: Int, safeInsetTop: Int, safeInsetRight: Int, safeInsetBottom: Int) {
        try {
            // Only the top blank's height is set, from the status bar height. Any exception is
            // swallowed and leaves the height unchanged.
            rootView.findViewById<View>(R.id.mBigTopBlank).layoutParams.height =
                DisplayUtil.getStatusBarHeight(context)
        } catch (e: Exception) {
        }
    }

    fun setInfo(info: PlayingVideoVO) {
        this.videoInfo = info
        // The title is shown in the full-screen title label.
        rootView.findViewById<TextView>(R.id.mBigTitleTv).text = this.videoInfo?.title
    }

    override fun setMediaInfo(
        aliyunMediaInfo: MediaInfo?,
        currentQuality: String?
    ) {
        super.setMediaInfo(aliyunMediaInfo, currentQuality)
        mediaInfo = aliyunMediaInfo
        // A null duration gives 0, and with 0 setVideoPosition and setVideoBufferPosition stop
        // updating the bars.
        duration = if (aliyunMediaInfo?.duration != null) aliyunMediaInfo.duration else 0
        rootView.findViewById<TextView>(R.id.mSmallDurationTimeTv).text = TimeFormater.formatMs(
            duration.toLong()
        )
        rootView.findViewById<ProgressBar>(R.id.mSmallProgressBar).max = duration
        rootView.findViewById<SeekBar>(R.id.mSeekbar).max = duration
        rootView.findViewById<TextView>(R.id.mBigTotalTv).text = TimeFormater.formatMs(
            duration.toLong()
        )
        // The flag is cleared before loading, so the record loads once per new preparation even if
        // setMediaInfo is called again.
        if (StudiousVideoView.mPrepareNew) {
            StudiousVideoView.mPrepareNew = false
            //观看记录，需要知道的信息都已获取，可以获取记录
            loadWatchRecord()
        }
    }

    /**
     * 重置进度等信息
     */
    fun resetProgress() {
        // Duration is zeroed as well, so position and buffer updates are ignored until the next
        // setMediaInfo.
        currentPosition = 0
        duration = 0
        refreshProgressUi()
        rootView.findViewById<TextView>(R.id.mSmallDurationTimeTv).text = TimeFormater.formatMs(
            duration.toLong()
        )
        rootView.findViewById<TextView>(R.id.mBigTotalTv).text = TimeFormater.formatMs(
            duration.toLong()
        )
        rootView.findViewById<ProgressBar>(R.id.mSmallProgressBar).max = duration
        rootView.findViewById<SeekBar>(R.id.mSeekbar).max = duration
    }

    /**
     * 更新观看进度
     */
    fun refreshProgressUi() {
        // ProgressBar clamps progress to its range, so a position beyond max shows a full bar,
        // while the labels still print the raw value.
        rootView.findViewById<ProgressBar>(R.id.mSmallProgressBar).progress = currentPosition
        rootView.findViewById<SeekBar>(R.id.mSeekbar).progress = currentPosition
        rootView.findViewById<TextView>(R.id.mBigCurrentTv).text = TimeFormater.formatMs(currentPosition.toLong())
        rootView.findViewById<TextView>(R.id.mSmallProgressTimeTv).text = TimeFormater.formatMs(
            currentPosition.toLong()
        )
    }

    override fun onGestureScroll() {
        super.onGestureScroll()
        // In full mode a scroll gesture hides the controls. In small mode they stay shown, and
        // closeAutoHide is called instead.
        if (screenMode == AliScreenMode.Full) {
            hide(ViewAction.HideType.Normal)
        } else {
            closeAutoHide()
        }
    }

    /**
     * 重置方法，所有状态都要重置
     */
    override fun reset() {
        // Position, touch flag, hide type and play state are reset, but duration and the bars' max
        // are kept. Positions are then accepted against the old duration until resetProgress or
        // setMediaInfo runs.
        super.reset()
        hide(ViewAction.HideType.Normal)
        ProgressLiveData.removeObserver {
            onProgressUpdate(it)
        }
        mHideType = null
        lastPlayState = 5
        isSeekbarTouching = false
        currentPosition = 0
        refreshProgressUi()
        rootView.findViewById<LinearLayout>(R.id.mSeekToLl).gone()
    }

    /**
     * 释放，取消等待隐藏
     */
    fun release() {
        // Only the base class's pending message is removed; seekHideTimer is left running.
        cancelPendingHide()
    }

    /**
     * 取消等待隐藏
     */
    fun cancelPendingHide() {
        removeMessage()
    }

    /**
     * Matches the clicked view by identity against views looked up on each click; a view that
     * matches no branch does nothing.
     */
    private val singleClickListener: OnSingleClickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View?) {
            if (v == rootView.findViewById<View>(
                    R.id.mSmallBackClickView
                ) || v == rootView.findViewById<View>(
                    R.id.mBigBackClick
                )
            ) {
                mOnBackClickListener?.onClick()
            } else if (v == rootView.findViewById<ImageView>(
                    R.id.mSmallToBigIv
                )) {
                mOnScreenModeClickListener?.onClick()
            } else if (v == rootView.findViewById<ImageView>(
                    R.id.mSmallToggleIv
                ) || v == rootView.findViewById<ImageView>(
                    R.id.mBigToggleIv
                )) {
                mOnPlayStateClickListener?.onPlayStateClick()
            } else if (v == rootView.findViewById<LinearLayout>(
                    R.id.mSeekToLl
                ).findViewById<FrameLayout>(
                    R.id.mSeekClose
                )) {
                // Posting runs the hide after the current click dispatch has finished.
                rootView.findViewById<LinearLayout>(
                    R.id.mSeekToLl
                ).post { hideSeekLayoutOnClose(this@DetailControlView) }
            } else if (v == rootView.findViewById<LinearLayout>(
                    R.id.mSeekToLl
                ).findViewById<TextView>(
                    R.id.mSeekTv
                )) {
                // The hide is posted, so the seek callback below fires first. A stored time of 0
                // only hides the prompt without seeking.
                rootView.findViewById<LinearLayout>(
                    R.id.mSeekToLl
                ).post { hideSeekLayoutOnTimeout(this@DetailControlView) }
                if (lastSeenTime > 0) {
                    seekClickListener?.onSeekClick(lastSeenTime)
                }
            } else if (v == rootView.findViewById<TextView>(R.id.mSpeedTv)) {
                mOnSpeedBottomClick.onSpeedBottomClick()
            }
        }
    }

    fun setOnControlViewShowListener(listener: OnControlViewShowListener) {
        controlViewShowListener = listener
    }

    fun setOnSpeedChangeListener(listener: OnSpeedChangeListener) {
        speedChangeListener = listener
    }

    fun setSpeedTitle(title: String) {
        rootView.findViewById<TextView>(R.id.mSpeedTv).text = title
    }

    /**
     * 设置播放速度
     */
    override fun setSpeed(speed: Float) {
        super.setSpeed(speed)
        speedChangeListener?.onSpeed(speed)
    }

    fun setOnSeekClickListener(listener: OnSeekClickListener) {
        seekClickListener = listener
    }

    /**
     * 加载观看记录
     */
    fun loadWatchRecord() {
        // Runs on the io scheduler. It reads the stored record map, using the media's videoId as
        // key or "*" when there is none. It emits only if the key exists; an unparseable value
        // emits 0, which onNext ignores.
        Observable.create<Any> {
            var his: Map<String, String>? =
                AliVideoPreference.getVideoRecord(context)
            his = if (his != null) his else HashMap()
            var videoId: String = "*"
            if (mediaInfo?.videoId != null) {
                videoId = mediaInfo?.videoId!!
            }
            if (his.containsKey(videoId)) {
                var hisTime = his[videoId]
                hisTime = if (hisTime != null) hisTime else ""
                var time = 0
                try {
                    time = hisTime.toInt()
                } catch (e: Exception) {
                }
                it.onNext(time)
            }
        }
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(time: Any) {
                    // The emitter only ever passes Int values, so the cast to Number holds.
                    val seenTime = (time as Number).toInt()
                    if (seenTime > 0) {
                        setHasSee(seenTime)
                    }
                }

                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }

    /**
     * Shows the prompt with the formatted time, binds its close and seek views to the shared click
     * listener, and restarts the auto-hide timer.
     */
    private fun setHasSee(hasSeenTime: Int) {
        this.lastSeenTime = hasSeenTime
        rootView.findViewById<LinearLayout>(R.id.mSeekToLl).visible()
        rootView.findViewById<LinearLayout>(R.id.mSeekToLl).findViewById<TextView>(
            R.id.mSeekTimeTv
        ).text = "记忆您上次看到" + TimeFormater.formatMs(
            hasSeenTime.toLong()
        )
        rootView.findViewById<LinearLayout>(R.id.mSeekToLl).findViewById<FrameLayout>(
            R.id.mSeekClose
        ).setOnClickListener(
            singleClickListener
        )
        rootView.findViewById<LinearLayout>(R.id.mSeekToLl).findViewById<TextView>(
            R.id.mSeekTv
        ).setOnClickListener(
            singleClickListener
        )
        seekHideTimer?.dispose()
        seekHideTimer = null
        // Single.timer fires once after 5000 ms, and the result is delivered on the main thread so
        // the view can be changed.
        seekHideTimer = Single.timer(5 * 1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe { _ -> hideSeekLayout(this) }
    }

    private val seekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(
            seekBar: SeekBar,
            progress: Int,
            fromUser: Boolean
        ) {
            // Only user drags update the labels and the thin bar here; programmatic changes
            // already come from refreshProgressUi.
            if (fromUser) {
                rootView.findViewById<TextView>(R.id.mBigCurrentTv).text =
                    TimeFormater.formatMs(progress.toLong())
                rootView.findViewById<TextView>(R.id.mSmallProgressTimeTv).text =
                    TimeFormater.formatMs(progress.toLong())
                rootView.findViewById<ProgressBar>(R.id.mSmallProgressBar).progress = progress
                mOnSeekListener?.onProgressChanged(progress, fromUser)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            // The flag makes setVideoPosition stop refreshing the bars; removeDelay runs before
            // the seek start is reported.
            isSeekbarTouching = true
            removeDelay()
            mOnSeekListener?.onSeekStart(seekBar.progress)
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            mOnSeekListener?.onSeekEnd(seekBar.progress)
            // The flag is cleared after onSeekEnd is reported, so the next setVideoPosition
            // refreshes the bars again.
            isSeekbarTouching = false
            removeMessage()
        }
    }

    /**
     * The prompt-hiding helpers take the control view as an argument, so the timer and the posted
     * runnables reach its rootView explicitly; each one hides mSeekToLl.
     */
    companion object {
        /**
         * 进度更新
         */
        private fun onProgressUpdate(progress: Long?) {

        }

        /**
         * 隐藏看到这了的视频进度提示框
         */
        private fun hideSeekLayout(controlView: DetailControlView) {
            controlView.rootView.findViewById<LinearLayout>(
                R.id.mSeekToLl
            ).gone()
        }

        private fun hideSeekLayoutOnTimeout(controlView: DetailControlView) {
            controlView.rootView.findViewById<LinearLayout>(
                R.id.mSeekToLl
            ).visibility =
                View.GONE
        }

        private fun hideSeekLayoutOnClose(controlView: DetailControlView) {
            controlView.rootView.findViewById<LinearLayout>(
                R.id.mSeekToLl
            ).visibility =
                View.GONE
        }
    }
}
