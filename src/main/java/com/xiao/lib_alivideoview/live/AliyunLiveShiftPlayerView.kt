/*
 * Hosts a time-shift live player as a RelativeLayout, stacking a SurfaceView, a control bar, a
 * tips view and a gesture view as full-size children in that order, so later views draw on top.
 * Player callbacks write state, play position and the time-shift window into fields, then push
 * them to the control bar and tips view. Each time-shift update also posts a one-second handler
 * tick that re-runs the same update with the stored window, so the bar keeps moving between
 * callbacks. The handler, the player listeners and the network listener reach the view only
 * through weak references. Callers use prepare(url) to start, then start, pause or seekTo, and
 * finally destroy() to stop ticks, release the player and stop the network watchdog.
 */
package com.xiao.lib_alivideoview.live

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.aliyun.player.AliLiveShiftPlayer
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.InfoBean
import com.aliyun.player.bean.InfoCode
import com.aliyun.player.source.LiveShift
import com.xiao.lib_alivideoview.live.player.ApsaraLiveShiftPlayer
import com.xiao.lib_alivideoview.util.AliScreenMode
import com.xiao.lib_alivideoview.util.NetWatchdog
import com.xiao.lib_alivideoview.view.control.ControlView
import com.xiao.lib_alivideoview.view.gesture.GestureView
import com.xiao.lib_alivideoview.view.interfaces.ViewAction
import com.xiao.lib_alivideoview.view.tipsview.TipsView
import com.xiao.lib_alivideoview.wdget.AliVodPlayerView
import com.synolor.common.util.KLog
import com.synolor.common.util.XToast
import java.lang.ref.WeakReference

/**
 * 直播回看播放器
 */
class AliyunLiveShiftPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * setType takes these values; with TYPE_LIVE a double tap on the gesture view is ignored, and
     * any other value lets it toggle play and pause.
     */
    companion object {
        //直播/回看播放器
        const val TYPE_LIVE: Int = 0
        const val TYPE_RECORD: Int = 1

        private const val TAG = "AliyunLiveShiftPlayerView"
    }

    /**
     * 播放器类型
     */
    private var playerType = TYPE_LIVE

    /**
     * 拖动直播位置完成监听
     */
    private var listener: AliLiveShiftPlayer.OnSeekLiveCompletionListener? = null

    /**
     * 实现 AliLiveShiftPlayer.OnTimeShiftUpdaterListener 接口，更新回看时间。
     */
    private var mOutOnTimeShiftUpdaterListener: AliLiveShiftPlayer.OnTimeShiftUpdaterListener? =
        null

    /**
     * 状态改变监听
     */
    private var stateChangedListener: IPlayer.OnStateChangedListener? = null

    /**
     * 渲染监听
     */
    private var renderingStartListener: IPlayer.OnRenderingStartListener? = null

    /**
     * 播放器信息监听
     */
    private var infoListener: IPlayer.OnInfoListener? = null

    /**
     * 横竖屏监听
     */
    private var orientationListener: AliVodPlayerView.OnOrientationChangeListener? = null

    /**
     * SurfaceView
     */
    var surfaceView: SurfaceView? = null

    /**
     * 阿里播放器
     */
    var player: AliLiveShiftPlayer? = null

    /**
     * 直播地址相关信息
     */
    private var liveShift: LiveShift? = null

    /**
     *  提示页
     */
    private var tipsView: TipsView? = null

    /**
     * 默认控制栏
     */
    private var controlView: ControlView? = null

    /**
     * 手势区域
     */
    private var gestureView: GestureView? = null

    /**
     * 是否外部设置 tipsView
     */
    var tipsViewCustomized: Boolean = false

    /**
     * 是否外部添加 tipsView
     */
    private var tipsViewAddInView: Boolean = false

    /**
     * 是否外部设置 controlView
     */
    var controlViewCustomized: Boolean = false

    /**
     * 是否外部设置 gestureView
     */
    private var gestureViewCustomized: Boolean = false

    /**
     * 是否外部添加 controlViewAddInView
     */
    private var controlViewAddInView: Boolean = false

    /**
     * 当前回看时间
     */
    private var liveTime: Long = 0L
    /**
     * Filled from player.getCurrentTime() in updateTimeShift and sent to the control bar as the
     * play progress.
     */
    private var currentTime: Long = 0

    /**
     * 回看开始时间
     */
    private var shiftStartTime: Long = 0

    /**
     * 缓冲位置
     */
    var bufferPosition: Long = 0

    /**
     * 当前播放进度
     */
    private var progress: Long = 0

    /**
     * 是否正在进行对播放器的seek操作
     */
    var seeking: Boolean = false

    /**
     * seek状态锁，为true时忽略拖动结束
     */
    private var seekLocked: Boolean = false

    /**
     * 回看结束时间
     */
    private var shiftEndTime: Long = 0

    /**
     * 实现 AliLiveShiftPlayer -> OnTimeShiftUpdaterListener 接口，重写 onUpdater 方法更新进度信息。
     */
    private val mTimeShiftUpdaterListener =
        AliLiveShiftPlayer.OnTimeShiftUpdaterListener { liveTimeParam, startTimeParam, endTimeParam ->
            liveTime = liveTimeParam
            // The window bounds are stored first because the one-second tick in ProgressHandler
            // reuses them when it calls updateTimeShift again.
            shiftEndTime = endTimeParam
            shiftStartTime = startTimeParam
            // The outside listener gets the raw callback values; updateTimeShift then overwrites
            // liveTime with the player's own getCurrentLiveTime().
            if (mOutOnTimeShiftUpdaterListener != null) {
                mOutOnTimeShiftUpdaterListener!!.onUpdater(
                    liveTimeParam,
                    startTimeParam,
                    endTimeParam
                )
            }
            // updateTimeShift ends by scheduling a tick, so each callback restarts the one-second
            // refresh cycle.
            updateTimeShift(startTimeParam, endTimeParam)
        }

    /**
     * 实现 AliLiveShiftPlayer -> AliLiveShiftPlayer onStateChanged 方法更新播放器状态。
     */
    private val mOnStateChangedListener = IPlayer.OnStateChangedListener { newState: Int ->
        // 修改当前的状态
        state = newState
        // 更新状态
        controlView?.setPlayState(newState)
        // 加载成功失败隐藏
        if (state == IPlayer.started) {
            // Only the started state clears the loading tips; paused, stopped or error states
            // leave any visible tip as it is.
            tipsView?.hideNetLoadingTipView()
            tipsView?.hideBufferLoadingTipView()
        }

        // 通知出去
        if (stateChangedListener != null) {
            // The outside listener runs after state and the control bar are updated, so getState()
            // already returns the new value inside the callback.
            stateChangedListener!!.onStateChanged(newState)
        }
        KLog.d(TAG, "状态改变，新状态为:" + getStateName(newState))
    }

    /**
     * 播放progress
     */
    private val progressHandler = ProgressHandler(this)

    /**
     * 视频状态
     */
    @JvmField
    internal var state: Int = IPlayer.stopped

    /**
     * 进度条范围结束时间
     */
    private var rangeEnd: Long = -1

    /**
     * 播放地址
     */
    private var url = ""

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates it, which
     * is the thread building this view. A weak reference keeps pending messages from holding the
     * view.
     */
    private class ProgressHandler(view: AliyunLiveShiftPlayerView) : Handler() {
        private val viewReference: WeakReference<AliyunLiveShiftPlayerView>

        init {
            viewReference = WeakReference(view)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            val view = viewReference.get()

            if (view != null) {
                val what = msg.what

                when (what) {
                    // Message 0 re-runs updateTimeShift with the stored window, and that call
                    // posts message 0 again. The loop repeats about once a second until
                    // cancelProgressUpdate removes the message or player is null.
                    0 -> view.updateTimeShift(view.shiftStartTime, view.shiftEndTime)
                    else -> {}
                }
            }
        }
    }

    private var netWatchdog: NetWatchdog? = null

    /**
     * Starts in Small; only changeScreenMode changes it, so the screen-mode button's first press
     * goes to full screen.
     */
    private var screenMode: AliScreenMode = AliScreenMode.Small

    /**
     * Order matters: initSurfaceView adds the surface as the bottom child, and the control, tips
     * and gesture views are added after it. The player is created before the overlays, but its
     * callbacks read controlView and tipsView only when they fire.
     */
    init {
        initViews()
    }

    /**
     * Orientation is requested only when the view's context is an Activity. Any mode other than
     * Full or Small leaves orientation alone, and the control bar is told the new mode in every
     * case.
     */
    fun changeScreenMode(
        targetMode: AliScreenMode,
        isReverse: Boolean
    ) {
        screenMode = targetMode
        //改变activity的显示方式，land 横屏， port 竖屏
        val activity = context
        if (activity is Activity) {
            if (targetMode == AliScreenMode.Full) {
                if (isReverse) {
                    activity.requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                } else {
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
            } else if (targetMode == AliScreenMode.Small) {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
        //更改控制栏样式的显示，land 横屏， port 竖屏
        controlView?.setScreenModeStatus(targetMode)
    }

    /**
     * 进入全屏
     *
     * @param isFrontView 是否来自手动点击全屏
     */
    internal fun enterFullScreen(isFrontView: Boolean) {
        // A call that is not from a manual click returns at once, so neither screenMode nor the
        // orientation listener changes.
        if (!isFrontView) {
            return
        }
        changeScreenMode(AliScreenMode.Full, false)
        if (orientationListener != null) {
            orientationListener!!.orientationChange(
                isFrontView,
                screenMode
            )
        }
    }

    /**
     * 退出全屏
     *
     * @param isFrontView 是否来自手动点击退出全屏
     */
    private fun exitFullScreen(isFrontView: Boolean) {
        // The mode switches back only from Full and only for a manual click, but the listener is
        // notified in every case with whatever screenMode now holds.
        if (screenMode === AliScreenMode.Full) {
            if (isFrontView) {
                changeScreenMode(AliScreenMode.Small, false)
            }
        }

        if (orientationListener != null) {
            orientationListener!!.orientationChange(
                isFrontView,
                screenMode
            )
        }
    }

    /**
     * 初始化
     */
    private fun initViews() {
        initSurfaceView()
        initPlayer()
        setupControlListeners()
        setupTipsListeners()
        setupGestureListeners()
        initNetWatchdog()
    }

    /**
     * Without customization every call builds a new, unattached ControlView. With customization it
     * returns the set view, or a new one if none was set.
     */
    fun getControlView(): ControlView {
        return if (controlViewCustomized) {
            controlView ?: ControlView(context)
        } else {
            ControlView(context)
        }
    }

    fun getGestureView(): GestureView? {
        return if (gestureViewCustomized) {
            gestureView ?: GestureView(context)
        } else {
            GestureView(context)
        }
    }

    fun getTipsView(): TipsView? {
        return if (tipsViewCustomized) {
            tipsView ?: TipsView(context)
        } else {
            TipsView(context)
        }
    }

    /**
     * With init true a new control bar is built and added to the layout. setControlView passes
     * false, so listeners are attached to the supplied view, which is not added here.
     */
    private fun setupControlListeners(init: Boolean = true) {
        if (init) {
            addControlView()
        }
        // Finishes the hosting Activity when the view's context is one; otherwise it tries the
        // parent ViewGroup's context and does nothing if there is no parent or it is not an
        // Activity.
        controlView?.setOnBackClickListener {
            if (getContext() is Activity) {
                (getContext() as Activity).finish()
            } else {
                val parent = getParent() ?: return@setOnBackClickListener
                if (parent !is ViewGroup) {
                    return@setOnBackClickListener
                }
                val context = parent.context
                if (context is Activity) {
                    context.finish()
                }
            }
        }
        // Pauses from started and resumes from paused; any other state, or a missing player,
        // leaves playback alone.
        controlView?.setOnPlayStateClickListener {
            player ?: return@setOnPlayStateClickListener
            if (state == IPlayer.started) {
                player?.pause()
            }
            if (state == IPlayer.paused) {
                player?.start()
            }
        }
        controlView?.setOnScreenModeClickListener {
            if (screenMode == AliScreenMode.Small) {
                enterFullScreen(true)
            } else {
                exitFullScreen(true)
            }
        }
        // onSeekStart sets seeking, which keeps CurrentPosition info from moving the bar under the
        // user's finger; the player's seek-complete callback clears it.
        controlView?.setOnSeekListener(object : ControlView.OnSeekListener {
            override fun onProgressChanged(position: Int, isChange: Boolean) {}
            override fun onSeekStart(position: Int) {
                seeking = true
            }

            override fun onSeekEnd(position: Int) {
                // While seekLocked is true the drag end is dropped, and seeking stays true because
                // no seek is issued that would clear it.
                if (seekLocked) {
                    return
                }
                //更新进度时间
                controlView?.setVideoPosition(position)
                //定位播放
                seekTo(position)
                //更新播放状态
                controlView?.setPlayState(IPlayer.started)
            }
        })
    }

    /**
     * With init true a gesture view is built and added as the top child; setGestureView passes
     * false and only rebinds listeners on the supplied view.
     */
    private fun setupGestureListeners(init: Boolean = true) {
        if(init){
            gestureView = getGestureView()
            gestureView?.let { addViewToLayout(it) }
        }

        gestureView?.show()
        //单击隐藏控制栏
        gestureView?.setOnGestureListener(object : GestureView.GestureListener {
            override fun onSingleTap() {
                // A single tap toggles the control bar between shown and a normal hide; with no
                // control bar it does nothing.
                controlView ?: return
                if (controlView!!.isShow) {
                    controlView?.hide(ViewAction.HideType.Normal)
                } else {
                    controlView?.show()
                }
            }

            override fun onDoubleTap() {
                if (playerType == TYPE_LIVE) return
                togglePlayPause()
            }

            override fun onRightVerticalDistance(downY: Float, nowY: Float) {
            }

            override fun onLeftVerticalDistance(downY: Float, nowY: Float) {
            }

            override fun onHorizontalDistance(downX: Float, nowX: Float) {
            }

            override fun onGestureEnd() {}
        })
    }

    /**
     * 播放器
     */
    private fun initPlayer() {
        // Built with the application context rather than the view's context. Auto play is on, so
        // prepare() leads straight into playback. The info and prepared listeners are wrapper
        // classes holding the view weakly.
        player = ApsaraLiveShiftPlayer(context.applicationContext)
        player!!.setAutoPlay(true)
        player!!.setOnInfoListener(PlayerInfoListener(this))
        player!!.setOnStateChangedListener(mOnStateChangedListener)
        // 注册错误监听
        player!!.setOnErrorListener { errorInfo ->
            tipsView?.hideAll()
            // The error code is passed twice, once as its int value and once as a hex string used
            // as the event text; showErrorTipView also stops the player.
            showErrorTipView(
                errorInfo.code.value,
                Integer.toHexString(errorInfo.code!!.value),
                errorInfo.msg
            )
        }

        // 注册缓冲开始事件
        player!!.setOnLoadingStatusListener(object : IPlayer.OnLoadingStatusListener {
            // Buffering shows its own tip and updates its percent. onLoadingEnd hides only the
            // buffer tip; the network loading tip is cleared elsewhere.
            override fun onLoadingBegin() {
                KLog.d(TAG, "开始加载")
                tipsView?.showBufferLoadingTipView()
            }

            override fun onLoadingProgress(percent: Int, netSpeed: Float) {
                KLog.d(TAG, "加载中")
                tipsView?.updateLoadingPercent(percent)
            }

            override fun onLoadingEnd() {
                KLog.d(TAG, "加载完成")
                tipsView?.hideBufferLoadingTipView()
            }
        })
        //回看流播放结束的回调方法
        player!!.setOnCompletionListener {
            KLog.d(TAG, "直播完成")
        }

        //注册拖动结束事件
        player!!.setOnSeekCompleteListener {
            // 更新底部状态条位置
            controlView?.seekLiveCompletion()
            // Clearing seeking here lets CurrentPosition info drive the bar again, and the network
            // loading tip shown by seekTo is hidden.
            seeking = false
            tipsView?.hideNetLoadingTipView()
        }

        //注册视频输出渲染事件
        player!!.setOnRenderingStartListener {
            // The outside rendering listener is called before the duration is logged.
            if (renderingStartListener != null) {
                renderingStartListener!!.onRenderingStart()
            }
            KLog.d(
                TAG,
                "视频开始渲染,总长度为:" + player?.getMediaInfo()?.getDuration()
            )
        }
        //播放器解析成功事件
        player!!.setOnPreparedListener(PlayerPreparedListener(this));
        //注册音视频轨道就绪事件
        player!!.setOnTrackReadyListener { mediaInfo ->
            KLog.d(
                TAG, "视频轨道准备完成,总长度为:" + mediaInfo!!.getDuration())
            // Logs only; width, height and duration are read from the player at this moment and
            // are not stored.
            KLog.d(
                TAG, "视频轨道准备完成,宽度为:" + player?.getVideoWidth() + ",高度为:" + player?.getVideoHeight())
            KLog.d(
                TAG, "视频轨道准备完成,总长度2为:" + player?.getDuration())
        }

        //注册拖动直播流播放位置事件完成事件
        player!!.setOnSeekLiveCompletionListener { position ->
            listener?.onSeekLiveCompletion(position)
        }

        //注册回看流播放进度更新事件
        player!!.setOnTimeShiftUpdaterListener(mTimeShiftUpdaterListener)
    }

    /**
     * 处理播放器信息
     *
     * @param infoBean
     */
    private fun handleInfo(infoBean: InfoBean) {
        // AutoPlayStart marks the bar as playing and clears an error tip. BufferedPosition and
        // CurrentPosition update the stored values, and the outside info listener receives every
        // code after this.
        if (infoBean.code == InfoCode.AutoPlayStart) {
            controlView?.setPlayState(IPlayer.started)
            tipsView?.hideErrorTipView()
        } else if (infoBean.code == InfoCode.BufferedPosition) {
            // 当前缓冲位置
            this.bufferPosition = infoBean.extraValue
            // 获取缓冲进度
            controlView?.setVideoBufferPosition(this.bufferPosition.toInt())
        } else if (infoBean.code == InfoCode.CurrentPosition) {
            // 更新进度时间
            // 当前视频播放位置
            this.progress = infoBean.extraValue
            // 启用控制栏其它控件
            controlView?.setOtherEnable(true)
            // The stored progress is updated every time, but the bar moves only when no seek is
            // running and the state is started. This keeps a drag or a paused view from being
            // overwritten.
            if (controlView != null) {
                if (!seeking && state == IPlayer.started) {
                    KLog.d(TAG, "进度更新:${this.progress}")
                    controlView?.setVideoPosition(this.progress.toInt())
                }
            }
        }
        // 通知外部信息监听
        if (infoListener != null) {
            infoListener!!.onInfo(infoBean)
        }
    }

    /**
     * PlayerInfoListener
     */
    private class PlayerInfoListener(view: AliyunLiveShiftPlayerView) :
        IPlayer.OnInfoListener {
        private val viewReference: WeakReference<AliyunLiveShiftPlayerView>

        init {
            viewReference = WeakReference(view)
        }

        /**
         * Drops the event once the view has been collected, so the player never holds the view
         * strongly.
         */
        override fun onInfo(infoBean: InfoBean) {
            val view = viewReference.get()

            if (view != null) {
                view.handleInfo(infoBean)
            }
        }
    }

    /**
     * PlayerPreparedListener
     */
    private class PlayerPreparedListener(view: AliyunLiveShiftPlayerView) :
        IPlayer.OnPreparedListener {
        private val viewReference: WeakReference<AliyunLiveShiftPlayerView>

        init {
            viewReference = WeakReference(view)
        }

        /**
         * Same weak-reference pattern as PlayerInfoListener, forwarding to handlePrepared.
         */
        override fun onPrepared() {
            val view = viewReference.get()

            if (view != null) {
                view.handlePrepared()
            }
        }
    }


    /**
     * Passes the player's media info to the control bar, shows the gesture view and clears both
     * loading tips, so a prepare that never reaches started still removes its spinner.
     */
    private fun handlePrepared() {
        // 解析成功后更新MediaInfo
        controlView?.setMediaInfo(player?.mediaInfo, "FD")
        KLog.d(
            TAG,
            "视频准备完成,总长度为:" + player?.getMediaInfo()?.getDuration()
        )
        gestureView?.show()
        tipsView?.hideNetLoadingTipView()
        tipsView?.hideBufferLoadingTipView()
    }

    /**
     * 监听网络状态
     */
    private fun initNetWatchdog() {
        // Starts watching as soon as the view is built; destroy() is the only place that stops it.
        netWatchdog = NetWatchdog(context)
        netWatchdog!!.setNetChangeListener(NetWatchdogListener(this))
        netWatchdog!!.startWatch()
    }


    /**
     * Removing message 0 first means at most one tick is pending, however often time-shift
     * callbacks arrive; the delay is 1000 ms.
     */
    private fun startProgressUpdate() {
        progressHandler.removeMessages(0)
        progressHandler.sendEmptyMessageDelayed(0, 1 * 1000.toLong())
    }


    private fun cancelProgressUpdate() {
        progressHandler.removeMessages(0)
    }

    /**
     * Started goes through pause(). Paused, prepared and stopped call player.start() directly, and
     * any other state, such as idle, error or completion, is ignored.
     */
    internal fun togglePlayPause() {
        if (state == IPlayer.started) {
            pause()
        } else if (state == IPlayer.paused || state == IPlayer.prepared || state == IPlayer.stopped) {
            player?.start()
        }
    }

    /**
     * The bar range starts at the window start and ends at rangeEnd. rangeEnd is pushed forward
     * once the live time comes within 5% of the window width of it. Example: start 1000, end 2000,
     * liveTime 1950, rangeEnd -1 gives -1951 < 50, so rangeEnd becomes 1950 + 100 = 2050. At
     * liveTime 2000 the gap 50 is not below 50, so nothing changes; at 2001 it becomes 2101.
     */
    internal fun updateTimeShift(timeStart: Long, timeEnd: Long) {
        // A null player ends the method before startProgressUpdate, which also ends the one-second
        // tick loop.
        player ?: return

        // liveTime comes from the player, not from the callback argument, so ticks between
        // callbacks still advance it.
        this.liveTime = player!!.getCurrentLiveTime()
        this.currentTime = player!!.getCurrentTime()
        this.shiftEndTime = timeEnd
        this.shiftStartTime = timeStart

        //进度接近范围末端时，延长范围结束时间
        if (rangeEnd - liveTime < (shiftEndTime - shiftStartTime) * 0.05) {
            val rangeEndTime = (timeEnd - timeStart).toDouble()
            this.rangeEnd = (this.liveTime + rangeEndTime * 0.1).toLong()
        }

        controlView?.setPlayProgress(currentTime)
        controlView?.setLiveTime(this.liveTime)
        controlView?.updateRange(shiftStartTime, rangeEnd)
        startProgressUpdate()
    }

    private fun addControlView() {
        controlView = getControlView()
        controlView?.let { addViewToLayout(it) }
    }

    /**
     * Each child fills the whole layout, so views overlap and the order of addView sets which one
     * receives touches first.
     */
    fun addViewToLayout(view: View) {
        val layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        addView(view, layoutParams)
    }

    private fun addTipsView() {
        tipsView = getTipsView()
        tipsView?.let { addViewToLayout(it) }
    }

    /**
     * 返回到wifi
     */
    protected fun onReturnToWifi() {
    }

    /**
     * 无网络
     */
    protected fun showNoNetworkToast() {
        // Shown by NetWatchdogListener on disconnect; playback itself is not stopped here.
        XToast.show(context, "当前无网络", null);
    }

    /**
     * 切换到4G网络
     */
    protected fun showDataNetworkToast() {
        // Shown on a switch from Wi-Fi to mobile data; playback continues.
        XToast.show(context, "当前正在使用数据网络，请注意流量哦~", null);
    }


    fun getProgress(): Long {
        return progress
    }

    fun getState(): Int {
        return state
    }

    /**
     * Used only for the state-change log; values not listed map to an empty string.
     */
    private fun getStateName(status: Int): String {
        return when (status) {
            IPlayer.idle -> "idle"
            IPlayer.initalized -> "initalized"
            IPlayer.prepared -> "prepared"
            IPlayer.started -> "started"
            IPlayer.paused -> "paused"
            IPlayer.stopped -> "stopped"
            IPlayer.error -> "error"
            IPlayer.completion -> "completion"
            IPlayer.unknow -> "known"
            else -> ""
        }
    }

    /**
     * 显示错误提示页
     *
     * @param errorCode int
     * @param errorEvent String?
     * @param errorMsg String?
     */
    fun showErrorTipView(errorCode: Int, errorEvent: String?, errorMsg: String?) {
        // Stops the player and cancels ticks before showing the tip, so the control bar ends up
        // hidden and marked paused.
        stop()
        KLog.e(TAG, errorMsg, false)
        controlView?.setPlayState(IPlayer.paused)
        controlView?.hide(ViewAction.HideType.End)
        tipsView?.showErrorTipView(
            errorCode,
            errorEvent,
            errorMsg
        )
    }

    /**
     * 销毁
     */
    fun destroy() {
        // Ticks are cancelled before the player is released because the player field is not
        // cleared, and a queued tick would otherwise call into the released player.
        cancelProgressUpdate()
        player?.stop()
        player?.release()
        netWatchdog?.stopWatch()
    }

    fun reset() {
        controlView?.reset()
        gestureView?.reset()
    }

    /**
     * Marks the view as customized and binds retry and stop handling to it. The view is not added
     * to the layout, and the tips view added during init stays in place.
     */
    fun setTipsView(tipsView: TipsView) {
        this.tipsView = tipsView
        tipsViewCustomized = true
        setupTipsListeners(false)
    }

    /**
     * With init true a tips view is built and added; setTipsView passes false so only the listener
     * is attached.
     */
    private fun setupTipsListeners(init: Boolean = true) {
        if (init) {
            addTipsView()
        }
        tipsView?.setOnTipClickListener(object : TipsView.OnTipClickListener {
            override fun onRetryPlay(errorCode: Int) {
                tipsView?.hideAll()
                if (player == null) return
                // With no URL yet, retry only stops; otherwise it prepares the last URL again from
                // the start.
                if (url.isEmpty()) {
                    stop()
                } else {
                    prepare(url)
                }
            }

            override fun onStopPlay() {
                tipsView?.hideAll()
                // Stops playback and then finishes the Activity when the view's context is one.
                stop()
                val activity = context
                if (activity is Activity) {
                    activity.finish()
                }
            }

            override fun onContinuePlay() {
                tipsView?.hideAll()
                // Only turns auto play on; no start call is made here.
                player?.setAutoPlay(true)
            }

            override fun onReplay() {
            }

            override fun onWait() {
            }

            override fun onRefreshToken() {
            }

            override fun onExit() {
            }
        })
    }

    private fun initSurfaceView() {
        surfaceView = SurfaceView(context)
        surfaceView?.let { addViewToLayout(it) }
        surfaceView?.holder?.addCallback(object : SurfaceHolder.Callback {
            // The player draws only once a surface exists. A size change triggers a redraw, and
            // destruction detaches the surface so the player stops drawing to it.
            override fun surfaceCreated(holder: SurfaceHolder) {
                player?.setDisplay(holder)
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, w: Int, h: Int) {
                player?.redraw()
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                player?.setSurface(null)
            }
        })
    }


    /**
     * 准备播放
     */
    fun prepare(url: String) {
        // The network loading tip stays until state reaches started or handlePrepared runs. A new
        // LiveShift is built on each call, and the URL is kept for retry and replay.
        tipsView?.showNetLoadingTipView()
        // 更换数据源
        liveShift = LiveShift()
        this.liveShift?.setUrl(url)
        this.url = url

        player?.setAutoPlay(true)

        player?.setDataSource(this.liveShift)
        // 准备异步操作
        player?.prepare()
    }


    /**
     * 开始播放
     */
    fun start() {
        // Only resumes from paused; to start from prepared or stopped use togglePlayPause or
        // prepare.
        if (state == IPlayer.paused) {
            player?.start()
        }
    }

    /**
     * 暂停
     */
    fun pause() {
        if (state == IPlayer.started) {
            player?.pause()
        }
    }

    /**
     * 重试，从初始化开始播放
     */
    fun replay() {
        // Always stops first; an empty URL leaves the player stopped, otherwise playback restarts
        // through prepare.
        stop()
        if (url.isEmpty()) {
            stop()
        } else {
            prepare(url)
        }
    }

    /**
     * 停止播放器
     */
    fun stop() {
        // 取消进度更新
        cancelProgressUpdate()
        // Ticks are cancelled first so the bar is not refreshed while the player is stopped.
        player?.stop()
    }


    /**
     * 定位播放
     */
    fun seekTo(position: Int) {
        // Sets seeking so position info does not move the bar, and shows a loading tip. The
        // seek-complete callback clears both. The Int position is widened to Long, and playback is
        // started right after the accurate seek without waiting for it to finish.
        if (player == null) {
            return
        }
        //更新状态
        this.seeking = true
        //显示加载中
        tipsView?.showNetLoadingTipView()
        //定位播放
        player?.seekTo(position.toLong(), IPlayer.SeekMode.Accurate)
        //继续播放
        player?.start()
        //更新播放状态
        controlView?.setPlayState(IPlayer.started)
    }


    /**
     * 外部定制自定义视图
     */
    fun setControlView(controlView: ControlView) {
        // Listeners move to the supplied bar, but it is not added to the layout; the default bar
        // added during init remains a child.
        this.controlViewCustomized = true
        this.controlView = controlView
        setupControlListeners(false)
    }

    fun setGestureView(gestureView: GestureView) {
        gestureViewCustomized = true
        this.gestureView = gestureView
        setupGestureListeners(false)
    }

    /**
     * Only stored; no code here reads this flag.
     */
    fun shouldControlAddInView(controlViewAddInView: Boolean) {
        this.controlViewAddInView = controlViewAddInView
    }

    fun shouldTipsViewAddInView(tipsViewAddInView: Boolean) {
        this.tipsViewAddInView = tipsViewAddInView
    }

    /**
     * 设置播放器类型
     */
    fun setType(type: Int) {
        // Read only by the double-tap handler.
        this.playerType = type
    }

    /**
     * 外部状态改变的监听
     */
    fun setOutOnStateChangedListener(listener: IPlayer.OnStateChangedListener) {
        this.stateChangedListener = listener
    }

    /**
     * 外部渲染开始监听
     */
    fun setOutOnRenderingStartListener(listener: IPlayer.OnRenderingStartListener) {
        this.renderingStartListener = listener
    }

    /**
     * 外部信息监听
     */
    fun setOnInfoListener(onInfoListener: IPlayer.OnInfoListener) {
        this.infoListener = onInfoListener
    }


    /**
     * Each network event is forwarded to the view only while the weak reference still resolves;
     * otherwise it is dropped.
     */
    class NetWatchdogListener(view: AliyunLiveShiftPlayerView) : NetWatchdog.NetChangeListener {
        private val viewReference: WeakReference<AliyunLiveShiftPlayerView>

        init {
            viewReference = WeakReference(view)
        }

        override fun onWifiTo4G() {
            val view = viewReference.get()
            if (view != null) {
                view.showDataNetworkToast()
            }
        }

        override fun on4GToWifi() {
            val view = viewReference.get()
            if (view != null) {
                // onReturnToWifi has an empty body, so returning to Wi-Fi has no visible effect.
                view.onReturnToWifi()
            }
        }

        override fun onNetDisconnected() {
            val view = viewReference.get()
            if (view != null) {
                view.showNoNetworkToast()
            }
        }
    }
}
