/*
 * Wraps the Aliyun VOD player view into a recorded-course player that fetches a play credential
 * for a video id and then plays it, rebuilding that credential on replay, retry and expiry. A host
 * calls preparePlayAuth with an id. That resets the view, requests the credential over Retrofit
 * and passes a VidAuth to prepareAuth. Player callbacks are routed through the companion handlers,
 * which update the prepared, completed and first-frame flags and forward integer info codes to the
 * host's OnVideoInfoListener. watchFlag gates gestures and seeking, start() asks for confirmation
 * before playing over mobile data, and onDestroy must be called to drop listeners, the LiveData
 * observer and the pending request.
 */
package com.xiao.lib_alivideoview.recordvideo

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.aliyun.player.IPlayer
import com.aliyun.player.VidPlayerConfigGen
import com.aliyun.player.bean.ErrorCode
import com.aliyun.player.bean.InfoBean
import com.aliyun.player.bean.InfoCode
import com.aliyun.player.nativeclass.MediaInfo
import com.aliyun.player.source.VidAuth
import com.xiao.lib_alivideoview.R
import com.xiao.lib_alivideoview.business.normal.child.NormalSpeedView
import com.xiao.lib_alivideoview.business.normal.child.NormalTipsView
import com.xiao.lib_alivideoview.business.normal.child.NormalTrackView
import com.xiao.lib_alivideoview.business.studious.childview.detail.DetailGestureView
import com.xiao.lib_alivideoview.business.studious.childview.detail.DetailSpeedView
import com.xiao.lib_alivideoview.business.studious.livedata.VoiceSwitchLiveData
import com.xiao.lib_alivideoview.listener.OnVideoStateChangeListener
import com.xiao.lib_alivideoview.recordvideo.widget.RecordVideoControlView
import com.xiao.lib_alivideoview.util.AliScreenMode
import com.xiao.lib_alivideoview.util.QualityLanguage
import com.xiao.lib_alivideoview.view.control.ControlView
import com.xiao.lib_alivideoview.view.control.SpeedView
import com.xiao.lib_alivideoview.view.control.TrackView
import com.xiao.lib_alivideoview.view.gesture.GestureView
import com.xiao.lib_alivideoview.view.interfaces.ViewAction
import com.xiao.lib_alivideoview.view.tipsview.TipsView
import com.xiao.lib_alivideoview.wdget.AliVodPlayerView
import com.synolor.common.base.dialog.common.CommonDialog
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.network.bean.response.curriculum.recordvideo.AliVideoPlayAuthBO
import com.synolor.common.network.retrofit.BaseSubscriber
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.util.KLog
import com.synolor.common.util.NetworkUtil
import com.synolor.common.util.XToast

/**
 * Swaps in the record-specific control, gesture, speed, tips and track views through the factory
 * overrides below.
 */
class RecordVideoView : AliVodPlayerView {

    companion object {
        /**
         * Only CurrentPosition events are forwarded, as code 10, so the host gets a tick on each
         * position update and ignores every other info type.
         */
        fun handleInfo(view: RecordVideoView, event: InfoBean?) {
            if (event?.code != InfoCode.CurrentPosition) return
            view.infoListener?.onInfo(10)
        }

        /**
         * Clears completion and marks the video prepared, which lets preparePlayAuth resume this
         * id instead of reloading it. A pending id mismatch from synchronizeInfo is cleared and
         * checked again here. The quality list is rebuilt from the media info the control view
         * last delivered, and then code 8 is sent.
         */
        fun handlePrepared(view: RecordVideoView) {
            view.videoCompleted = false
            view.videoPrepared = true
            if (view.videoIdChanged) {
                view.videoIdChanged = false
                view.synchronizeInfo()
            }
            view.updateTrackList()
            view.infoListener?.onInfo(8)
        }

        /**
         * Marks the video completed so the next preparePlayAuth with the same id goes through
         * rePlay. Reports code 0 and shows the replay tip.
         */
        fun handleCompletion(view: RecordVideoView) {
            view.videoCompleted = true
            view.infoListener?.onInfo(0)
            view.showReplay()
        }

        fun handleFirstFrame(view: RecordVideoView) {
            view.firstFrameStarted = true
        }

        fun handleBackClick(view: RecordVideoView) {
            view.finishActivity()
        }

        fun handleMediaInfo(view: RecordVideoView, mediaInfo: MediaInfo?) {
            view.mediaInfo = mediaInfo
        }

        /**
         * Gestures stay off while the controls are locked, and also whenever watchFlag is 0,
         * whatever the lock state is.
         */
        fun handleLockClick(view: RecordVideoView, isLocked: Boolean) {
            val gestureView = view.getLocalGestureView()
            gestureView?.enableGesture(view.watchFlag != 0 && !isLocked)
        }

        /**
         * Volume is either full (1) or muted (0). The value is also kept in the shared companion
         * field, so every instance sees the last switch.
         */
        fun handleVoiceSwitch(view: RecordVideoView, isOn: Boolean) {
            if (isOn) {
                view.setCurrentVolume(1f)
            } else {
                view.setCurrentVolume(0f)
            }
            mCurrentVoice = if (isOn) 1f else 0f
        }

        /**
         * Shared by all RecordVideoView instances because it lives in the companion object.
         */
        var mCurrentVoice: Float = 0f
        const val TIME_CAN_START_REMEMBER = 5000
        /**
         * A tips-view error type that onRetryPlay hands back to the host's OnNetworkErrorListener
         * instead of retrying in the player.
         */
        const val ERROR_CODE_NETWORK = -123
    }

    interface OnVideoInfoListener {
        fun onInfo(infoCode: Int)
        fun onOrientationChange(mode: AliScreenMode)
    }

    interface OnNetworkErrorListener {
        fun onRetry()
    }

    interface OnRootViewClickListener {
        fun onClick()
    }

    interface OnControlViewShowListener{
        fun show()
        fun hide()
    }

    private var wifiDialog: CommonDialog? = null
    /**
     * Set only after the user accepts the mobile-data dialog. It is cleared again when the network
     * switches from Wi-Fi to mobile, so the prompt comes back.
     */
    private var mobileDataAllowed = false

    private var infoListener: OnVideoInfoListener? = null

    private var networkErrorListener: OnNetworkErrorListener? = null

    private var rootViewClickListener: OnRootViewClickListener? = null

    private var controlViewShowListener: OnControlViewShowListener? = null

    /**
     * 0 disables gestures and is the only value that changes the replay tip text. Seeking from the
     * control view works only when it is 1.
     */
    private var watchFlag: Int = 0
    /**
     * Holds the in-flight play-credential request so a newer request or onDestroy can cancel it.
     */
    private var playAuthSubscriber: BaseSubscriber<*>? = null

    /**
     * The id of the video currently loaded or being loaded. preparePlayAuth sets it before the
     * credential request.
     */
    var videoId: String = ""
        private set
    /**
     * Applied through setCoverForce each time a fresh load starts, so set it before calling
     * preparePlayAuth.
     */
    private var cover: String = ""

    private var videoPrepared = false
    private var videoCompleted = false
    private var firstFrameStarted = false

    private var mediaInfo: MediaInfo? = null

    private var pendingReset = false

    /**
     * Set when the render view's media info belongs to a different id than videoId. It stays set
     * until handlePrepared clears it.
     */
    private var videoIdChanged = false

    /**
     * Kept as a field so the same instance can be passed to removeObserver in onDestroy.
     */
    private val voiceObserver = Observer<Boolean> { isOn ->
        handleVoiceSwitch(this, isOn)
    }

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

    /**
     * Wires the listeners, subscribes to the voice switch, resets the gesture view, and starts in
     * aspect-fit scaling and full-screen mode.
     */
    private fun init() {
        setListeners()
        observeVoice()
        initWidget()
        setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT)
        changeScreenMode(AliScreenMode.Full, false)
    }

    fun setCover(url: String) {
        cover = url
    }

    fun setOnInfoListener(listener: OnVideoInfoListener?) {
        infoListener = listener
    }

    fun setOnNetworkErrorListener(listener: OnNetworkErrorListener) {
        networkErrorListener = listener
    }

    fun setOnRootViewClickListener(listener: OnRootViewClickListener?) {
        rootViewClickListener = listener
    }

    fun setOnControlViewShowListener(listener: OnControlViewShowListener?) {
        controlViewShowListener = listener
    }

    /**
     * Returns the byte size of the track currently chosen in the track view, falling back to index
     * 0. It returns 0 when no media info has arrived yet. showWifiDialog converts this value to
     * MB.
     */
    fun getVideoSize(): Long {
        val list = mediaInfo?.trackInfos
        var size = 0L
        list?.apply {
            size = get(getLocalTrackView()?.getCurrentTrack() ?: 0)?.vodFileSize ?: 0L
        }
        return size
    }

    fun getVideoDuration(): Int {
        return mediaInfo?.duration ?: 0
    }

    /**
     * Also registers every listener again through setListeners, so calling it repeats the
     * registrations done in init.
     */
    fun initWidget() {
        getLocalGestureView()?.reset()
        getLocalGestureView()?.show()
        setListeners()
    }

    fun observeVoice() {
        // observeForever has no lifecycle owner, so the observer keeps this view reachable until
        // onDestroy removes it.
        VoiceSwitchLiveData.observeForever(voiceObserver)
    }

    fun clearListeners() {
        infoListener = null
        rootViewClickListener = null
        controlViewShowListener = null
    }

    fun dismissWifiDialog() {
        if (wifiDialog?.isShowing == true) {
            wifiDialog?.dismiss()
            wifiDialog = null
        }
    }

    override fun getControlView(): ControlView {
        return RecordVideoControlView(context)
    }

    override fun getGestureView(): GestureView {
        return DetailGestureView(context)
    }

    override fun getSpeedView(): SpeedView {
        return NormalSpeedView(context)
    }

    override fun getTipsView(): TipsView? {
        return NormalTipsView(context)
    }

    override fun getTrackView(): TrackView {
        return NormalTrackView(context)
    }

    /**
     * Cancels the pending credential request so its callbacks cannot run prepareAuth or videoStop
     * on a destroyed view.
     */
    override fun onDestroy() {
        super.onDestroy()
        clearListeners()
        dismissWifiDialog()
        VoiceSwitchLiveData.removeObserver(voiceObserver)
        KRetrofit.unsubscriber(playAuthSubscriber)
    }

    /**
     * Applies the stored watchFlag again, because the control and gesture views may have been
     * rebuilt by the parent's reInit.
     */
    override fun reInit() {
        super.reInit()
        updateWatchFlag(watchFlag)
    }

    /**
     * Besides the parent reset, releases the record control view and zeroes its progress, and
     * closes any open mobile-data dialog.
     */
    override fun reset() {
        super.reset()
        if (getMControlView() is RecordVideoControlView) {
            (getMControlView() as RecordVideoControlView).release()
            (getMControlView() as RecordVideoControlView).resetProgress()
        }
        dismissWifiDialog()
        pendingReset = false
    }

    /**
     * Resets the overlays and shows loading, then forces a new credential request for the same id,
     * because isRetry skips the resume shortcut.
     */
    override fun rePlay() {
        videoCompleted = false
        getMTipsView()?.hideAll()
        getMControlView()?.reset()
        getMGestureView()?.reset()
        getMTipsView()?.showNetLoadingTipView()

        preparePlayAuth(videoId, true)
    }

    /**
     * With no connection, the no-network toast is shown but playback is still attempted. Otherwise
     * it plays on network type 1 or after mobile data was accepted; in any other case it asks
     * through the dialog, whose confirm button calls start() again.
     */
    override fun start() {
        if (!NetworkUtil.isNetworkConnected(context)) {
            XToast.show(context, "当前无网络", null, 1, 1)
            super.start()
            return
        }
        if (mobileDataAllowed || NetworkUtil.getNetWorkType(context) == 1) {
            super.start()
        } else {
            showWifiDialog()
        }
    }

    /**
     * Hides the gesture, control and speed views before the tip is shown. The tip has one wording
     * for watchFlag 0 and another for every other value.
     */
    override fun showReplay() {
        if (getLocalTipsView() == null) return
        getLocalGestureView()?.hide(ViewAction.HideType.End)
        getLocalControlView()?.hide(ViewAction.HideType.End)
        getLocalSpeedView()?.hide(false)
        if (watchFlag == 0) {
            getMTipsView()?.showReplayTipView("课程已结束", "回看视频")
        } else {
            getMTipsView()?.showReplayTipView("回放已结束", "重新播放")
        }
    }

    /**
     * Passes the flag to the record control view and recomputes gesture enablement with the same
     * rule as handleLockClick. This rule counts an unknown lock state as unlocked.
     */
    fun updateWatchFlag(watchFlag: Int) {
        this.watchFlag = watchFlag
        if (getMControlView() is RecordVideoControlView) {
            (getMControlView() as RecordVideoControlView).updateWatchFlag(watchFlag)
        }
        getLocalGestureView()?.enableGesture(
            watchFlag != 0 && getMControlView()?.isLocked() != true
        )
    }

    /**
     * Each player and control-view callback is bound here to this instance. The companion handlers
     * do the state work for the prepared, completion, info and first-frame events.
     */
    fun setListeners() {
        setOnInfoListener { event ->
            handleInfo(this, event)
        }

        setOnPreparedListener { handlePrepared(this) }

        setOnCompletionListener { handleCompletion(this) }

        setOnFirstFrameStartListener { handleFirstFrame(this) }

        setOnTipClickListener(object :
            TipsView.OnTipClickListener {
            override fun onContinuePlay() {

            }

            override fun onExit() {
                finishActivity()
            }

            override fun onReplay() {
                preparePlayAuth(videoId, true)
            }

            // The network error type goes to the host. Loading timeout and DNS-resolve errors
            // retry inside the player with the current source, and any other error requests a new
            // credential.
            override fun onRetryPlay(errorType: Int) {
                if(errorType == ERROR_CODE_NETWORK) {
                    networkErrorListener?.onRetry()
                } else if(errorType == ErrorCode.ERROR_LOADING_TIMEOUT.value || errorType == ErrorCode.ERROR_NETWORK_RESOLVE.value) {
                    reTry()
                } else {
                    preparePlayAuth(videoId, true)
                }
            }

            override fun onRefreshToken() {

            }

            override fun onStopPlay() {

            }

            override fun onWait() {

            }
        })

        // When the play credential expires, a new one is fetched for the current id.
        setOutTimeExpiredErrorListener(object : AliVodPlayerView.OnTimeExpiredErrorListener {
            override fun onTimeExpiredError() {
                preparePlayAuth(videoId, true)
            }

        })

        getMControlView()?.setOnBackClickListener {
            handleBackClick(this)
        }

        getMControlView()?.setOnInfoGetListener {
            handleMediaInfo(this, it)
        }

        getMControlView()?.setOnLockClick {
            handleLockClick(this, it)
        }

        if (getMControlView() is RecordVideoControlView) {
            (getMControlView() as RecordVideoControlView).setOnSeekClickListener(object :
                RecordVideoControlView.OnSeekClickListener {
                // Seek requests are dropped unless watchFlag is exactly 1.
                override fun onSeekClick(timeMs: Int) {
                    if (watchFlag != 1) {
                        return
                    }
                    seekTo(timeMs)
                }
            })

            (getMControlView() as RecordVideoControlView).setOnSpeedChangeListener(object :
                RecordVideoControlView.OnSpeedChangeListener {
                // Copies the speed view's current title to the control view's speed label, using
                // an empty string when the title is null.
                override fun onSpeed(speed: Float) {
                    if (getLocalSpeedView() is DetailSpeedView) {
                        (getMControlView() as RecordVideoControlView).setSpeedTitle(
                            (getLocalSpeedView() as DetailSpeedView).currentSpeedTitleText
                                ?: ""
                        )
                    }
                }
            })

            (getMControlView() as RecordVideoControlView).setOnControlViewShowListener(object : RecordVideoControlView.OnControlViewShowListener {
                // Only in sensor-landscape does showing the controls bring the bars back. UI mode
                // 4 lays content out behind transparent bars, and clearing FLAG_FULLSCREEN shows
                // the status bar again.
                override fun show() {
                    activityContext?.let {
                        if (it.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                            it.window.statusBarColor = Color.TRANSPARENT
                            it.window.navigationBarColor = Color.TRANSPARENT
                            it.window.decorView.systemUiVisibility = toSystemUiFlags(4)
                            it.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                        }
                    }
                    controlViewShowListener?.show()
                }

                // Hiding the controls in sensor-landscape applies UI mode 6, which hides both bars
                // in immersive mode, and sets FLAG_FULLSCREEN again.
                override fun hide() {
                    activityContext?.let {
                        if (it.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                            it.window.statusBarColor = Color.TRANSPARENT
                            it.window.navigationBarColor = Color.TRANSPARENT
                            it.window.decorView.systemUiVisibility = toSystemUiFlags(6)
                            it.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                        }
                    }

                    controlViewShowListener?.hide()
                }
            })
        }

        // Start and pause are forwarded to the host as codes 3 and 1. Stop is only logged.
        setOnVideoStateListener(object : OnVideoStateChangeListener {
            override fun onStarted() {
                infoListener?.onInfo(3)
            }

            override fun onPaused() {
                infoListener?.onInfo(1)
            }

            override fun onStop() {
                KLog.d("setOnVideoStateListener", "stop")
            }
        })

        setOnNetListener(object : AliVodPlayerView.OnNetListener {
            // Each move from Wi-Fi to mobile withdraws the earlier consent, and playback is paused
            // if the player state is 3.
            override fun onWifiTo4G() {
                mobileDataAllowed = false
                if (getMPlayerState() == 3) {
                    pause()
                }
            }

            override fun on4GToWifi() {

            }

            override fun onNetDisconnected() {

            }

        })
    }

    /**
     * If the view's own context is not an Activity, the parent ViewGroup's context is tried
     * instead. If neither is one, nothing happens.
     */
    fun finishActivity() {
        if(context is Activity) {
            (context as Activity).finish()
        } else if (parent != null && parent is ViewGroup) {
            (parent as ViewGroup).context.let {
                if(it is Activity) {
                    it.finish()
                }
            }
        }
    }

    /**
     * If the render view's media info carries a different id, doVideoPrepared is held back until
     * handlePrepared runs this check again. For example, with videoId "b" and a render view still
     * on "a", the flag is set and nothing is prepared.
     */
    fun synchronizeInfo() {
        val videoId = renderView?.mediaInfo?.videoId
        if (videoId != this.videoId) videoIdChanged = true
        if (!videoIdChanged) doVideoPrepared()
    }

    /**
     * Clears both flags so the next preparePlayAuth for the same id does a full reload instead of
     * resuming or replaying.
     */
    fun videoStop() {
        pause()
        videoPrepared = false
        videoCompleted = false
        resetToPrepare()
    }

    /**
     * Requires the context to be a FragmentActivity because of the cast below. The message gives
     * the selected track's size in whole MB, so 5,242,880 bytes shows as 5M.
     */
    private fun showWifiDialog() {
        if (wifiDialog?.isShowing == true) return
        wifiDialog = CommonDialog.Builder(context)
            .setMessage("当前为非Wi-Fi，播完预计消耗${getVideoSize() / 1024 / 1024}M流量")
            .setPositiveButton("继续观看")
            .setCanDismissOut(false)
            .setButtonCallback(object : CommonDialog.ButtonCallback() {
                override fun onPositive(dialog: DialogInterface?) {
                    super.onPositive(dialog)
                    dialog?.dismiss()
                    wifiDialog = null
                    mobileDataAllowed = true
                    start()
                }
            })
            .showDialog((context as FragmentActivity).supportFragmentManager, "Wifi提示")
    }

    /**
     * Cancels any earlier request first, so only the latest credential response reaches
     * prepareAuth.
     */
    private fun requestPlayAuth(videoId: String) {
        KRetrofit.unsubscriber(playAuthSubscriber)
        playAuthSubscriber = KRetrofit.subscriberNew(
            KRetrofit.getInstance().newXiaoHttpsService.tenCurriculumApi.getRecordVideoPlayAuth(
                this.videoId
            ),
            object : BaseNewSubscriber<AliVideoPlayAuthBO>() {
                override fun onNewFailed(
                    errCode: Int,
                    msg: String,
                    data: AliVideoPlayAuthBO?,
                    hasShowToast: Boolean
                ) {
                    // A failed credential request shows the player error state and stops back to
                    // the unprepared state.
                    onVideoError()
                    videoStop()
                }

                override fun onNewSuccess(data: AliVideoPlayAuthBO?) {
                    // Builds the VOD source from the credential, a fixed region and an HLS token
                    // made from "app:" plus the current login token.
                    val vidAuth = VidAuth()
                    vidAuth.vid = videoId
                    vidAuth.playAuth = data?.playAuth
                    vidAuth.region = "cn-shanghai"
                    val vidPlayerConfigGen = VidPlayerConfigGen()
                    vidPlayerConfigGen.mtsHlsUriToken = "app:" + AccountManager.getInstance().loginToken
                    vidAuth.playConfig = vidPlayerConfigGen
                    prepareAuth(vidAuth)
                }
            }
        )
    }

    /**
     * Without isRetry, the same id resumes: a completed video goes to rePlay, and a prepared video
     * shows the controls and starts. A different id, a retry or an unprepared video goes through a
     * full reset, a loading state and a new credential request.
     */
    fun preparePlayAuth(videoId: String, isRetry: Boolean = false) {
        if (!isRetry && videoId == this.videoId) {
            if (videoCompleted) {
                rePlay()
                return
            }
            if (videoPrepared) {
                getMControlView()?.show()
                this.start()
                return
            }
        }

        setCoverForce(cover)
        reset()
        getMTipsView()?.hideErrorTipView()
        getMTipsView()?.showNetLoadingTipView()
        getMControlView()?.setIsMtsSource(false)
        getMControlView()?.startLoading()

        // Set before the request, so the credential callbacks and the retry listeners all use the
        // new id.
        this.videoId = videoId
        requestPlayAuth(videoId)
    }

    /**
     * Labels each track with its localized quality name. The selected index is the last track
     * whose label equals the HD string, or 0 when none match. For example, labels [SD, HD, HD]
     * select index 2.
     */
    private fun updateTrackList() {
        val trackList = arrayListOf<String>()
        var currentDefIndex = 0
        if (getLocalTrackView() is NormalTrackView) {
            //更改清晰度列表
            mediaInfo?.trackInfos?.let { list ->
                for (index in list.indices) {
                    val language = QualityLanguage.getSaasLanguage(
                        context,
                        list[index].vodDefinition
                    )
                    trackList.add(language)
                    if (context.getString(R.string.alivc_hd_definition) == language) {
                        currentDefIndex = index
                    }
                }
            }
            (getLocalTrackView() as NormalTrackView).setTracks(
                trackList,
                currentDefIndex
            )
            getLocalControlView()?.setTrack(
                (getLocalTrackView() as NormalTrackView).getCurrentTrackTitleText()
            )
        }
    }

    // Maps a display mode to system UI visibility flags
    fun toSystemUiFlags(showFlag: Int): Int {
        // The full-screen flag is the default, returned for 0 and any value outside 1 to 6. Mode 4
        // only changes layout, while mode 6 both hides the bars and lays content out behind them.
        var systemUiFlag = View.SYSTEM_UI_FLAG_FULLSCREEN
        when (showFlag) {
            1 -> {
                systemUiFlag = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            }
            2 -> {
                systemUiFlag = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
            }
            3 -> {
                systemUiFlag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
            4 -> {
                systemUiFlag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
            5 -> {
                systemUiFlag = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE
            }
            6 -> {
                systemUiFlag = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE
            }
            else -> {
            }
        }
        return systemUiFlag
    }

}
