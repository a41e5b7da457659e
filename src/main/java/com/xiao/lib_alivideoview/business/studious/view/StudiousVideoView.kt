/*
 * Wraps the inherited player view as a video component with a list layout (viewState 0) and a
 * detail layout (viewState 1). It picks its control, gesture, speed and tips child views by that
 * state and rewires their listeners whenever the state changes. Playback goes through prepareSts:
 * for the same id it reuses a ready or completed player, and otherwise it resets the view and
 * fetches fresh play credentials before preparing the source. Start, pause, stop and completion
 * callbacks add to a play-time counter, which the dropout and completion reports read and then set
 * back to zero. saveWatchRecord stores a resume position for each video id.
 */
package com.xiao.lib_alivideoview.business.studious.view

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.WindowManager
import androidx.lifecycle.Observer

import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorCode
import com.aliyun.player.bean.InfoBean
import com.aliyun.player.nativeclass.MediaInfo
import com.aliyun.player.source.VidSts
import com.xiao.lib_alivideoview.business.bean.PlayingVideoVO
import com.xiao.lib_alivideoview.business.preference.AliVideoPreference
import com.xiao.lib_alivideoview.business.studious.childview.detail.DetailControlView
import com.xiao.lib_alivideoview.business.studious.childview.detail.DetailGestureView
import com.xiao.lib_alivideoview.business.studious.childview.detail.DetailSpeedView
import com.xiao.lib_alivideoview.business.studious.childview.detail.DetailTipsView
import com.xiao.lib_alivideoview.business.studious.childview.list.ListControlView
import com.xiao.lib_alivideoview.business.studious.livedata.VoiceSwitchLiveData
import com.xiao.lib_alivideoview.listener.OnVideoStateChangeListener
import com.xiao.lib_alivideoview.util.AliScreenMode
import com.xiao.lib_alivideoview.util.TimeFormater
import com.xiao.lib_alivideoview.view.control.ControlView
import com.xiao.lib_alivideoview.view.control.SpeedView
import com.xiao.lib_alivideoview.view.gesture.GestureView
import com.xiao.lib_alivideoview.view.interfaces.ViewAction
import com.xiao.lib_alivideoview.view.tipsview.TipsView
import com.xiao.lib_alivideoview.wdget.AliVodPlayerView
import com.xiao.peiyou.common.network.bo.response.oss.VideoPlaySts
import com.synolor.common.network.retrofit.BaseSubscriber
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.statistics.XiaoTrackingSdk
import com.synolor.common.util.KLog
import com.synolor.framework.util.DisplayUtil

// 好学视频播放组件
// setViewState 切换视图状态
class StudiousVideoView : AliVodPlayerView {

    /**
     * Companion members are shared by every instance of this view, so the volume and flag below
     * are global across players.
     */
    companion object {
        // 可以起始记录位置的时间 ms
        const val TIME_CAN_START_REMEMBER = 5000
        /**
         * Last volume chosen through the voice switch, either 0f or 1f; the list state restores it
         * in restoreVolumeAndSpeed.
         */
        var mCurrentVoice = 0f
        /**
         * Set back to true when prepareSts moves to a different id and in onDestroy.
         */
        var mPrepareNew = true
    }

    /**
     * Id of the video being prepared or played; prepareSts compares it with the incoming id to
     * decide whether to reuse the current player.
     */
    var videoId = ""
        private set
    /**
     * Source of the ip and video fields in the tracking reports; it stays null until setInfo is
     * called.
     */
    private var playingVideo: PlayingVideoVO? = null
    private var coverUrl = ""
    /**
     * Filled by the control view's info callback; its duration drives the watch-record limits and
     * the dropout percentage.
     */
    private var mediaInfo: MediaInfo? = null
    /**
     * Wall-clock start of the current playing segment; it is only meaningful while isTiming is
     * true.
     */
    private var playStartTime = 0L
    /**
     * Milliseconds played across segments since the last report; both report methods set it back
     * to 0.
     */
    private var playedTime = 0L
    private var isTiming = false
    /**
     * Set only by reportPlayComplete and cleared by reset, so after a completion report every
     * later dropout report is skipped until the next reset.
     */
    private var dropoutReported = false
    /**
     * Set when completion ends a short watch and a dropout has already been reported, so videoStop
     * skips a second report once and then clears the flag.
     */
    private var wasStopped = false
    /**
     * Holds the pending credential request so that a new fetch or onDestroy can cancel it.
     */
    private var stsSubscriber: BaseSubscriber<*>? = null
    /**
     * Kept so that onDestroy can remove the observer registered with observeForever.
     */
    private var voiceObserver: Observer<Boolean>? = null
    // 播放器准备完成后变为true
    private var isReady = false
    // 播放完成后变为true，重新播放或停止时变为false
    private var isCompleted = false
    private var isFirstFrame = false
    /**
     * True while the prepared player's media id differs from videoId; the prepared listener then
     * clears it and runs synchronizeInfo again.
     */
    private var pendingPrepared = false
    /**
     * Updated by the screen-mode callback and read by applyGestureForMode.
     */
    private var screenMode: AliScreenMode = AliScreenMode.Small
    private var infoListener: OnVideoInfoListener? = null
    private var replayListener: OnReplayInfoListener? = null
    private var rootViewClickListener: OnRootViewClickListener? = null
    private var controlViewShowListener: OnControlViewShowListener? = null

    private var progressText = ""

    /**
     * onInfo receives the bare codes that bindListeners passes: 8 when prepared, 0 on completion,
     * 3 on start and 1 on pause.
     */
    interface OnVideoInfoListener {
        fun onInfo(code: Int)
        fun onOrientationChange(mode: AliScreenMode)
    }

    interface OnRootViewClickListener {
        fun onClick()
    }

    interface OnControlViewShowListener {
        fun show()
        fun hide()
    }

    interface OnReplayInfoListener {
        fun onNext()
        fun onShare()
        fun onLike(isLike: Boolean)
    }

    // 0：列表页，1：详情页
    @VideoViewType
    var viewState = 0
        private set
    /**
     * Source-retention marker only; it does not restrict which ints are passed.
     */
    @VideoViewType
    private var lastViewState: Int? = null
    /**
     * Becomes true when setViewState changes the state, and prepareSts clears it after using
     * lastViewState to attribute a dropout.
     */
    private var viewStateChanged = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Runs after the super constructor, so the listeners, the voice observer and the initial view
     * state are set on the base view's existing child views.
     */
    init {
        initView()
    }

    /**
     * 视频视图类型
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class VideoViewType

    fun setOnInfoListener(listener: OnVideoInfoListener?) {
        infoListener = listener
    }

    fun setReplayInfoListener(listener: OnReplayInfoListener?) {
        replayListener = listener
    }

    fun setOnRootViewClickListener(listener: OnRootViewClickListener?) {
        rootViewClickListener = listener
    }

    fun setOnControlViewShowListener(listener: OnControlViewShowListener?) {
        controlViewShowListener = listener
    }

    /**
     * Records the previous state before overwriting it, so a later switch to another video can
     * credit the dropout to the page the user came from.
     */
    fun setViewState(@VideoViewType type: Int, fromOut: Boolean = false) {
        lastViewState = viewState
        viewState = type
        if (lastViewState != type) {
            viewStateChanged = true
        }

        // List state restores the shared volume and 1x speed and stops orientation tracking;
        // detail state forces full volume, applies the gesture rule and starts orientation
        // tracking.
        when (viewState) {
            0 -> {
                restoreVolumeAndSpeed()
                stopOrientationWatchDog()
            }
            1 -> {
                applyGestureForMode()
                startOrientationWatchDog()
            }
        }

        // This empty listener is replaced by the one bindListeners installs two lines below.
        if (mControlView is DetailControlView) {
            (mControlView as DetailControlView).setOnControlViewShowListener(object :
                DetailControlView.OnControlViewShowListener {
                override fun show() {
                }

                override fun hide() {
                }

            })
        }
        // 既有子控件需要重新设置listener
        reInit()
        // Listeners are bound again after reInit because the comment above says existing child
        // views need their listeners set again.
        bindListeners()
    }

    /**
     * Only detail child views take the safe insets; in list state the call does nothing.
     */
    fun setCutOut(safeInsetLeft: Int, safeInsetTop: Int, safeInsetRight: Int, safeInsetBottom: Int) {
        if (mControlView is DetailControlView) {
            (mControlView as DetailControlView).setCutOut(safeInsetLeft, safeInsetTop, safeInsetRight, safeInsetBottom)
        }

        if (mTipsView is DetailTipsView) {
            (mTipsView as DetailTipsView).setCutOut(safeInsetLeft, safeInsetTop, safeInsetRight, safeInsetBottom)
        }
    }

    /**
     * Order matters: the listeners and voice observer exist before setViewState runs, and
     * setViewState itself ends by calling bindListeners again.
     */
    private fun initView() {
        bindListeners()
        observeVoiceSwitch()
        setViewState(viewState)
        //设置画面比例
        setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT)
    }

    fun bindListeners() {
        setOnInfoListener { _: InfoBean ->
        }
        // Clears pendingPrepared before calling synchronizeInfo so the id check starts fresh; if
        // the ids still differ, the flag is set again and the next prepared event tries once more.
        setOnPreparedListener {
            isCompleted = false
            isReady = true
            if (pendingPrepared) {
                pendingPrepared = false
                synchronizeInfo()
            }
            infoListener?.onInfo(8)
        }
        // Play time is closed before the 98% check, so isNearlyEnded sees the final segment.
        setOnCompletionListener {
            isCompleted = true
            infoListener?.onInfo(0)
            showReplay()
            recordPlayTime()

            // Example: 294000 ms played of 300000 gives a ratio of exactly 0.98, which is not
            // above 0.98, so this counts as a dropout rather than a completion.
            if (isNearlyEnded()) {
                reportPlayComplete()
            } else {
                reportDropout()
                // Tells the next videoStop that this dropout is already reported.
                wasStopped = true
            }
        }
        setOnFirstFrameStartListener { isFirstFrame = true }
        setOnTipClickListener(object : TipsView.OnTipClickListener {
            override fun onContinuePlay() {}
            override fun onStopPlay() {}
            override fun onWait() {}
            override fun onRefreshToken() {}
            override fun onExit() {}
            override fun onReplay() {}
            // A loading timeout retries the existing source; any other error refetches credentials
            // for the current videoId, because isRetry skips the reuse shortcuts.
            override fun onRetryPlay(errorCode: Int) {
                if (errorCode == ErrorCode.ERROR_LOADING_TIMEOUT.value) {
                    reTry()
                } else {
                    prepareSts(videoId, true)
                }
            }
        })

        // The media info from the control view is the only source for mediaInfo, so duration-based
        // logic sees null until this fires.
        mControlView?.setOnInfoGetListener(object : ControlView.OnInfoGetListener {
            override fun onGet(aliyunMediaInfo: MediaInfo?) {
                mediaInfo = aliyunMediaInfo
            }

        })

        if (mControlView is ListControlView) {
            (mControlView as ListControlView).setOnRootViewClickListener(object :
                ListControlView.OnRootViewClickListener {
                override fun onClick() {
                    rootViewClickListener?.onClick()
                }
            })
        }

        if (mTipsView is DetailTipsView) {
            (mTipsView as DetailTipsView).setReplayInfoListener(object :
                DetailTipsView.OnReplayInfoListener {
                override fun onReplay() {}
                // Orientation tracking is stopped before the share callback is forwarded.
                override fun onShare(isFullScreen: Boolean) {
                    stopOrientationWatchDog()
                    replayListener?.onShare()
                }

                // Back from the replay tips runs the control view's own back listener.
                override fun onBack() {
                    mControlView?.mOnBackClickListener?.onClick()
                }

                override fun onNext() {
                    replayListener?.onNext()
                }

                override fun onLike(isLike: Boolean) {
                    replayListener?.onLike(isLike)
                }
            })
        }

        if (mControlView is DetailControlView) {
            (mControlView as DetailControlView).setOnSeekClickListener(object :
                DetailControlView.OnSeekClickListener {
                override fun onSeekClick(time: Int) {
                    seekTo(time)
                }
            })
            (mControlView as DetailControlView).setOnSpeedChangeListener(object :
                DetailControlView.OnSpeedChangeListener {
                // The speed argument is not read here; the title is copied from the speed view's
                // current title text, and an empty string is used when that text is null.
                override fun onSpeed(speed: Float) {
                    if (localSpeedView is DetailSpeedView) {
                        (mControlView as DetailControlView).setSpeedTitle((localSpeedView as DetailSpeedView).currentSpeedTitleText ?: "")
                    }
                }
            })
            (mControlView as DetailControlView).setOnControlViewShowListener(object :
                DetailControlView.OnControlViewShowListener {
                override fun show() {
                    val activity = activityContext
                    // System bars change only while the activity requests sensor landscape; in
                    // other orientations only the outer listener is told.
                    if (activity != null && activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                        activity.window.statusBarColor = Color.TRANSPARENT
                        activity.window.navigationBarColor = Color.TRANSPARENT
                        // Show uses flag type 4 and clears fullscreen; hide uses type 6 and adds
                        // fullscreen.
                        activity.window.decorView.systemUiVisibility = systemUiFlagsOf(4)
                        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    }
                    controlViewShowListener?.show()
                }

                override fun hide() {
                    val activity = activityContext
                    if (activity != null && activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                        activity.window.statusBarColor = Color.TRANSPARENT
                        activity.window.navigationBarColor = Color.TRANSPARENT
                        activity.window.decorView.systemUiVisibility = systemUiFlagsOf(6)
                        activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    }
                    controlViewShowListener?.hide()
                }
            })
        }

        setOnVideoStateListener(object : OnVideoStateChangeListener {
            // Each start opens a timing segment, and pause and stop close it, so playedTime sums
            // only the intervals actually played.
            override fun onStarted() {
                markPlayStart()
                infoListener?.onInfo(3)
            }

            override fun onPaused() {
                recordPlayTime()
                infoListener?.onInfo(1)
            }

            override fun onStop() {
                recordPlayTime()
                KLog.d("setOnVideoStateListener", "stop")
            }
        })

        //切换屏幕模式的监听
        setOnChangeScreenModeListener(object : AliVodPlayerView.OnChangeScreenModeListener {
            // Full mode applies the same bar setup as showing the controls; every mode change also
            // hides the speed panel.
            override fun onChangeScreenMode(currentMode: AliScreenMode) {
                screenMode = currentMode
                infoListener?.onOrientationChange(currentMode)

                if (screenMode == AliScreenMode.Full) {
                    val activity = activityContext
                    if (activity != null && activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                        activity.window.statusBarColor = Color.TRANSPARENT
                        activity.window.navigationBarColor = Color.TRANSPARENT
                        activity.window.decorView.systemUiVisibility = systemUiFlagsOf(4)
                        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    }
                }

                localSpeedView?.hide(false)
                Log.d("DetailOrientationChange", (currentMode == AliScreenMode.Small).toString())

            }
        })

        // Each position update may refresh the cached progress bucket.
        mControlView?.setOnPositionListener { position ->
            cacheProgressText(position)
        }
    }

    /**
     * The clip is applied before super.dispatchDraw so child views draw inside the shape: a 4dp
     * corner radius in list state and square corners otherwise.
     */
    override fun dispatchDraw(canvas: Canvas?) {
        // 根据视图类型设置圆角
        val path = when (viewState) {
            0 -> {
                val path = Path()
                path.addRoundRect(
                    RectF(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat()),
                    DisplayUtil.dp2px(context, 4f).toFloat(),
                    DisplayUtil.dp2px(context, 4f).toFloat(), Path.Direction.CW
                )
                path
            }

            1 -> {
                val path = Path()
                path.addRoundRect(
                    RectF(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat()),
                    DisplayUtil.dp2px(context, 0f).toFloat(),
                    DisplayUtil.dp2px(context, 0f).toFloat(), Path.Direction.CW
                )
                path
            }

            else -> {
                val path = Path()
                path.addRoundRect(
                    RectF(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat()),
                    DisplayUtil.dp2px(context, 0f).toFloat(),
                    DisplayUtil.dp2px(context, 0f).toFloat(), Path.Direction.CW
                )
                path
            }
        }

        canvas?.clipPath(path)
        super.dispatchDraw(canvas)
    }

    /**
     * The observer keeps the shared mCurrentVoice in step with the switch and applies the volume
     * right away.
     */
    fun observeVoiceSwitch() {
        val observer = Observer<Boolean> { isOpenVoice: Boolean ->
            mCurrentVoice = if (isOpenVoice) {
                setCurrentVolume(1f)
                1f
            } else {
                setCurrentVolume(0f)
                0f
            }
        }
        voiceObserver = observer
        // observeForever has no lifecycle owner, so the observer stays registered until onDestroy
        // removes it.
        VoiceSwitchLiveData.observeForever(observer)
    }

    /**
     * The child-view factories below all pick by viewState; list state has no gesture or tips
     * view.
     */
    override fun getControlView(): ControlView {
        return when (viewState) {
            0 -> ListControlView(context)
            1 -> DetailControlView(context)
            else -> ControlView(context)
        }
    }

    /**
     * When the current control view is not a DetailControlView, this returns a new instance that
     * is not attached to this view.
     */
    val detailControlView: DetailControlView get() = if (mControlView is DetailControlView) (mControlView as DetailControlView) else DetailControlView(context)

    override fun getGestureView(): GestureView? {
        return when (viewState) {
            0 -> null
            1 -> DetailGestureView(context)
            else -> super.getGestureView()
        }
    }

    override fun getSpeedView(): SpeedView {
        return when (viewState) {
            0 -> super.getSpeedView()
            1 -> DetailSpeedView(context)
            else -> super.getSpeedView()
        }
    }

    override fun getTipsView(): TipsView? {
        return when {
            viewState == 0 -> null
            viewState == 1 -> DetailTipsView(context)
            else -> null
        }
    }

    /**
     * Clearing isCompleted keeps prepareSts from taking the replay shortcut after a manual start.
     */
    fun videoPlay() {
        isCompleted = false
        isFirstFrame = false
        start()
    }

    fun videoReplay() {
        isCompleted = false
        isFirstFrame = false
        rePlay()
    }

    fun videoPause() {
        pause()
    }

    /**
     * Time is recorded before the dropout report so the last segment is included, and the report
     * is skipped once if completion already sent one.
     */
    fun videoStop() {
        recordPlayTime()
        if (!wasStopped) {
            reportDropout()
        }
        wasStopped = false
        videoPause()
        isReady = false
        isCompleted = false
        // After the reset, the cover is shown again for the idle player.
        resetToPrepare()
        this.setCoverForce(coverUrl)
    }

    /**
     * videoStop runs first so the play time is closed and a dropout is reported before the watch
     * record is saved.
     */
    override fun onDestroy() {
        videoStop()
        saveWatchRecord()
        if (!wasStopped) {
            wasStopped = false
            reportDropout()
        }
        // Removing the observer keeps the global LiveData from calling back into a destroyed view.
        voiceObserver?.let { VoiceSwitchLiveData.removeObserver(it) }
        mPrepareNew = true
        progressText = ""
        // Cancels any credential request still in flight.
        KRetrofit.unsubscriber(stsSubscriber)
    }

    /**
     * 异步准备，需要刷新播放凭证
     * 可能包含继续和重新播放
     *
     * @param id 视频id
     */
    fun prepareSts(id: String, isRetry: Boolean = false) {
        // Retries skip all reuse logic and always reset and refetch.
        if (!isRetry) {
            // Leaving a different, non-empty video closes its timing, reports it, and saves its
            // resume position before the id changes.
            if (this.videoId.isNotEmpty() && this.videoId != id) {
                // 提前记录时间
                recordPlayTime()

                if (viewStateChanged) {
                    reportDropout(lastViewState)
                } else {
                    reportDropout()
                }
                viewStateChanged = false
                saveWatchRecord()
                mPrepareNew = true
            }
            // Same id: a completed video restarts, a prepared one just shows the controls and
            // resumes, and only otherwise is a new prepare started.
            if (id == this.videoId) {
                if (isCompleted) {
                    rePlay()
                    return
                }

                if (isReady) {
                    mControlView?.show()
                    start()
                    return
                }
            }
        }
        // Reset happens before the id changes, and reset clears dropoutReported so the new video
        // can be reported.
        this.setCoverForce(coverUrl)
        reset()
        mTipsView?.hideErrorTipView()
        mTipsView?.showNetLoadingTipView()
        mControlView?.setIsMtsSource(false)
        mControlView?.startLoading()
        this.videoId = id
        fetchSts(id)
    }

    /**
     * Any previous request is cancelled first, so only the latest response can prepare the player.
     */
    fun fetchSts(id: String) {
        KRetrofit.unsubscriber(stsSubscriber)
        stsSubscriber = KRetrofit.subscriberNew(
            KRetrofit.getInstance().newXiaoHttpsService.authApi.getPlaySts(),
            object : BaseNewSubscriber<VideoPlaySts>() {
                override fun onNewSuccess(data: VideoPlaySts?) {
                    val vidSts = VidSts()
                    // The id is captured from the argument, not read from videoId when the
                    // response arrives.
                    vidSts.setVid(id)
                    vidSts.setAccessKeyId(data?.accessKeyId)
                    vidSts.setAccessKeySecret(data?.accessKeySecret)
                    vidSts.setSecurityToken(data?.securityToken)
                    vidSts.setRegion("cn-shenzhen")
                    prepareVidsts(vidSts)
                }

                override fun onNewFailed(errCode: Int, msg: String, data: VideoPlaySts?, hasShowToast: Boolean) {
                    // A failure is shown only in detail state, as an error followed by a stop; in
                    // list state it is silent.
                    if (viewState != 0) {
                        if (viewState == 1) {
                            onVideoError()
                            videoStop()
                        }
                    }
                }
            })
    }

    fun setCover(url: String) {
        this.coverUrl = url
    }

    /**
     * The item is stored for the tracking reports and handed to the detail tips and control views
     * when they are present.
     */
    fun setInfo(info: PlayingVideoVO) {
        playingVideo = info
        if (localTipsView is DetailTipsView) {
            (localTipsView as DetailTipsView).setInfo(info)
        }
        setTipNextClass(info)
        if (mControlView is DetailControlView) {
            (mControlView as DetailControlView).setInfo(info)
        }
    }

    /**
     * 同步播放时可完成的一些情况（初始化加载播放器时）
     */
    fun synchronizeInfo() {
        // If the renderer's media id does not match videoId yet, preparation is deferred until the
        // next prepared callback.
        val id = renderView?.mediaInfo?.videoId
        if (id != videoId) {
            pendingPrepared = true
        }

        if (!pendingPrepared) {
            doVideoPrepared()
        }
    }

    fun setIsLike(isLike: Boolean, likeCount: Int) {
        updateLike(isLike, likeCount)
    }

    fun updateLike(isLike: Boolean, likeCount: Int) {
        if (localTipsView is DetailTipsView) {
            (localTipsView as DetailTipsView).setLike(isLike, likeCount)
        }
    }

    /**
     * 记录开始播放时间
     */
    fun markPlayStart() {
        isTiming = true
        // A second start without recordPlayTime in between restarts the segment, and the earlier
        // open interval is not counted.
        playStartTime = System.currentTimeMillis()
        KLog.d("videoEvent", "start time: $playStartTime")
    }

    /**
     * 记录停止播放时间，累加播放时间
     */
    fun recordPlayTime() {
        // Closing is guarded by isTiming, so repeated pause or stop calls add nothing twice.
        if (isTiming) {
            isTiming = false
            val end = System.currentTimeMillis()
            playedTime += end - playStartTime
        }
        KLog.d("videoEvent", "end time: $playedTime")
    }

    /**
     * Detail state always uses full volume; the gesture view is hidden in small mode and reset and
     * shown in other modes.
     */
    fun applyGestureForMode() {
        setCurrentVolume(1f)
        if (screenMode == AliScreenMode.Small) {
            localGestureView?.hide(ViewAction.HideType.End)
        } else {
            localGestureView?.reset()
            localGestureView?.show()
        }
    }

    /**
     * 恢复全局音量并重置倍速
     */
    fun restoreVolumeAndSpeed() {
        setCurrentVolume(mCurrentVoice)
        changeSpeed(1f)
    }

    /**
     * Positions under 5000 ms are ignored; the cache and the log change only when the bucket
     * changes.
     */
    fun cacheProgressText(position: Int) {
        if (position >= TIME_CAN_START_REMEMBER) {
            val text = formatTimeRange(position)
            if (text != progressText) {
                progressText = text
                KLog.d("进度缓存", text)
            }
        }
    }

    /**
     * 按播放进度划分时间段
     */
    fun formatTimeRange(position: Int): String {
        return when {
            // Below 2 minutes the buckets are 15 s wide: 47000 ms gives segment 3, "45s≤ t < 60s",
            // and 10000 ms gives segment 0, which becomes the "5s≤ t < 15s" label.
            position < 120000 -> {
                val segment = position / 15000
                if (segment < 1) {
                    "5s≤ t < 15s"
                } else "${segment * 15}s≤ t < ${(segment + 1) * 15}s"
            }

            else -> {
                // From 2 minutes on the buckets are whole minutes: 185000 ms gives "3min≤ t <
                // 4min".
                val segment = position / 60000
                "${segment}min≤ t < ${segment + 1}min"
            }
        }
    }

    /**
     * Example with a duration of 600000 ms: a progress of 60000 stores "60000"; 595000 is past the
     * 590000 limit and stores "0"; exactly 590000 matches neither branch and stores nothing.
     */
    fun saveWatchRecord() {
        val position = progress
        if (position > TIME_CAN_START_REMEMBER && position < (mediaInfo?.duration ?: 0) - 10000) {
            val map = HashMap<String, String>()
            map[videoId] = progress.toString()
            AliVideoPreference.addVideoRecord(context, map)
        } else if (position > (mediaInfo?.duration ?: 0) - 10000) {
            // 特殊点，记录为 0，重新播放
            val map = HashMap<String, String>()
            map[videoId] = "0"
            AliVideoPreference.addVideoRecord(context, map)
        }
    }

    private fun setTipNextClass(info: PlayingVideoVO) {
        if (localTipsView is DetailTipsView) {
            (localTipsView as DetailTipsView).setNextCourseTips(info)
        }
    }

    /**
     * Detail controls are released and their progress cleared, and the progress bucket and the
     * report guard are reset for the next video.
     */
    override fun reset() {
        super.reset()
        if (mControlView is DetailControlView) {
            (mControlView as DetailControlView).release()
            (mControlView as DetailControlView).resetProgress()
        }

        progressText = ""
        dropoutReported = false
    }

    fun isNearlyEnded(): Boolean {
        // Uses the inherited duration, not mediaInfo's.
        val duration = duration
        val percent = playedTime.toDouble() / duration
        return percent > 0.98
    }

    /**
     * Sends the completion event with the source page taken from the current viewState, then sets
     * the guard and zeroes the counters; durationTime becomes "null" when mediaInfo is absent.
     */
    fun reportPlayComplete() {
        KLog.d("videoEvent", "上传视频播放完成，时间 ${TimeFormater.formatMs(playedTime)},视频id $videoId")
        KLog.d("videoEvent", "上传跳出，来源： ${if (viewState == 0) "好学列表页-APP" else "视频详情页-APP"}")
        val sourceStr = if (viewState == 0) "好学列表页-APP" else "视频详情页-APP"
        val ipStr = playingVideo?.mIp.orEmpty()
        val videoStr = playingVideo?.mVideo.orEmpty()
        val timeStr = playedTime.toString()
        val durationStr = mediaInfo?.duration.toString()
        val map = mapOf(
            Pair("SourcePage", sourceStr),
            Pair("video", videoStr),
            Pair("ip", ipStr),
            Pair("playTime", timeStr),
            Pair("durationTime", durationStr)
        )
        KLog.d("videoEvent", map.toString())
        XiaoTrackingSdk.trackNow("Video_Dropout_completed", map)
        dropoutReported = true
        playedTime = 0L
        playStartTime = 0L
    }

    /**
     * fromType overrides the source page: null uses the current viewState, 0 means list, and any
     * other value means detail.
     */
    fun reportDropout(fromType: Int? = null) {
        //视频未正式开始播放就被置为下一个视频，忽略
        if (playedTime < 100) {
            return
        }
        // Skipped after a completion report until reset clears the guard.
        if (dropoutReported) {
            return
        }
        // 取事件的百分比
        val duration = mediaInfo?.duration ?: 0
        // Example: 60000 ms played of 300000 gives 0.2, the "5%＜t≤30％" bucket; a duration of 0
        // makes the ratio infinite, which falls into the last bucket.
        val percent = playedTime.toDouble() / duration
        val durationStr = when {
            percent > 0.0 && percent <= 0.05 -> "0＜t≤5％"
            percent > 0.05 && percent <= 0.3 -> "5%＜t≤30％"
            percent > 0.3 && percent <= 0.5 -> "30％＜t≤50％"
            percent > 0.5 && percent <= 0.8 -> "50％＜t≤80％"
            else -> "80％＜t＜100％"
        }
        val sourceMap = when {
            fromType == null -> {
                Pair("SourcePage", if (viewState == 0) "好学列表页-APP" else "视频详情页-APP")
            }
            fromType == 0 -> {
                Pair("SourcePage", "好学列表页-APP")
            }
            else -> {
                Pair("SourcePage", "视频详情页-APP")
            }
        }
        // 播放占比不超过5％时按浏览记录
        if (durationStr == "0＜t≤5％") {
            // Up to 5% is only logged as a browse; no tracking event is sent.
            KLog.d("videoEvent", "上传浏览，时间： ${TimeFormater.formatMs(playedTime)},视频id $videoId")
            KLog.d("videoEvent", "上传浏览，来源： ${sourceMap.second}")
        } else {
            KLog.d("videoEvent", "上传跳出，时间： ${TimeFormater.formatMs(playedTime)},视频id $videoId")
            KLog.d("videoEvent", "上传跳出，来源： ${sourceMap.second}")
            val ipStr = playingVideo?.mIp.orEmpty()
            val videoStr = playingVideo?.mVideo.orEmpty()
            val timeStr = playedTime.toString()
            val durationTimeStr = duration.toString()
            val map = mapOf(
                sourceMap,
                Pair("duration", durationStr),
                Pair("video", videoStr),
                Pair("ip", ipStr),
                Pair("playTime", timeStr),
                Pair("durationTime", durationTimeStr)
            )
            KLog.d("videoEvent", map.toString())
            XiaoTrackingSdk.trackNow("Video_Dropout", map)

        }
        // Counters are zeroed on both paths, including the browse-only one, so the next video
        // starts counting from 0.
        playedTime = 0L
        playStartTime = 0L
    }

    /**
     * 按类型取系统栏可见性标志
     */
    fun systemUiFlagsOf(type: Int): Int {
        // Maps a type code from 1 to 6 to a fixed value for decorView.systemUiVisibility; any
        // other code gives 4.
        return when (type) {
            1 -> 2
            2 -> 6
            3 -> 1280
            4 -> 1792
            5 -> 2050
            6 -> 3846
            else -> 4
        }
    }
}
