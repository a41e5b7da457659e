/*
 * Runs a landscape live-class room that plays either a live stream or a recorded playback, with
 * chat, quizzes, timers and notices. onCreate fetches room info, resolveRoomState picks roomState
 * from recordUrl and pullStreamType, the live path fetches a token first, and both paths go
 * through loadViewConfig and applyLiveConfig into startVideo. In live mode a 5 s heartbeat timer
 * reports presence and, while waitingLiveStart is true, re-polls room info so
 * refreshRoomState/handleRoomInfo can start the stream once the anchor pushes. roomInfo,
 * roomToken, roomState and waitingLiveStart are shared by all these steps, and failed fetches
 * retry twice before showing an error view.
 */
package com.syvatro.live.control.curriculum.live.liveroom

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.xiao.lib_alivideoview.business.preference.AliVideoPreference
import com.xiao.lib_alivideoview.util.AliScreenMode
import com.xiao.lib_alivideoview.view.interfaces.ViewAction
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.glide.GlideLoader
import com.synolor.common.network.bean.request.live.HeartBeat
import com.synolor.common.network.bean.response.curriculum.live.detail.LiveVideoConfig
import com.synolor.common.network.bean.response.curriculum.live.room.LiveQuestionBO
import com.synolor.common.network.bean.response.curriculum.live.room.LiveRoomInfo
import com.synolor.common.network.bean.response.curriculum.live.room.LiveRoomToken
import com.synolor.common.network.bean.response.curriculum.live.room.rtm.RTMNoticeBO
import com.synolor.common.network.bean.response.curriculum.live.room.rtm.channel.attrs.RTMChannelTimerAttrBO
import com.synolor.common.network.retrofit.BaseSubscriber
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.statistics.XiaoTrackingSdk
import com.synolor.common.util.CommonLoadingDialog
import com.synolor.common.util.FlagUtil
import com.synolor.common.util.KLog
import com.synolor.common.util.XToast
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.util.KeyBoardUtil
import com.synolor.framework.util.KeyBoradJudge
import com.synolor.framework.util.ViewUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.curriculum.live.liveroom.model.IChatRoomModel
import com.syvatro.live.control.curriculum.live.liveroom.model.LiveChatRoomModel
import com.syvatro.live.control.curriculum.live.liveroom.model.PlaybackChatRoomModel
import com.syvatro.live.control.curriculum.live.view.BigClassLiveControlView
import com.syvatro.live.control.curriculum.live.view.BigClassLiveView
import com.syvatro.live.control.curriculum.live.view.ChatInputView
import com.syvatro.live.control.curriculum.live.view.QuestionAnswerView
import com.syvatro.live.control.curriculum.live.view.QuestionResultDialog
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_live_video.*
import org.json.JSONObject
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * Receives onRenderingStart and onStateChanged from mLive, which registers this activity in
 * setViewListeners.
 */
@Route(path = "/app/liveRoom")
class LiveVideoActivity : CommonActivity(), BigClassLiveView.OnVideoStateChangedListener {
    companion object {
        /**
         * Compared in saveLiveRecord with mLive.getProgress(): a progress of 4000 is saved as "0",
         * while 12000 is saved as "12000".
         */
        const val TIME_CAN_START_REMEMBER = 5 * 1000
        /**
         * resolveRoomState maps pullStreamType 0 to ROOM_STATE_LIVE, 1 to ROOM_STATE_RTS_LIVE and
         * any other value to ROOM_STATE_UNKNOW, while a non-empty recordUrl always gives
         * ROOM_STATE_RECORD.
         */
        const val ROOM_STATE_LIVE = 0
        const val ROOM_STATE_RECORD = 1
        const val ROOM_STATE_RTS_LIVE = 2
        const val ROOM_STATE_UNKNOW = -1

        /**
         * The extra keys must match the ones the lazy properties read back. Any key left out falls
         * back to "", -1 or 0.
         */
        fun start(context: Context, classId: String, courseId: String, courseNum: Int, mainClassId: Int, contractProductId: String) {
            val intent = Intent(context, LiveVideoActivity::class.java)
            intent.putExtra("classId", classId)
            intent.putExtra("courseId", courseId)
            intent.putExtra("courseNum", courseNum)
            intent.putExtra("mainClassId", mainClassId)
            intent.putExtra("contractProductId", contractProductId)
            context.startActivity(intent)
        }
    }

    init {
        // Runs when the instance is constructed, before onCreate, so the native library is loaded
        // before any player view is prepared.
        System.loadLibrary("RtsSDK")
    }

    private val classId by lazy { intent.getStringExtra("classId") ?: "" }
    private val courseId by lazy { intent.getStringExtra("courseId") ?: "" }
    /**
     * The -1 default is passed unchanged to the room-info and playback requests.
     */
    private val courseNum by lazy { intent.getIntExtra("courseNum", -1) }
    private val mainClassId by lazy { intent.getIntExtra("mainClassId", 0) }
    private val contractProductId by lazy { intent.getStringExtra("contractProductId") ?: "" }
    /**
     * Replaced by every successful fetchLiveRoomInfo and pollRoomInfo, so later decisions always
     * read the newest server state.
     */
    private var roomInfo: LiveRoomInfo? = null
    /**
     * Set only on the live path in fetchLiveToken. While it is null, sendHeartBeat sends nothing,
     * so record mode sends no heartbeats.
     */
    private var roomToken: LiveRoomToken? = null
    /**
     * Passed to chatRoomModel.onStop in onPause, so the chat model can tell leaving the room apart
     * from going to the background.
     */
    private var backPressed = false
    /**
     * startLive does nothing while this is true, so a stream is never prepared behind a paused
     * activity.
     */
    private var paused = false
    /**
     * Null means no timer is running. The delayed beat also checks it, so a beat that was already
     * posted is dropped after cancelHeartBeatTimer.
     */
    private var heartBeatTimer: Disposable? = null
    /**
     * Only one heartbeat request is tracked: sendHeartBeat unsubscribes the previous one before it
     * starts a new one.
     */
    private var heartBeatSubscriber: BaseSubscriber<Any>? = null
    private var chatRoomModel: LiveChatRoomModel? = null
    private var playbackChatRoomModel: PlaybackChatRoomModel? = null
    private var roomState = ROOM_STATE_LIVE
    private val infoAdapter = RoomInfoAdapter()
    /**
     * While true, each heartbeat tick also calls pollRoomInfo. startLive clears it, and
     * seekToRecordPosition sets it again in live modes after the first frame renders, so polling
     * resumes.
     */
    private var waitingLiveStart = true
    /**
     * Both counters allow two retries each and are reset together by showLoadError.
     */
    private var roomInfoRetryCount = 0
    private var identityRetryCount = 0
    private var showInput = false
    /**
     * Time of the last accepted chat send. Rejected sends leave it unchanged.
     */
    private var lastChatSendTime = 0L
    /**
     * Bottom edge of the visible window frame as last seen by the keyboard listener.
     */
    private var lastVisibleBottom = 0
    /**
     * Makes the first onResume, which follows onCreate, skip chatRoomModel.onResumed.
     */
    private var skipNextResume = true
    /**
     * Latched to the first positive overlap that is measured and never reset afterwards. After
     * that it only gates the animation.
     */
    private var inputKeyboardHeight = 0
    private var playbackLoaded = false
    /**
     * Set when the playback reaches its end in showLiveEnded, so onDestroy does not overwrite the
     * "0" position saved there.
     */
    private var recordEnded = false
    /**
     * The dialog and its listener are created together and cleared together, either when the
     * dialog is closed or when a new question is shown.
     */
    private var questionResultDialog: QuestionResultDialog? = null
    private var resultDialogListener: QuestionResultDialog.Listener? = null
    private var answerListener: QuestionAnswerView.Listener? = null
    private var loadingDialog: CommonLoadingDialog? = null
    /**
     * Only the first window focus schedules the automatic hide of the control view.
     */
    private var windowFocusHandled = false
    /**
     * Rebuilt by setupKeyboardJudge each time the system bars change, and the old instance is
     * cleared first.
     */
    private var keyBoardJudge: KeyBoradJudge? = null
    override fun getContentViewId(): Int = R.layout.activity_live_video
    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun getStatisticTag(): String = "LiveVideoActivity"

    override fun isContentFillStatusbar(): Boolean = true

    override fun isCutoutEnable(): Boolean = true

    override fun hasFragment(): Boolean = false
    /**
     * Wires the view callbacks. All network-driven work starts from onCreate, not from here.
     */
    override fun setViewListeners() {
        mLive.setOnVideoStateChangedListener(this)
        mLoadingErrorView.setOnClickListener(object: OnSingleClickListener(){
            override fun onSingleClick(v: View?) {
                mLiveControlView.onClickState()
            }
        })
        // Restarts the whole chain from room info. The retry counters were already reset by
        // showLoadError.
        mLoadingActionBtn.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                fetchLiveRoomInfo()
            }
        })
        // A tap outside the input closes it only while it is open.
        mInputClickView.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                if (showInput) {
                    showInput = false
                    resetInputState()
                }
            }
        })
        // Empty messages are rejected, and sends closer than 2000 ms apart are refused. For
        // example, after a send at 10000, a send at 11500 (1500 ms later) is refused and one at
        // 12001 is accepted.
        mChatInputView.setOnSendClickListener(object : ChatInputView.OnSendClickListener {
            override fun message(msg: String) {
                if (msg.isEmpty()) {
                    XToast.show(this@LiveVideoActivity, "发送内容不能为空", null)
                    return
                }
                val now = System.currentTimeMillis()
                if (now - lastChatSendTime > 2000L) {
                    lastChatSendTime = now
                    sendChatMessage(msg)
                    resetInputState()
                } else {
                    XToast.show(this@LiveVideoActivity, "你发言过于频繁，请稍等一下再发言", null)
                }
            }
        })
        mChatInputView.setOnCloseClickListener(object : ChatInputView.OnCloseClickListener {
            override fun onClose() {
                resetInputState()
                KeyBoardUtil.hideKeyboard(this@LiveVideoActivity)
            }
        })
        mLive.setOnSendClickListener(object : BigClassLiveView.OnSendClickListener {
            override fun click() {
                // Opens the input only when it is closed and the control view is hidden; otherwise
                // the tap toggles the control view. The 50 ms delay lets the container that was
                // just made visible lay out before focus and the keyboard are requested.
                if (!showInput && !mLiveControlView.isShow) {
                    showSystemBars()
                    showInput = true
                    mLiveControlView.setShowInputState(showInput)
                    setupKeyboardJudge()
                    mInputContainer.visible()
                    val inputEditText = mChatInputView.getEditText()
                    inputEditText.postDelayed({
                        if (inputEditText.requestFocus()) {
                            KeyBoardUtil.showKeyboard(this@LiveVideoActivity, inputEditText)
                        }
                    }, 50)
                } else {
                    mLiveControlView.onClickState()
                }
            }
        })
        mLive.setOnToRecordListener(object : BigClassLiveView.OnToRecordListener {
            // Stops heartbeats and reruns the room-info fetch. With a non-empty recordUrl,
            // resolveRoomState then switches to record mode.
            override fun onRecord() {
                cancelHeartBeatTimer()
                showLoading()
                infoAdapter.addInfo("正在获取信息...")
                fetchLiveRoomInfo()
            }
        })
        mLive.setOnClickChatMaskListener(object : BigClassLiveView.OnClickChatMaskListener {
            override fun onClick() {}
        })
        mLive.setShouldShowControlViewListener(object : BigClassLiveView.ShouldShowControlView {
            override fun show() {
                mLiveControlView.onClickState()
            }
        })
        mLive.setOnShowTipsListener(object : BigClassLiveView.OnShowTipsListener {
            override fun onShow() {
                mLiveWidgetView.onTipsShow()
            }

            override fun onHide() {
                mLiveWidgetView.onTipsHide()
            }
        })
        // Showing or hiding the bars changes the window's fullscreen flag, so the keyboard judge
        // is rebuilt against the new window state.
        mLiveControlView.setOnControlViewShowListener(object : BigClassLiveControlView.OnControlViewShowListener {
            override fun show() {
                showSystemBars()
                setupKeyboardJudge()
            }

            override fun hide() {
                hideSystemBars()
                setupKeyboardJudge()
            }
        })
        mLiveControlView.setOnBackClickListener(object : BigClassLiveControlView.OnBigBackClickListener {
            override fun onBackClick() {
                backPressed = true
            }
        })
        // While the view is locked, the seek bar is hidden so playback position cannot be changed.
        mLiveControlView.setLockListener(object : BigClassLiveControlView.OnLockListener {
            override fun lock(isLock: Boolean) {
                if (isLock) {
                    mLiveControlView.hideSeekBar()
                } else {
                    mLiveControlView.showSeekBar()
                }
            }
        })

    }

    /**
     * Cleanup order matters. The position is saved while mLive still has progress, then the
     * players and chat models are released. The final state-3 beat goes out only when both
     * roomInfo and roomToken exist, and the timer is cancelled last.
     */
    override fun onDestroy() {
        super.onDestroy()
        XiaoTrackingSdk.track("Live_room_Quit", pageParams())
        // The position is saved before the video views are destroyed, because saveLiveRecord reads
        // mLive.getProgress().
        if (roomState == ROOM_STATE_RECORD && !recordEnded) {
            saveLiveRecord()
        }
        mLive.getLiveVideoView()?.destroy()
        mLive.getRecordVideoView()?.onDestroy()
        chatRoomModel?.destroy()
        playbackChatRoomModel?.destroy()
        mLiveWidgetView.onDestroy()
        heartBeatSubscriber?.let { KRetrofit.unsubscriber(it) }
        sendHeartBeat(3)
        cancelHeartBeatTimer()
    }

    /**
     * Posted so the insets reach the control view after it has been laid out.
     */
    override fun onCutOutSafeInsetsGot(
        safeInsetLeft: Int,
        safeInsetTop: Int,
        safeInsetRight: Int,
        safeInsetBottom: Int
    ) {
        super.onCutOutSafeInsetsGot(safeInsetLeft, safeInsetTop, safeInsetRight, safeInsetBottom)
        mLiveControlView.post {
            mLiveControlView.setCutOut(
                safeInsetLeft,
                safeInsetTop,
                safeInsetRight,
                safeInsetBottom
            )
        }
    }


    /**
     * Only the first focus gain hides the control view, 1 s later. Later focus changes leave it
     * alone.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            if (!windowFocusHandled) {
                windowFocusHandled = true
                mLiveControlView.postDelayed({
                    mLiveControlView.hide(ViewAction.HideType.Normal)
                }, 1000)
            }
        }
    }

    /**
     * Marking paused blocks startLive from a poll that lands while in the background. The live
     * player is stopped, the record player is paused, and the keyboard is hidden.
     */
    override fun onPause() {
        super.onPause()
        paused = true
        postResetFocus()
        mLive.getLiveVideoView()?.stop()
        mLive.getRecordVideoView()?.pause()
        chatRoomModel?.onStop(backPressed)
    }

    /**
     * Replays mLive with the current roomInfo whether or not a token exists. This does nothing
     * before the first room info arrives.
     */
    override fun onResume() {
        super.onResume()
        paused = false
        roomInfo?.let {
            roomToken?.let {
                mLive.replay(roomInfo!!)
            } ?: let {
                mLive.replay(roomInfo!!)
            }
        }
        // The first resume after onCreate returns here, so the chat model is only told about later
        // resumes.
        if (skipNextResume) {
            skipNextResume = false
            return
        }
        chatRoomModel?.onResumed()
    }


    /**
     * Called on the first rendered frame. Record mode clears recordEnded and logs playback, and
     * every mode hides the camera mask and then restores the saved position or re-arms polling.
     */
    override fun onRenderingStart() {
        KLog.d("VideoInfo", "开始渲染第一帧")
        if (roomState == ROOM_STATE_RECORD) {
            recordEnded = false
            XiaoTrackingSdk.track("Playback_video", pageParams())
        }
        mLive.hideCameraMask()
        mLive.showTips()
        seekToRecordPosition()
    }

    /**
     * State 7 shows the reload tips through showErrorView, and state 6 runs showLiveEnded. Other
     * values are only logged.
     */
    override fun onStateChanged(state: Int) {
        KLog.d("VideoInfo", "状态改变，新状态为$state")
        if (state == 7) {
            showErrorView()
        }
        if (state == 6) {
            showLiveEnded()
        }
    }

    override fun onBackPressed() {
        // Set before super so the onPause that follows passes true to the chat model.
        backPressed = true
        super.onBackPressed()
    }

    /**
     * The loading view and landscape mode are set up before the first fetch, and its progress
     * lines are appended to infoAdapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showLoading()
        initOrientation()
        infoAdapter.addInfo("正在获取信息...")
        fetchLiveRoomInfo()
        XiaoTrackingSdk.track("Live_room_View", pageParams())
    }

    override fun initializeViews() {
        // Keeps the screen on for the whole room, and hands the control, gesture and speed views
        // to mLive before any playback starts.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mLive.setControlView(mLiveControlView)
        mLive.setGestureView(mLiveGestureView)
        mLive.setSpeedView(mLiveSpeedView)
        mInfoRv.adapter = infoAdapter
        mInfoRv.layoutManager = LinearLayoutManager(this)
        GlideLoader.get(this).displayImage(this, R.drawable.live_videosource_loading_bg, mLoadingErrorBackground, GlideLoader.DEFAULT_OPTIONS_RESOURCE)
    }

    /**
     * Record mode prepares playback and shows the seek bar, lock and type 1. Live modes send a
     * state-1 heartbeat, enter the room and use type 0. Gestures are disabled in both cases, and
     * setViews runs after the choice.
     */
    fun startVideo() {
        if (roomState == ROOM_STATE_RECORD) {
            mLive.setPlayView(ROOM_STATE_RECORD)
            prepareRecordPlayback()
            mLive.hideChatBtn()
            mLiveControlView.showSeekBar()
            mLiveControlView.showLockView()
            mLive.setType(1)
            mLiveGestureView.enableGesture(false)
        } else {
            mLive.setPlayView(roomState)
            sendHeartBeat(1)
            enterLiveRoom()
            mLiveControlView.hideSeekBar()
            mLiveControlView.hideLockView()
            mLive.setType(0)
            mLiveGestureView.enableGesture(false)
        }
        mLive.setViews()
    }


    /**
     * Starts the heartbeat timer first, then acts at once on the roomInfo already loaded instead
     * of waiting for the first tick.
     */
    private fun enterLiveRoom() {
        infoAdapter.addInfo("正在进入直播间...")
        startHeartBeatTimer()
        refreshRoomState()
    }

    /**
     * Calls prepare only when the record player's state is anything but 3, and only once roomInfo
     * is set.
     */
    private fun prepareRecordPlayback() {
        infoAdapter.addInfo("正在进入回放...")
        if (mLive.getRecordVideoView()?.playerState != 3) {
            hideLoading()
            mLive.showTips()
            roomInfo?.let {
                mLive.prepare(roomInfo!!, roomState)
            }
        }
    }

    /**
     * Looks up the saved position by liveId. For example, "90000" seeks to 90000, while "0", a
     * missing key or an unparsable value leaves position 0 and no seek happens. In live modes it
     * sets waitingLiveStart again so the heartbeat resumes polling.
     */
    private fun seekToRecordPosition() {
        hideLoading()
        if (roomState == ROOM_STATE_RECORD) {
            val map = AliVideoPreference.getLiveVideoRecord(this) ?: HashMap()
            val key = recordKey()
            if (map.containsKey(key)) {
                var position = 0
                try {
                    position = Integer.parseInt(map[key] ?: "")
                } catch (e: Exception) {

                }
                if (position > 0) {
                    mLive.getRecordVideoView()?.seekTo(position)
                }
            }
        } else if (roomState == ROOM_STATE_LIVE || roomState == ROOM_STATE_RTS_LIVE) {
            waitingLiveStart = true
        }
    }

    private fun sendChatMessage(msg: String) {
        KLog.d("VideoInfo", "发送消息：$msg")
        chatRoomModel?.sendChatMessage(msg)
    }

    /**
     * Empty when roomInfo or liveId is null, and saveLiveRecord and showLiveEnded then skip
     * storing.
     */
    private fun recordKey(): String = roomInfo?.liveId?.toString() ?: ""

    /**
     * Needs both roomInfo and roomToken. In this file, state 1 is sent when live video starts, 2
     * on each timer beat and 3 from onDestroy.
     */
    private fun sendHeartBeat(state: Int) {
        roomInfo?.let { info ->
            roomToken?.let { token ->
                val heartBeat = HeartBeat(
                    state,
                    info.channelName,
                    info.liveId,
                    token.liveUid,
                    AccountManager.getInstance().loginPhone,
                    info.onlineCourseId
                )
                heartBeatSubscriber?.let { KRetrofit.unsubscriber(it) }
                heartBeatSubscriber = KRetrofit.subscriber(
                    KRetrofit.getInstance().newXiaoHttpsService.liveCurriculumApi.heartBeat(heartBeat)
                )
            }
        }
    }

    private fun startHeartBeatTimer() {
        // Cancelling first guarantees at most one interval runs. Flowable.interval emits from 0,
        // so the log prints i + 1 as the beat count.
        cancelHeartBeatTimer()
        heartBeatTimer = Flowable.interval(5, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { i ->
                // Random delay up to one second before each beat
                val delay = Math.random() * 1000
                // Each beat runs 0 to 999 ms after its 5 s tick, so consecutive beats land between
                // 4 and 6 s apart. Disposing the timer stops new ticks, and a beat already posted
                // to mLive is then skipped.
                mLive.postDelayed({
                    if (isDestroyed || heartBeatTimer == null) return@postDelayed
                    KLog.d("VideoInfo", "已发生心跳次数:${i + 1},延迟了${delay}毫秒")
                    sendHeartBeat(2)
                    // Room info is polled only while the live start is still awaited.
                    if (waitingLiveStart) {
                        pollRoomInfo()
                    }
                }, delay.toLong())
            }
    }

    /**
     * Uses the same request as fetchLiveRoomInfo but feeds handleRoomInfo instead of
     * resolveRoomState, so roomState is not recomputed. Failures are ignored, and the next tick
     * tries again.
     */
    private fun pollRoomInfo() {
        KRetrofit.subscriberNew(
            KRetrofit.getInstance().newXiaoHttpsService.liveCurriculumApi.getLiveRoomInfo(classId, courseNum, mainClassId),
            object : BaseNewSubscriber<LiveRoomInfo>() {
                override fun onNewSuccess(data: LiveRoomInfo?) {
                    data?.let {
                        KLog.d("VideoInfoHeart", "\n轮询结果返回 \nanchorOnlineStatus:${data.anchorOnlineStatus}" +
                                "\nanchorPushStatus:${data.anchorPushStatus}\nstatus:${data.status}")
                        roomInfo = data
                        handleRoomInfo()
                    }
                }

                override fun onNewFailed(errCode: Int, msg: String, data: LiveRoomInfo?, hasShowToast: Boolean) {}
            }
        )
    }

    /**
     * Safe to call repeatedly. Nulling the field also makes beats that were already posted drop
     * out.
     */
    private fun cancelHeartBeatTimer() {
        heartBeatTimer?.dispose()
        heartBeatTimer = null
    }

    /**
     * Every tracking event in this activity carries the same page_code.
     */
    private fun pageParams(): JSONObject {
        return JSONObject().apply {
            put("page_code", "Live_room")
        }
    }

    /**
     * A missing roomInfo is treated as a room-info failure. A failed request or null token goes
     * through onIdentityFailed, and a token leads on to loadViewConfig.
     */
    private fun fetchLiveToken() {
        roomInfo?.let {
            addRetrofitSubscriber(KRetrofit.subscriberNew(
                KRetrofit.getInstance().newXiaoHttpsService.liveCurriculumApi.getLiveToken(it.liveId),
                object : BaseNewSubscriber<LiveRoomToken>() {
                    override fun onNewFailed(errCode: Int, msg: String, data: LiveRoomToken?, hasShowToast: Boolean) {
                        onIdentityFailed()
                    }

                    override fun onNewSuccess(data: LiveRoomToken?) {
                        data?.let {
                            infoAdapter.addInfo("身份信息获取成功")
                            roomToken = data
                            loadViewConfig()
                        } ?: let {
                            onIdentityFailed()
                        }
                    }
                }
            ))
        } ?: let {
            onRoomInfoFailed()
        }
    }

    /**
     * Hides any earlier error before requesting. A success stores the info, sets the title and
     * resolves the room state, while a failure or null body counts against roomInfoRetryCount.
     */
    private fun fetchLiveRoomInfo() {
        mLive.showTips()
        hideLoadError()
        addRetrofitSubscriber(KRetrofit.subscriberNew(
            KRetrofit.getInstance().newXiaoHttpsService.liveCurriculumApi.getLiveRoomInfo(classId, courseNum, mainClassId),
            object : BaseNewSubscriber<LiveRoomInfo>() {
                override fun onNewFailed(errCode: Int, msg: String, data: LiveRoomInfo?, hasShowToast: Boolean) {
                    onRoomInfoFailed()
                }

                override fun onNewSuccess(data: LiveRoomInfo?) {
                    data?.let {
                        infoAdapter.addInfo("直播间信息获取成功")
                        KLog.d("VideoInfo", "第一次加载结果返回 \nanchorOnlineStatus:${data.anchorOnlineStatus}" +
                                "\nanchorPushStatus:${data.anchorPushStatus}\nstatus:${data.status}")
                        roomInfo = data
                        mLiveControlView.setTitle(data.liveName ?: "")
                        resolveRoomState()
                    } ?: let {
                        onRoomInfoFailed()
                    }
                }
            }
        ))
    }

    /**
     * For example, an empty recordUrl with pullStreamType 1 gives ROOM_STATE_RTS_LIVE and a token
     * fetch. pullStreamType 2 gives ROOM_STATE_UNKNOW, still fetches a token, and later startLive
     * shows the unsupported toast. A non-empty recordUrl skips the token, so roomToken stays as it
     * was.
     */
    private fun resolveRoomState() {
        roomInfo?.let { info ->
            if (info.recordUrl.isEmpty()) {
                roomState = when (info.pullStreamType) {
                    0 -> ROOM_STATE_LIVE
                    1 -> ROOM_STATE_RTS_LIVE
                    else -> ROOM_STATE_UNKNOW
                }
                KLog.d("VideoInfo", "房间状态 =$roomState")
                infoAdapter.addInfo("正在获取身份信息...")
                fetchLiveToken()
            } else {
                roomState = ROOM_STATE_RECORD
                loadRecordDuration(info.recordUrl)
                loadViewConfig()
            }
        } ?: let {
            onRoomInfoFailed()
        }
    }

    /**
     * The chat model is built from the current roomToken before the view config is requested. Both
     * the success and failure callbacks call applyLiveConfig, so startVideo follows either way.
     */
    private fun loadViewConfig() {
        initChatRoomModel(roomToken)
        infoAdapter.addInfo("视频开始加载...")
        addRetrofitSubscriber(KRetrofit.subscriber(
            KRetrofit.getInstance().customHttpService.createCustomUrlApi("https://resource-teaching.example/").getLiveViewConfig("static/banke-live-student-client/online_class_config.json"),
            object : BaseSubscriber<LiveVideoConfig>() {
                override fun onFailed(errCode: Int, errTipsMsg: String, httpResponse: String?, hasShowToast: Boolean) {
                    applyLiveConfig(null)
                }

                override fun onSuccess(data: LiveVideoConfig?) {
                    applyLiveConfig(data)
                }

            }
        ))
    }

    private fun applyLiveConfig(config: LiveVideoConfig?) {
        // When no config arrives, mLive and mLiveWidgetView both get the same built-in
        // LiveVideoConfig.
        if (config == null) {
            mLive.setLiveRation(LiveVideoConfig(0, 0, 1920, 380, 0, 0))
            mLiveWidgetView.setLiveRation(LiveVideoConfig(0, 0, 1920, 380, 0, 0))
        } else {
            mLive.setLiveRation(config)
            mLiveWidgetView.setLiveRation(config)
        }
        infoAdapter.addInfo("视频加载完毕")
        startVideo()
    }

    /**
     * Skipped when recordKey is empty. A null progress counts as 0, so it is saved as "0".
     */
    private fun saveLiveRecord() {
        val key = recordKey()
        if (key.isNotEmpty()) {
            when ((mLive.getProgress() ?: 0L) > TIME_CAN_START_REMEMBER) {
                true -> {
                    val map = HashMap<String, String>()
                    map[key] = (mLive.getProgress()).toString()
                    AliVideoPreference.addLiveVideoRecord(this, map)
                }
                false -> {
                    val map = HashMap<String, String>()
                    map[key] = "0"
                    AliVideoPreference.addLiveVideoRecord(this, map)
                }
            }
        }
    }

    /**
     * Does nothing without roomInfo. Record mode builds a playback chat model with no listener.
     * Live modes build the live model from the token, falling back to "" and 0 when the token is
     * null, and then attach its chat view.
     */
    private fun initChatRoomModel(data: LiveRoomToken?) {
        roomInfo?.let {
            if (roomState == ROOM_STATE_RECORD) {
                playbackChatRoomModel = PlaybackChatRoomModel(this@LiveVideoActivity, it.channelName, it.liveId)
                playbackChatRoomModel!!.init(null)
                attachChatView(playbackChatRoomModel!!.mChatRoomView)
            } else {
                val rtmToken = data?.rtmToken ?: ""
                val liveUid = data?.liveUid ?: 0
                chatRoomModel = LiveChatRoomModel(
                    this@LiveVideoActivity,
                    rtmToken,
                    liveUid,
                    it.commChannelName,
                    it.channelName,
                    it.liveId,
                    courseId,
                    it.onlineCourseId
                )

                chatRoomModel!!.init(object : IChatRoomModel.Listener {
                    // Dismissing and dropping the dialog makes the next commit create a fresh one.
                    override fun hideCommitingDialog() {
                        loadingDialog?.let {
                            it.dismiss()
                            loadingDialog = null
                        }
                    }

                    // A ban shows the tips through banChat, and lifting it shows the chat button
                    // again.
                    override fun onBanStateChanged(isBan: Boolean, tips: String) {
                        if (isBan) {
                            mLive.banChat(tips)
                        } else {
                            mLive.showChatBtn()
                        }
                    }

                    override fun onNoticeChanged(noticeBO: RTMNoticeBO?) {
                        noticeBO?.let {
                            handleNotice(it)
                        }
                    }

                    override fun onTimerChanged(timerBO: RTMChannelTimerAttrBO?) {
                        timerBO?.let {
                            handleTimer(it)
                        }
                    }

                    // The answer listener is created once and reused for every question. Showing a
                    // new question also closes any open result dialog and drops its listener.
                    override fun showQuestionAnswerView(liveQuestionBO: LiveQuestionBO?) {
                        if (answerListener == null) {
                            answerListener = object : QuestionAnswerView.Listener {
                                override fun onCommitedClicked(questionId: Int, selectOptionPos: Int) {
                                    // Reuses the pending loading dialog if one exists, and
                                    // hideCommitingDialog dismisses it later.
                                    val dialog = loadingDialog ?: let {
                                        return@let CommonLoadingDialog(this@LiveVideoActivity).also {
                                            loadingDialog = it
                                        }
                                    }
                                    if (!dialog.isShowing) {
                                        dialog.show()
                                    }
                                    chatRoomModel?.commitAnswer(questionId, selectOptionPos)
                                }

                                override fun onRefreshClicked() {
                                    chatRoomModel?.showNewestQuestion(true)
                                }
                            }
                        }
                        mLiveWidgetView.showQuestionView(liveQuestionBO, answerListener)

                        questionResultDialog?.let {
                            it.dismiss()
                            questionResultDialog = null
                            resultDialogListener = null
                        }
                    }

                    // Reuses the open dialog or creates one together with its listener. A null
                    // question shows the error state and any other question shows the ranking, and
                    // the question view is hidden in both cases.
                    override fun showQuestionResultDialog(liveQuestionBO: LiveQuestionBO?) {
                        val dialog = questionResultDialog ?: let {
                            return@let QuestionResultDialog().also {
                                questionResultDialog = it
                                resultDialogListener = object : QuestionResultDialog.Listener {
                                    override fun onCloseClicked() {
                                        // Clearing both references makes the next result create a
                                        // new dialog and listener.
                                        questionResultDialog = null
                                        resultDialogListener = null
                                    }

                                    override fun onRefreshClicked() {
                                        chatRoomModel?.showNewestQuestion(true)
                                    }
                                }
                            }
                        }
                        val manager = supportFragmentManager
                        if (liveQuestionBO == null) {
                            dialog.showError(manager, resultDialogListener)
                        } else {
                            dialog.showRank(manager, liveQuestionBO, resultDialogListener)
                        }
                        mLiveWidgetView.hideQuestionView()
                    }

                    // Shows a toast, then finishes after 2 s with backPressed set, so onPause
                    // reports a real exit to the chat model.
                    override fun onRemoteLogin() {
                        showRemoteLoginAndExit()
                    }

                    override fun onInitFailed() {

                    }
                })
                attachChatView(this@LiveVideoActivity.chatRoomModel!!.mChatRoomView)
            }
        }
    }

    /**
     * Status 1 starts the countdown and 2 pauses it, both at stopSecond, and 3 stops it. Any other
     * status is ignored.
     */
    private fun handleTimer(timerBO: RTMChannelTimerAttrBO) {
        when (timerBO.status) {
            1 -> {
                mLiveWidgetView.startTimerCountDown(timerBO.stopSecond)
            }
            2 -> {
                mLiveWidgetView.pauseTimerCountDown(timerBO.stopSecond)
            }
            3 -> {
                mLiveWidgetView.stopCountDown()
            }
        }
    }

    private fun handleNotice(noticeBO: RTMNoticeBO) {
        // Type 1 shows the notice text, and any other type hides it.
        if (noticeBO.type == 1) {
            mLiveWidgetView.showNotice(noticeBO.text)
        } else {
            mLiveWidgetView.hideNotice()
        }
    }

    /**
     * Downloads the playlist on a new thread and sums each #EXTINF duration into milliseconds. For
     * example, "#EXTINF:10.0," and "#EXTINF:4.5," give 10000 + 4500 = 14500, which becomes the
     * progress bar length.
     */
    private fun loadRecordDuration(url: String) {
        val postJob = Observable.create<Long> {
            try {
                var duration = 0L
                val url1 = URL(url)
                val connection = url1.openConnection()
                val inputStream = connection.getInputStream()
                BufferedReader(InputStreamReader(inputStream)).use { reader ->
                    var line: String?
                    while (reader.readLine().also { line = it } != null) {
                        // Each #EXTINF entry holds one segment's length in seconds
                        if (line?.contains("#EXTINF:") == true) {
                            // Keeps the text before the first comma: "#EXTINF:6.006,title" gives
                            // "6.006", which adds 6006 ms. A non-numeric value throws, and onError
                            // only logs it.
                            val time = line?.replace("#EXTINF:", "")?.substringBefore(",") ?: ""
                            duration += (time.toDouble() * 1000).toLong()
                        }
                    }
                }
                it.onNext(duration)
            } catch (e: Exception) {
                it.onError(e)
            } finally {
                // onComplete runs after either onNext or onError. After onError, RxJava ignores
                // it.
                it.onComplete()
            }
        }
        // The network read runs on a new thread, and the duration is delivered on the main thread
        // because it updates a view.
        postJob.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableObserver<Long>() {
                override fun onComplete() {}
                override fun onNext(duration: Long) {
                    KLog.d("VideoInfo", "获取的m3u8的视频时长为${duration}毫秒")
                    mLiveControlView.setProgressBar(duration)
                }

                override fun onError(e: Throwable) {
                    KLog.d("VideoInfo", "获取的m3u8的视频时长失败，$e")
                }
            })
    }

    /**
     * Acts only when mLive reports state 5 or 0 and the activity is not paused; otherwise
     * waitingLiveStart stays true and the next poll retries. An unknown room type only shows a
     * toast, but polling still stops.
     */
    fun startLive() {
        mLive.showTips()
        if ((mLive.getState() == 5 || mLive.getState() == 0) && !paused) {
            hideLoading()
            KLog.d("VideoInfo", "startLive")
            if (roomState == ROOM_STATE_UNKNOW) {
                XToast.show(this, "不支持的直播类型，请升级APP到最新版本", null)
            } else {
                roomInfo?.let {
                    mLive.prepare(roomInfo!!, roomState)
                }
            }
            waitingLiveStart = false
        }
    }

    /**
     * There are three outcomes. Without a recordUrl, only the ended tips appear. In live modes
     * with a recordUrl, the server is asked whether a replay exists. In record mode, recordEnded
     * is set, the saved position is reset to "0", and the ended tips come with a replay button.
     */
    private fun showLiveEnded() {
        mLive.showCameraMask()
        mLive.stop()
        mLiveControlView.hideSeekBar()
        mLiveControlView.hideLockView()
        if (roomInfo?.recordUrl.isNullOrEmpty()) {
            mLive.showTips("直播已结束")
        } else if (roomState == ROOM_STATE_LIVE || roomState == ROOM_STATE_RTS_LIVE) {
            checkPlayback()
        } else {
            recordEnded = true
            val key = recordKey()
            if (key.isNotEmpty()) {
                val map = HashMap<String, String>()
                map[key] = "0"
                AliVideoPreference.addLiveVideoRecord(this, map)
            }
            mLive.showTips("直播已结束", "回看视频 ")
        }
    }

    private fun checkPlayback() {
        // Once a replay was confirmed, it is not asked for again. A false answer or a failure
        // leaves it free to retry on the next showLiveEnded.
        if (playbackLoaded) return
        addRetrofitSubscriber(
            KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService.liveCurriculumApi.getPlayBack(classId, contractProductId, courseNum, mainClassId),
                object : BaseNewSubscriber<Boolean>() {
                    override fun onNewSuccess(data: Boolean?) {
                        if (true == data) {
                            mLive.showTips("直播已结束", "回看视频")
                            playbackLoaded = true
                        }
                    }
                    override fun onNewFailed(errCode: Int, msg: String, data: Boolean?, hasShowToast: Boolean) {}
                }
            )
        )
    }

    private fun showLoading() {
        mLoadingStateView.visible()
        mTipsLoadingBar.playAnimation()
    }

    private fun hideLoading() {
        mLoadingStateView.gone()
        mTipsLoadingBar.cancelAnimation()
    }

    /**
     * Allows three attempts in total. For example, the first failure sets the count to 1 and
     * retries, the second sets it to 2 and retries, and the third shows the error view.
     */
    private fun onRoomInfoFailed() {
        if (roomInfoRetryCount < 2) {
            infoAdapter.addInfo("直播间信息获取失败，正在重新获取直播间信息...")
            roomInfoRetryCount++
            fetchLiveRoomInfo()
        } else {
            infoAdapter.addInfo("无法获取直播间信息")
            showLoadError()
        }
    }

    /**
     * Same budget as room info: two retries of the token request, then the error view.
     */
    private fun onIdentityFailed() {
        if (identityRetryCount < 2) {
            infoAdapter.addInfo("身份信息获取失败，正在重新获取直播间信息...")
            identityRetryCount++
            fetchLiveToken()
        } else {
            infoAdapter.addInfo("无法获取身份信息")
            showLoadError()
        }
    }

    private fun showLoadError() {
        hideLoading()
        mLoadingErrorView.visible()
        // Resetting both counters gives the retry button a fresh budget of two retries each.
        roomInfoRetryCount = 0
        identityRetryCount = 0
    }

    private fun hideLoadError() {
        mLoadingErrorView.gone()
    }

    /**
     * Used for player state 7. The tips carry a reload action.
     */
    fun showErrorView() {
        mLive.showTips("加载失败，请重试", "重新加载")
        hideLoading()
    }

    private fun showLiveNotStarted() {
        mLive.showTips("直播未开始，请耐心等待")
    }

    private fun showWaitingForTeacher() {
        // The player is stopped unless it already reports state 5, and the waiting tips are shown
        // either way.
        if (mLive.getState() != 5) {
            KLog.d("VideoInfo", "showPauseView")
            mLive.stop()
        }
        mLive.showTips("请耐心等待，老师马上回来哟")
    }

    /**
     * Both bar styles keep transparent bars. Showing clears FLAG_FULLSCREEN and hiding adds it
     * back, each with its own FlagUtil option.
     */
    private fun showSystemBars() {
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = FlagUtil.getOption(4)
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    private fun hideSystemBars() {
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = FlagUtil.getOption(6)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /**
     * Status 1 with anchorPushStatus 1 starts the live stream, and status 1 with any other push
     * state shows the waiting tips. Status 0 shows not started, and a null info or any other
     * status is treated as ended. handleRoomInfo applies the same rules to polled info.
     */
    private fun refreshRoomState() {
        hideLoading()
        val info = roomInfo
        if (info != null && info.status == 1) {
            if (info.anchorPushStatus == 1) {
                startLive()
            } else {
                showWaitingForTeacher()
            }
        } else if (info != null && info.status == 0) {
            showLiveNotStarted()
        } else {
            showLiveEnded()
        }
    }

    /**
     * Called after each successful poll, so a change in status or anchor push state updates the
     * screen within about one heartbeat.
     */
    private fun handleRoomInfo() {
        hideLoading()
        val info = roomInfo
        if (info != null && info.status == 1) {
            if (info.anchorPushStatus == 1) {
                startLive()
            } else {
                showWaitingForTeacher()
            }
        } else if (info != null && info.status == 0) {
            showLiveNotStarted()
        } else {
            showLiveEnded()
        }
    }

    private fun initOrientation() {
        // Locks landscape and hides the bars before any content loads. The phone-or-tablet result
        // is passed to every view that adapts its layout.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        mLiveControlView.setScreenModeStatus(AliScreenMode.Full)
        hideSystemBars()
        val isPhone = !DisplayUtil.isTablet(this)
        mLiveControlView.setDevice(isPhone)
        mLiveWidgetView.setDevice(isPhone)
        mLive.setIsPhone(isPhone)
        mChatInputView.setDevice(isPhone)
    }

    private fun attachChatView(view: View) {
        // Posted so the chat view is added only after mLive has been laid out.
        mLive.post {
            mLive.addChatSubView(view)
        }
    }

    private fun showRemoteLoginAndExit() {
        XToast.show(this@LiveVideoActivity, "当前账号已在其他设备进入直播间，将自动退出此直播间。", null)
        mLive.postDelayed({
            backPressed = true
            finish()
        }, 2000)
    }

    /**
     * Undoes what the chat button did: it collapses mKeyView to 1 px, hides the container, clears
     * the text, restores fullscreen and hides the keyboard.
     */
    private fun resetInputState() {
        hideSystemBars()
        showInput = false
        mLiveControlView.setShowInputState(showInput)
        mKeyView.layoutParams.height = 1
        mKeyView.requestLayout()
        mInputContainer.gone()
        mChatInputView.cleanEditText()
        postResetFocus()
    }

    /**
     * The 100 ms delay lets layout settle, and the keyboard is hidden only if the edit text
     * actually took focus.
     */
    private fun postResetFocus() {
        val inputEditText = mChatInputView.getEditText()
        inputEditText.postDelayed({
            if (inputEditText.requestFocus()) {
                KeyBoardUtil.hideKeyboard(this@LiveVideoActivity, inputEditText)
            }
        }, 100)
    }

    private fun setupKeyboardJudge() {
        keyBoardJudge?.clear()
        keyBoardJudge = KeyBoradJudge(
            this,
            DisplayUtil.getDisplayHeight(this),
            object : KeyBoradJudge.KeyBoardStateListener {
                override fun onShow(rootViewHeight: Int, keyboardHeight: Int, contentHeight: Int) {
                    // The baseline is the display height minus the navigation bar. If the visible
                    // frame still ends there, the keyboard is not covering anything and the method
                    // returns.
                    lastVisibleBottom = DisplayUtil.getDisplayHeight(this@LiveVideoActivity) - DisplayUtil.getNavigationBarHeight(this@LiveVideoActivity)
                    val loc = IntArray(2)
                    mChatInputView.getLocationOnScreen(loc)
                    val bottomLoc = loc[1] + mChatInputView.measuredHeight
                    val rootRect = Rect()
                    mRootView.getWindowVisibleDisplayFrame(rootRect)
                    if (rootRect.bottom == lastVisibleBottom) {
                        return
                    } else {
                        lastVisibleBottom = rootRect.bottom
                    }
                    // This is how far the input's bottom edge sits below the visible frame. For
                    // example, an input ending at 1000 with a frame bottom of 600 gives 400.
                    val calcHeight = bottomLoc - rootRect.bottom
                    if (inputKeyboardHeight == 0 && calcHeight > 0) {
                        inputKeyboardHeight = calcHeight
                    }
                    if (inputKeyboardHeight > 0) {
                        KLog.d("VideoInfo", "键盘高度为:${keyboardHeight},我自己算的高度为," +
                                "${calcHeight},状态栏高度为:${ViewUtil.getStatusBarHeight(this@LiveVideoActivity)}"
                        )
                        // Overlaps no larger than 1.5 status-bar heights are ignored. With a 60 px
                        // status bar the threshold is 90, so 400 animates and 80 does not.
                        if (calcHeight > ViewUtil.getStatusBarHeight(this@LiveVideoActivity) * 1.5) {
                            mKeyView.postDelayed({
                                animateKeyboard(calcHeight)
                            }, 50)
                        }
                    }
                }

                // When the keyboard closes, the input collapses like in resetInputState, but the
                // text is kept, and the control view is hidden before fullscreen returns.
                override fun onHide(rootViewHeight: Int) {
                    showInput = false
                    mLiveControlView.setShowInputState(showInput)
                    mKeyView.layoutParams.height = 1
                    mKeyView.requestLayout()
                    mInputContainer.gone()
                    mLiveControlView.hide(ViewAction.HideType.Normal)
                    hideSystemBars()
                }
            }
        )
    }

    /**
     * Skipped once the activity is finishing or destroyed. Otherwise it animates mKeyView's height
     * from its current measured height to the new height, clamped at 0, over 50 ms.
     */
    private fun animateKeyboard(newHeight: Int) {
        if (!isDestroyed && !isFinishing) {
            val anim = ValueAnimator.ofInt(mKeyView.measuredHeight, newHeight.coerceAtLeast(0))
            anim.addUpdateListener {
                val animValue = it.animatedValue as Int
                mKeyView.layoutParams.height = animValue
                mKeyView.requestLayout()
            }
            anim.duration = 50
            anim.start()
        }
    }
}
