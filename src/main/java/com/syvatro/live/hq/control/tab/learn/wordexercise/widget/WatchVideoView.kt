/*
 * Wraps the base player view as a full-screen player for one video at a time. It fetches a play
 * credential from the course API, builds a VidAuth from it and hands it to the base player, or it
 * plays a plain URL directly. The prepared/completed flags, the remembered videoId and the cached
 * MediaInfo decide whether a later prepare call resumes, replays or fetches again. Callbacks from
 * the player, the control view, the tips view and the video list panel are turned into numeric
 * info codes and host listener calls. The system bars are switched between layouts as the controls
 * show and hide. On mobile data, a dialog showing the expected traffic must be accepted before
 * playback starts.
 */
package com.syvatro.live.hq.control.tab.learn.wordexercise.widget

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
import com.aliyun.player.bean.InfoCode
import com.aliyun.player.nativeclass.MediaInfo
import com.aliyun.player.source.UrlSource
import com.aliyun.player.source.VidAuth
import com.xiao.lib_alivideoview.business.normal.child.NormalSpeedView
import com.xiao.lib_alivideoview.business.normal.child.NormalTipsView
import com.xiao.lib_alivideoview.business.normal.child.NormalTrackView
import com.xiao.lib_alivideoview.business.studious.childview.detail.DetailGestureView
import com.xiao.lib_alivideoview.business.studious.childview.detail.DetailSpeedView
import com.xiao.lib_alivideoview.business.studious.livedata.VoiceSwitchLiveData
import com.xiao.lib_alivideoview.listener.OnVideoStateChangeListener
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
import com.syvatro.live.R

/**
 * 视频观看View - 基于阿里云Player
 */
class WatchVideoView : AliVodPlayerView {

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

    // ===== 播放相关字段 =====
    var videoId: String = ""
        /**
         * Only preparePlayAuth assigns this. Replay, tip retries and credential-expiry refetches
         * all reuse it as the target id.
         */
        private set
    /**
     * Stored by setCover and applied only on the next full prepare in preparePlayAuth.
     */
    private var coverUrl: String = ""
    /**
     * Kept here so a list panel created later still gets data. While this list is empty,
     * toggleVideoList does nothing.
     */
    private var videoList: List<WatchVideoListView.VideoListItem> = emptyList()
    // ===== 播放状态 =====
    private var prepared = false
    /**
     * Set by the prepared and completion callbacks and cleared by videoStop. Together with
     * prepared, this chooses the shortcut branch in preparePlayAuth.
     */
    private var completed = false
    private var firstFrameStarted = false
    private var mediaInfo: MediaInfo? = null
    private var sourceSetPending = false
    /**
     * Set when synchronizeInfo sees a different video in the render view. The next prepared
     * callback consumes it once and runs synchronizeInfo again.
     */
    private var infoSyncPending = false
    /**
     * Remembered so reInit can push the same flag to a newly initialised control view.
     */
    private var watchFlag = 0

    // ===== 弹窗 =====
    private var wifiDialog: CommonDialog? = null

    // ===== 子视图 =====
    private var videoListView: WatchVideoListView? = null

    // ===== 外部交互标志 =====
    private var allowNonWifiPlay = false
    /**
     * Remembered because bindListeners applies it to the control view each time it runs, even if
     * showVideoListButton was called earlier.
     */
    private var videoListButtonShown = false


    // ===== 订阅管理 =====
    private var playAuthSubscriber: BaseSubscriber<*>? = null


    // ===== 事件监听 =====
    private var infoListener: OnVideoInfoListener? = null
    private var networkErrorListener: OnNetworkErrorListener? = null
    private var rootViewClickListener: OnRootViewClickListener? = null
    private var controlViewShowListener: OnControlViewShowListener? = null
    private var videoListItemClickListener: OnVideoListItemClickListener? = null

    /**
     * Shared by every instance. ERROR_CODE_NETWORK is the code this class uses for its own error
     * tips, and the retry handler routes that code to the host's network listener.
     */
    companion object {
        const val ERROR_CODE_NETWORK = -123
        const val TIME_CAN_START_REMEMBER = 5000
        /**
         * Mirrors the last voice-switch value (1f or 0f) across all player instances, because it
         * lives in the companion object.
         */
        var mCurrentVoice: Float = 0f // 用于存储当前音量状态
    }

    /**
     * 点击事件类接口
     */
    interface OnRootViewClickListener {
        fun onClick()
    }

    /**
     * 控制器显示状态监听
     */
    interface OnControlViewShowListener {
        fun show()
        fun hide()
    }

    /**
     * 视频列表项点击监听
     */
    interface OnVideoListItemClickListener {
        /**
         * Receives the videoId of the tapped list item. This view does not switch videos itself.
         */
        fun onVideoItemSelected(videoId: String)
    }

    /**
     * 信息监听接口
     */
    interface OnVideoInfoListener {
        /**
         * Receives fixed codes from this class: 10 on each position update, 8 when prepared, 0 on
         * completion, 3 on start and 1 on pause.
         */
        fun onInfo(code: Int)
        fun onOrientationChange(mode: AliScreenMode)
    }

    /**
     * 网络错误监听接口
     */
    interface OnNetworkErrorListener {
        /**
         * Called when the user taps retry on an error tip whose code is ERROR_CODE_NETWORK.
         */
        fun onRetry()
    }

    // ========== 初始化 ==========

    private fun init() {
        // Listeners are bound before observing because observeForever may deliver a value that is
        // already stored straight away, which sets the volume at once.
        bindListeners()
        observeVoiceSwitch() // 监听语音开关状态变化
        initWidget()
        // 设置阿里云播放器相关属性
        setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT)
        // 初始化时强制全屏
        changeScreenMode(AliScreenMode.Full, false)
    }

    /**
     * Held in a field so onDestroy can remove the same observer instance. A new lambda there would
     * not match this registration.
     */
    private val onVoiceSwitchObserver = Observer<Boolean> { onVoiceChanged(it) }

    private fun observeVoiceSwitch() {
        // observeForever is not tied to a lifecycle, so the observer stays registered until
        // onDestroy removes it.
        VoiceSwitchLiveData.observeForever(onVoiceSwitchObserver)
    }

    private fun onVoiceChanged(isOn: Boolean) {
        // The switch maps to full volume or mute. The same value is copied into the shared
        // mCurrentVoice.
        if (isOn) {
            setCurrentVolume(1f)
            mCurrentVoice = 1f
        } else {
            setCurrentVolume(0f)
            mCurrentVoice = 0f
        }
    }

    /**
     * Public re-initialisation: it resets and shows the gesture view, binds the listeners again
     * and creates the list panel at most once.
     */
    fun initWidget() {
        // 初始化手势相关
        getLocalGestureView()?.reset()
        getLocalGestureView()?.show()
        bindListeners()
        initVideoListView()
    }

    private fun bindListeners() {
        // 阿里云播放器原始信息监听（含播放进度）
        setOnInfoListener { infoBean ->
            if (infoBean != null && infoBean.code === InfoCode.CurrentPosition) {
                infoListener?.onInfo(10)
            }
        }

        // 准备完成监听
        setOnPreparedListener {
            // Preparing clears completed, so a later same-id preparePlayAuth resumes playback
            // instead of replaying.
            completed = false
            prepared = true
            // Runs the deferred sync now that the new source is prepared. The flag is cleared
            // first so synchronizeInfo starts clean.
            if (infoSyncPending) {
                infoSyncPending = false
                synchronizeInfo()
            }
            // The track list is built from the mediaInfo that the control view's info callback
            // cached.
            updateTrackList()
            infoListener?.onInfo(8)
        }

        // 播放完成监听
        setOnCompletionListener {
            // Marks the end of the video, so the next same-id preparePlayAuth goes through rePlay.
            completed = true
            infoListener?.onInfo(0)
            showReplay()
        }

        setOnFirstFrameStartListener {
            firstFrameStarted = true
        }

        // 提示视图点击监听 - 错误时处理按钮点击
        setOnTipClickListener(object : TipsView.OnTipClickListener {
            override fun onWait() {
                // 等待
            }

            // isRetry true skips the shortcut in preparePlayAuth, so a new credential is always
            // fetched.
            override fun onReplay() {
                // 使用 videoId 重新准备
                preparePlayAuth(videoId, true)
            }

            override fun onStopPlay() {
                // 停止播放
            }

            override fun onContinuePlay() {
                // 续播
            }

            override fun onRetryPlay(errorCode: Int) {
                // 错误播放失败时的重试
                if (errorCode == ERROR_CODE_NETWORK) {
                    networkErrorListener?.onRetry()
                } else if (errorCode == ErrorCode.ERROR_LOADING_TIMEOUT.value
                    || errorCode == ErrorCode.ERROR_NETWORK_RESOLVE.value
                ) {
                    // 使用 reTry() 重试当前视频
                    reTry()
                } else {
                    // 播放失败，重新获取 playAuth
                    preparePlayAuth(videoId, true)
                }
            }

            override fun onRefreshToken() {
                // Token刷新
            }

            override fun onExit() {
                // 退出
                exitPage()
            }
        })

        // PlayAuth过期监听
        setOutTimeExpiredErrorListener(object : AliVodPlayerView.OnTimeExpiredErrorListener {
            // An expired credential cannot be reused, so this requests a fresh one for the same
            // videoId.
            override fun onTimeExpiredError() {
                // playAuth过期，重新获取
                preparePlayAuth(videoId, true)
            }
        })

        // ControlView 回调
        val controlView = getLocalControlView()
        controlView?.setOnBackClickListener {
            exitPage()
        }

        // This cached value feeds videoDuration, videoSize and updateTrackList. Until it arrives,
        // all three see null and fall back to 0 or an empty list.
        controlView?.setOnInfoGetListener { info ->
            // 缓存媒体信息
            mediaInfo = info
        }

        controlView?.setOnLockClick {
            // Gestures are disabled while the controls are locked and enabled again when they are
            // unlocked.
            updateGestureEnabled()
        }

        // Seek, speed title, system bars and the list button are only wired when the control view
        // is a WatchVideoControlView, which getControlView returns.
        if (controlView is WatchVideoControlView) {
            controlView.setOnSeekClickListener(object : WatchVideoControlView.OnSeekClickListener {
                override fun onSeekClick(position: Int) {
                    seekTo(position)
                }
            })

            controlView.setOnSpeedChangeListener(object : WatchVideoControlView.OnSpeedChangeListener {
                override fun onSpeed(speed: Float) {
                    // The speed title is updated only when the speed view is a DetailSpeedView. A
                    // null title becomes an empty string.
                    if (getLocalSpeedView() is DetailSpeedView) {
                        controlView.setSpeedTitle((getLocalSpeedView() as DetailSpeedView).currentSpeedTitleText ?: "")
                    }
                }
            })

            controlView.setOnControlViewShowListener(object : WatchVideoControlView.OnControlViewShowListener {
                // In sensor landscape, showing the controls keeps the bars transparent and applies
                // style 4 (layout stable, layout hide-navigation, layout fullscreen). It also
                // clears FLAG_FULLSCREEN so the status bar can appear. The host listener is
                // notified in every orientation.
                override fun show() {
                    getActivityContext()?.let {
                        if (it.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                            it.window.statusBarColor = Color.TRANSPARENT
                            it.window.navigationBarColor = Color.TRANSPARENT
                            it.window.decorView.systemUiVisibility = toUiVisibility(4)
                            it.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                        }
                    }
                    controlViewShowListener?.show()
                }

                // The mirror of show: style 6 adds the immersive, fullscreen and hide-navigation
                // flags and sets FLAG_FULLSCREEN again.
                override fun hide() {
                    getActivityContext()?.let {
                        if (it.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                            it.window.statusBarColor = Color.TRANSPARENT
                            it.window.navigationBarColor = Color.TRANSPARENT
                            it.window.decorView.systemUiVisibility = toUiVisibility(6)
                            it.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                        }
                    }
                    controlViewShowListener?.hide()
                }
            })

            // Applies the button visibility that was remembered, because this binding may run
            // after showVideoListButton.
            controlView.showVideoListTv(videoListButtonShown)
            controlView.setOnVideoListClick(object : WatchVideoControlView.OnVideoListClick {
                override fun onVideoListClick() {
                    toggleVideoList()
                }
            })
        }

        // This toggles the speed panel. Both branches also hide the control view so the two panels
        // do not overlap.
        controlView?.setOnSpeedBottomClick {
            if (getLocalSpeedView()?.isShowing == true) {
                getLocalSpeedView()?.hide(true)
                controlView.hide(ViewAction.HideType.Normal)
            } else {
                getLocalSpeedView()?.show()
                controlView.hide(ViewAction.HideType.Normal)
            }
        }

        // Start and pause become codes 3 and 1. Stop is only logged and not forwarded.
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
            // Moving to mobile data withdraws permission for non-Wi-Fi play, so the next start()
            // shows the traffic dialog again. Playback is paused only when mPlayerState equals 3.
            override fun onWifiTo4G() {
                allowNonWifiPlay = false
                if (mPlayerState == 3) {
                    pause()
                }
            }

            override fun on4GToWifi() {
            }

            override fun onNetDisconnected() {
            }
        })
    }


    // ========== 对外 API ==========

    /**
     * 准备播放（使用 playAuth 模式）
     * @param id 视频ID
     * @param isRetry 是否为重试，为 true 时总是重新获取 playAuth
     */
    fun preparePlayAuth(id: String, isRetry: Boolean = false) {
        // 同一视频且非重试时，直接重播或继续播放
        if (!isRetry && id == videoId) {
            // With the same id and no retry: completed goes to rePlay, which calls back here with
            // isRetry true, so there is no loop. Prepared shows the controls and resumes.
            // Otherwise control falls through to a full fetch, as on a first call where videoId is
            // still empty.
            when {
                completed -> {
                    rePlay()
                    return // rePlay() 会重新获取 playAuth，直接返回
                }
                prepared -> {
                    // Prepared → 恢复播放
                    getLocalControlView()?.show()
                    start()
                    return
                }
            }
        }

        // 准备封面 + 重置 + 获取 playAuth
        setCoverForce(coverUrl)
        // reset also releases the control view's progress, dismisses the Wi-Fi dialog and clears
        // sourceSetPending before the new request.
        reset()
        getLocalTipsView()?.hideErrorTipView()
        getLocalTipsView()?.showNetLoadingTipView()
        getLocalControlView()?.setIsMtsSource(false)
        getLocalControlView()?.startLoading()
        // Assigned before the request because requestPlayAuth sends the videoId field, not its
        // argument.
        videoId = id
        requestPlayAuth(id)
    }

    /**
     * 直接播放视频URL
     * @param videoUrl 视频地址
     */
    fun preparePlayUrl(videoUrl: String?, videoName : String? = null) {
        // A null or empty URL shows an error tip with ERROR_CODE_NETWORK, so its retry button
        // reaches the host's network listener.
        if (videoUrl.isNullOrEmpty()) {
            getLocalTipsView()?.showErrorTipView(ERROR_CODE_NETWORK, "", "视频URL为空")
            return
        }
        // Hiding the track button is posted to the message queue, while the name is applied
        // straight away.
        post {
            val controlView = getLocalControlView()
            if (controlView is WatchVideoControlView) {
                controlView.hideTrackButton()
            }
        }

        videoName?.let{
            val controlView = getLocalControlView()
            if (controlView is WatchVideoControlView) {
                controlView.setVideoName(videoName)
            }
        }

        // This path skips the credential request and leaves videoId unchanged. Any exception while
        // setting the source is logged and shown as an error tip with its message.
        try {
            val urlSource = UrlSource()
            urlSource.setUri(videoUrl)
            setLocalSource(urlSource)
            setAutoPlay(true)
        } catch (e: Exception) {
            KLog.e("WatchVideoView", "preparePlayUrl error: " + e.message)
            getLocalTipsView()?.showErrorTipView(ERROR_CODE_NETWORK, "", "视频播放失败：${e.message}")
        }
    }

    fun setCover(url: String) {
        coverUrl = url
    }

    /**
     * 设置/更新视频列表（供外部传入）
     */
    fun updateVideoList(items: List<WatchVideoListView.VideoListItem>) {
        // Stores the list for a panel created later and refreshes the existing panel immediately.
        videoList = items
        videoListView?.setData(items)
    }

    /**
     * Pushes the flag to the control view and then re-reads its lock state, so gesture enabling
     * follows any change it causes.
     */
    fun updateWatchFlag(watchFlag: Int) {
        this.watchFlag = watchFlag
        (getLocalControlView() as? WatchVideoControlView)?.updateWatchFlag(this.watchFlag)
        updateGestureEnabled()
    }

    /**
     * @param show 是否显示
     */
    fun showVideoListButton(show: Boolean) {
        // Stored for the next bindListeners call and applied now if the control view is already
        // the custom one.
        videoListButtonShown = show
        val controlView = getLocalControlView()
        if (controlView is WatchVideoControlView) {
            controlView.showVideoListTv(show)
        }
    }

    fun setOnRootViewClickListener(listener: OnRootViewClickListener?) {
        this.rootViewClickListener = listener
    }

    fun setOnControlViewShowListener(listener: OnControlViewShowListener?) {
        this.controlViewShowListener = listener
    }

    fun setOnVideoListItemClickListener(listener: OnVideoListItemClickListener?) {
        this.videoListItemClickListener = listener
    }

    fun setOnInfoListener(listener: OnVideoInfoListener?) {
        this.infoListener = listener
    }

    fun setOnNetworkErrorListener(listener: OnNetworkErrorListener) {
        this.networkErrorListener = listener
    }

    /**
     * 同步视频信息
     */
    fun synchronizeInfo() {
        // Compares the id in the render view's media info with videoId. Example: a stale render
        // view gives a mismatch, so the flag is set and doVideoPrepared waits. A later call where
        // the ids match still sees the flag set and skips, until the prepared callback clears it.
        val currentVideoId = renderView?.mediaInfo?.videoId
        if (currentVideoId != videoId) {
            infoSyncPending = true
        }
        if (!infoSyncPending) {
            doVideoPrepared()
        }
    }

    private fun exitPage() {
        // Finishes the hosting activity, trying this view's context first and then the parent's.
        // If neither is an Activity, nothing happens.
        if (context is Activity) {
            (context as Activity).finish()
            return
        }
        val parent = parent
        if (parent is ViewGroup && parent.context is Activity) {
            (parent.context as Activity).finish()
        }
    }

    // ========== 生命周期 ==========

    override fun onDestroy() {
        // After the base teardown, this hides the list, drops the host listeners, dismisses the
        // dialog, removes the forever observer and cancels any pending credential request, so its
        // callback cannot prepare a destroyed view.
        super.onDestroy()
        videoListView?.hide(false)
        clearListeners()
        dismissWifiDialog()
        VoiceSwitchLiveData.removeObserver(onVoiceSwitchObserver)
        KRetrofit.unsubscriber(playAuthSubscriber)
    }

    private fun updateGestureEnabled() {
        // With no control view, this counts as unlocked and gestures stay enabled.
        val locked = getLocalControlView()?.isLocked ?: false
        getLocalGestureView()?.enableGesture(!locked)
    }

    // ========== 弹窗 ==========

    private fun showWifiDialog() {
        // Stops a second dialog from stacking while one is showing.
        if (wifiDialog != null && wifiDialog!!.isShowing) {
            return
        }
        // videoSize is in bytes, and integer division turns it into whole MB: 52428800 bytes shows
        // 50M, and anything under 1 MiB, or missing media info, shows 0M. The host context must be
        // a FragmentActivity for the cast.
        wifiDialog = CommonDialog.Builder(context)
            .setMessage("当前为非Wi-Fi，播完预计消耗" + videoSize / 1024 / 1024 + "M流量")
            .setPositiveButton("继续观看")
            .setCanDismissOut(false)
            .setButtonCallback(object : CommonDialog.ButtonCallback() {
                // Accepting sets allowNonWifiPlay first, so the start() call that follows passes
                // the network check and reaches the base start.
                override fun onPositive(dialog: DialogInterface?) {
                    super.onPositive(dialog)
                    dialog?.dismiss()
                    wifiDialog = null
                    allowNonWifiPlay = true
                    start()
                }
            })
            .showDialog((context as FragmentActivity).supportFragmentManager, "Wifi提示")
    }

    private fun dismissWifiDialog() {
        // Only a showing dialog is dismissed and released. Otherwise the reference is left as it
        // is.
        if (wifiDialog != null && wifiDialog!!.isShowing) {
            wifiDialog!!.dismiss()
            wifiDialog = null
        }
    }

    // showReplay() 由 setOnCompletionListener 触发，这里为空实现
    override fun showReplay() {
    }

    // ========== 子视图 ==========

    override fun getControlView(): ControlView {
        // Each call returns a new WatchVideoControlView, which makes the custom-control branches
        // in this class apply.
        return WatchVideoControlView(context)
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

    // ========== 核心播放逻辑 ==========

    override fun start() {
        // With no connection, a toast is shown and the base start is still called. With a network
        // type other than 1 and no prior consent, only the dialog is shown and playback waits for
        // the positive button.
        if (!NetworkUtil.isNetworkConnected(context)) {
            XToast.show(context, "当前无网络", null, 1, 1)
            super.start()
        } else if (!allowNonWifiPlay && NetworkUtil.getNetWorkType(context) != 1) {
            // 非 Wi-Fi 网络，先提示流量消耗
            showWifiDialog()
        } else {
            super.start()
        }
    }

    override fun rePlay() {
        // Clears completed and the tips, control and gesture state, shows loading and then fetches
        // a fresh credential for the same videoId.
        completed = false
        getLocalTipsView()?.hideAll()
        getLocalControlView()?.reset()
        mGestureView?.reset()
        getLocalTipsView()?.showNetLoadingTipView()
        preparePlayAuth(videoId, true)
    }

    protected override fun reInit() {
        // After the base re-initialises, the stored watchFlag is pushed again.
        super.reInit()
        updateWatchFlag(watchFlag)
    }

    protected override fun reset() {
        // Extends the base reset by releasing the custom control view and its progress, closing
        // the Wi-Fi dialog and clearing the pending-source flag.
        super.reset()
        val controlView = getLocalControlView()
        if (controlView is WatchVideoControlView) {
            controlView.release()
            controlView.resetProgress()
        }
        dismissWifiDialog()
        sourceSetPending = false
    }

    /**
     * 停止播放并回到待准备状态
     */
    fun videoStop() {
        // Clearing both flags means the next same-id preparePlayAuth does a full credential fetch
        // instead of resuming.
        pause()
        prepared = false
        completed = false
        resetToPrepare()
    }

    // ========== PlayAuth 处理 ==========

    /**
     * 请求播放凭证，成功后构建 VidAuth 并准备播放
     */
    private fun requestPlayAuth(id: String) {
        // Cancels any earlier request so that only the latest credential response prepares the
        // player.
        KRetrofit.unsubscriber(playAuthSubscriber)
        playAuthSubscriber = KRetrofit.subscriberNew<AliVideoPlayAuthBO?>(
            KRetrofit.getInstance().newXiaoHttpsService.tenCurriculumApi.getRecordVideoPlayAuth(
                videoId
            ),
            object : BaseNewSubscriber<AliVideoPlayAuthBO?>() {
                override fun onNewSuccess(data: AliVideoPlayAuthBO?) {
                    // The VidAuth uses the argument id, the returned playAuth (null if the
                    // response carries no data) and a fixed region. The HLS token is "app:"
                    // followed by the login token.
                    val videoAuth = VidAuth()
                    videoAuth.setVid(id)
                    videoAuth.setPlayAuth(data?.playAuth)
                    videoAuth.setRegion("cn-shanghai")

                    val playConfig = VidPlayerConfigGen()

                    val userToken = AccountManager.getInstance().loginToken
                    playConfig.setMtsHlsUriToken("app:" + userToken)
                    videoAuth.setPlayConfig(playConfig)
                    prepareAuth(videoAuth)
                }

                override fun onNewFailed(errorCode: Int, errorMessage: String, data: AliVideoPlayAuthBO?, hasShowToast: Boolean) {
                    // On failure, this reports the video error and then stops, which clears
                    // prepared and completed.
                    onVideoError()
                    videoStop()
                }
            }
        )
    }


    /**
     * 初始化视频列表视图
     */
    private fun initVideoListView() {
        // Created at most once and added on top of the player, filling it in both directions.
        if (videoListView != null) return
        videoListView = WatchVideoListView(context)
        videoListView!!.setOnVideoItemClickListener(object : WatchVideoListView.OnVideoItemClickListener {
            override fun onVideoItemClick(item: WatchVideoListView.VideoListItem) {
                videoListItemClickListener?.onVideoItemSelected(item.videoId)
            }

            override fun onOverlayDismiss() {
                // When the panel's overlay is dismissed, the controls are brought back.
                getLocalControlView()?.show()
            }
        })
        addView(videoListView!!, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        if (videoList.isNotEmpty()) {
            videoListView!!.setData(videoList)
        }
    }

    private fun toggleVideoList() {
        // An empty list makes the list button do nothing.
        if (videoList.isEmpty()) return
        initVideoListView()
        val listView = videoListView ?: return
        if (listView.isShowing) {
            listView.hide(true)
            getLocalControlView()?.show()
        } else {
            // Data is set again on every open, so the panel shows the latest updateVideoList
            // items.
            listView.setData(videoList)
            listView.show()
            getLocalControlView()?.hide(ViewAction.HideType.Normal)
        }
    }

    fun hideVideoListPanel() {
        videoListView?.hide(false)
    }

    /**
     * 系统栏样式编号转换为 systemUiVisibility 标志
     */
    private fun toUiVisibility(sb: Int): Int{
        // Maps style numbers to flag sets. Any number not listed, such as 0, falls back to
        // SYSTEM_UI_FLAG_FULLSCREEN alone. The control callbacks use 4 and 6.
        var uiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        when(sb) {
            1 -> {
                uiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            }
            2 -> {
                uiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
            }
            3 -> {
                uiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
            4 -> {
                uiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
            5 -> {
                uiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            }
            6 -> {
                uiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            }
        }
        return uiVisibility
    }

    /**
     * 同步轨道/清晰度列表到 ControlView
     */
    private fun updateTrackList() {
        // Under the custom control view, a GONE track view means there is no track list to build.
        if (getLocalControlView() is WatchVideoControlView) {
            if (getLocalTrackView()?.visibility == View.GONE) return
        }

        val trackList = ArrayList<String>()
        var defaultIndex = 0

        val trackView = getLocalTrackView()
        if (trackView is NormalTrackView) {
            // Example: tracks that map to names SD and HD, where HD equals the alivc_hd_definition
            // string, give defaultIndex 1. With no match the index is 0, and with no media info
            // the list is empty.
            mediaInfo?.let { info ->
                info.trackInfos?.forEach { track ->
                    val name = QualityLanguage.getSaasLanguage(context, track.vodDefinition)
                    trackList.add(name)

                    if (getContext().getString(R.string.alivc_hd_definition) == name) {
                        defaultIndex = trackList.size - 1
                    }
                }
            }

            trackView.setTracks(trackList,defaultIndex)
            // Copies the chosen track title into the control view's track label.
            getLocalControlView()?.setTrack(trackView.getCurrentTrackTitleText())
        }
    }

    private fun clearListeners() {
        infoListener = null
        rootViewClickListener = null
        controlViewShowListener = null
        videoListItemClickListener = null
    }

    /**
     * Returns 0 until the control view has delivered media info.
     */
    val videoDuration: Int
        get() = mediaInfo?.duration ?: 0

    val videoSize: Long
        get() {
            // Gives the file size in bytes of the track selected in the track view, using index 0
            // if there is no track view. It is 0 when there is no media info or that entry is
            // null.
            var size = 0L
            mediaInfo?.trackInfos?.let { trackInfos ->
                val trackIndex = getLocalTrackView()?.currentTrack ?: 0
                val trackInfo = trackInfos[trackIndex]
                if (trackInfo != null) {
                    size = trackInfo.vodFileSize
                }
            }
            return size
        }

}
