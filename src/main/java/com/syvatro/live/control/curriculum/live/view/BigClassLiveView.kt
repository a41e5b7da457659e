/*
 * Hosts one video player, either a live-stream view or a VOD player chosen by a play type,
 * together with a chat container, a teacher camera overlay (mTeacherView), tip panels and a
 * playback-complete panel, and passes player events on to listener interfaces supplied by the
 * host. The host calls setPlayView to create the player and wire its callbacks, passes in control,
 * gesture and speed views, calls setViews, then calls prepare with a LiveRoomInfo. getProgress,
 * getState, replay, setType and stop all branch on the stored playType. The overlay and video
 * sizes from setLiveRation are applied once, and only after both that call and the first global
 * layout pass have happened. Showing a tip shows the teacher overlay, and hiding a tip hides it.
 */
package com.syvatro.live.control.curriculum.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.aliyun.player.source.UrlSource
import com.xiao.lib_alivideoview.listener.OnVideoStateChangeListener
import com.xiao.lib_alivideoview.live.AliyunLiveShiftPlayerView
import com.xiao.lib_alivideoview.view.control.SpeedView
import com.xiao.lib_alivideoview.view.gesture.GestureView
import com.xiao.lib_alivideoview.wdget.AliVodPlayerView
import com.synolor.common.network.bean.response.curriculum.live.detail.LiveVideoConfig
import com.synolor.common.network.bean.response.curriculum.live.room.LiveRoomInfo
import com.synolor.common.util.KLog
import com.synolor.common.util.XToast
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.invisible
import com.synolor.common.util.ext.visible
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.util.ViewUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R

/**
 * Every constructor inflates the layout straight away, so child lookups work as soon as the object
 * exists, before any player has been created.
 */
class BigClassLiveView : FrameLayout {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * Set to the result of inflate with attachToRoot true, which is this FrameLayout itself, so
     * rootView.findViewById and findViewById reach the same children.
     */
    private lateinit var rootView: View
    /**
     * Camera width divided by video width, used as the percent width of mTeacherView. For example,
     * a 480-wide camera in a 1920-wide video gives 0.25. It stays 0.0 until setLiveRation runs.
     */
    private var cameraRatio: Double = 0.0 //教师本人的摄像头比例
    /**
     * These three flags make applyLayoutRatio run once, and only after both a layout pass
     * (isLayoutDone) and setLiveRation (isRatioReady), whichever comes last.
     */
    private var isLayoutDone:Boolean = false
    private var isRatioReady:Boolean = false
    private var isLayoutApplied:Boolean = false
    private var liveView: AliyunLiveShiftPlayerView? = null
    private var recordView: AliVodPlayerView? = null
    private var controlView: BigClassLiveControlView? = null
    private var gestureView: GestureView? = null
    private var speedView: SpeedView? = null
    /**
     * 0 selects liveView. 2 selects recordView fed from rtsPullUrl with a tuned player config. Any
     * other value selects recordView fed from recordUrl.
     */
    private var playType: Int = 0
    private var videoStateListener: OnVideoStateChangedListener? = null
    private var sendClickListener: OnSendClickListener? = null
    private var toRecordListener: OnToRecordListener? = null
    private var chatMaskClickListener: OnClickChatMaskListener? = null
    private var showControlListener: ShouldShowControlView? = null
    private var showTipsListener: OnShowTipsListener? = null
    /**
     * These defaults give a 16:9 video area and a 4:3 teacher overlay. setLiveRation replaces each
     * one only with a positive value.
     */
    private var widthRatio = 16
    private var heightRatio = 9
    private var cameraWidth = 4
    private var cameraHeight = 3
    /**
     * One ConstraintSet is reused. clone() reloads it from the layout XML, so it holds only what
     * applyLayoutRatio sets on top of the XML.
     */
    private var constraintSet: ConstraintSet = ConstraintSet()

    companion object {
        // ACTION_RECORD differs from ACTION_LIVE_TO_RECORD only by a trailing space. showTips uses
        // this to pick the completion panel, while the action-button handler compares against
        // literals equal to ACTION_LIVE_TO_RECORD and ACTION_RETRY.
        const val ACTION_RETRY = "重试"
        const val ACTION_LIVE_TO_RECORD = "回看视频"
        const val ACTION_RECORD = "回看视频 "
    }

    private fun init() {
        inflateView()
    }

    /**
     * The container is cleared first, so it holds at most one chat view; a second call replaces
     * the first.
     */
    fun addChatSubView(subView: View) {
        rootView.findViewById<RelativeLayout>(R.id.mChatContainer).removeAllViews()
        val lp = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rootView.findViewById<RelativeLayout>(R.id.mChatContainer).addView(subView, lp)
    }

    /**
     * Replaces the single child of the video container. setPlayView calls this with the player it
     * just created.
     */
    fun addVideoSubView(subView: View?) {
        rootView.findViewById<RelativeLayout>(R.id.mVideoContainer).removeAllViews()
        val lp = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rootView.findViewById<RelativeLayout>(R.id.mVideoContainer).addView(subView, lp)
    }

    /**
     * Takes the constraints from the layout XML, sets the teacher view's percent width and its
     * camera aspect ratio (for example "4:3"), and sets the live view's ratio (for example
     * "16:9"). Because of isLayoutApplied, calling setLiveRation again later does not change the
     * layout.
     */
    private fun applyLayoutRatio(){
        if(!isLayoutApplied){
            isLayoutApplied = true
            constraintSet.clone(context, R.layout.view_big_class_live)
            constraintSet.constrainPercentWidth(R.id.mTeacherView,cameraRatio.toFloat())
            constraintSet.setDimensionRatio(R.id.mTeacherView,"${cameraWidth}:${cameraHeight}")
            constraintSet.setDimensionRatio(R.id.mLiveView,"${widthRatio}:${heightRatio}")
            KLog.d("rationTeacher","${cameraRatio}  ${cameraWidth}:${cameraHeight} ${widthRatio}:${heightRatio}")
            constraintSet.applyTo(findViewById(R.id.mRootLayout))
        }
    }

    /**
     * Shows the chat mask over the input area with the given text; showChatBtn hides it again.
     */
    fun banChat(text: String) {
        rootView.findViewById<ConstraintLayout>(R.id.mChatMask)
            .findViewById<TextView>(R.id.mChatMaskTv).text = text
        rootView.findViewById<ConstraintLayout>(R.id.mChatMask).visible()
    }

    /**
     * Called from setPlayView right after the new player is created. It attaches callbacks to
     * whichever of liveView and recordView are non-null, and each call replaces the click
     * listeners on the child views.
     */
    private fun initListener() {
        liveView?.setOutOnRenderingStartListener {
            videoStateListener?.onRenderingStart()
        }
        recordView?.setOnFirstFrameStartListener {
            rootView.findViewById<BigClassLiveTipsView>(R.id.mLiveTipsView).hideAll()
            videoStateListener?.onRenderingStart()
        }
        // Every live state except 6 hides the live tips and shows the teacher overlay; the raw
        // state is always passed to the host.
        liveView?.setOutOnStateChangedListener { state ->
            if (state != 6) {
                rootView.findViewById<BigClassLiveTipsView>(R.id.mLiveTipsView).hideAll()
                rootView.findViewById<ConstraintLayout>(R.id.mTeacherView).visible()
            }
            videoStateListener?.onStateChanged(state)
        }
        // VOD pause, start and stop reach the host as the ints 4, 3 and 5, and completion as 6, so
        // the host gets plain state ints from either player.
        recordView?.setOnVideoStateListener(object : OnVideoStateChangeListener {
            override fun onPaused() {
                videoStateListener?.onStateChanged(4)
            }

            override fun onStarted() {
                videoStateListener?.onStateChanged(3)
            }

            override fun onStop() {
                videoStateListener?.onStateChanged(5)
            }
        })
        // On completion the record tips are hidden, the teacher overlay is shown, and state 6 is
        // reported.
        recordView?.setOnCompletionListener {
            rootView.findViewById<BigClassLiveTipsView>(R.id.mRecordTipsView).hideAll()
            rootView.findViewById<ConstraintLayout>(R.id.mTeacherView).visible()
            videoStateListener?.onStateChanged(6)
        }
        // Losing the network and switching to mobile data each log and show a toast; switching to
        // Wi-Fi only logs.
        recordView?.setOnNetListener(object: AliVodPlayerView.OnNetListener {
            override fun on4GToWifi() {
                KLog.d("BigClassLiveView","网络状态改变:on4GToWifi")
            }

            override fun onNetDisconnected() {
                KLog.d("BigClassLiveView","网络状态改变:onNetDisconnected")
                XToast.show(rootView.context,"当前无网络", null)
            }

            override fun onWifiTo4G() {
                KLog.d("BigClassLiveView","网络状态改变:onWifiTo4G")
                XToast.show(rootView.context,"当前正在使用数据网络，请注意流量哦~", null)
            }
        })

        rootView.findViewById<ConstraintLayout>(R.id.mChatClickView)
            .setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    sendClickListener?.click()
                }
            })
        // Branches on the button's current text, which showTips set from its action argument.
        rootView.findViewById<TextView>(R.id.mActionBtn).setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(v: View?) {
                val text = rootView.findViewById<TextView>(R.id.mActionBtn).text
                if(text == "回看视频"){
                    toRecordListener?.onRecord()
                }else if(text == "重试"){
                    // In live mode a retry re-prepares the live stream. recordView.reTry runs in
                    // every mode whenever a VOD player exists.
                    if (playType == 0) liveView?.replay()
                    recordView?.reTry()
                }else{
                    liveView?.replay()
                    recordView?.rePlay()
                }
            }
        })
        // The completion panel's button always asks the host to switch to the recording.
        rootView.findViewById<TextView>(R.id.mRecordCompleteActionBtn).setOnClickListener(object : OnSingleClickListener(){
            override fun onSingleClick(v: View?) {
                toRecordListener?.onRecord()
            }
        })
        rootView.findViewById<ConstraintLayout>(R.id.mChatMask).setOnClickListener {
            chatMaskClickListener?.onClick()
        }
        // Tapping either the tips panel or the completion panel asks the host to show the playback
        // controls.
        rootView.findViewById<ConstraintLayout>(R.id.mVideoTipsView).setOnClickListener {
            showControlListener?.show()
        }
        rootView.findViewById<ConstraintLayout>(R.id.mRecordCompleteView).setOnClickListener {
            showControlListener?.show()
        }
    }

    fun getLiveVideoView(): AliyunLiveShiftPlayerView? {
        return liveView
    }

    /**
     * Returns null when the player for the current playType has not been created. Every type
     * except 0 reads progress from recordView.
     */
    fun getProgress(): Long? {
        return when (playType) {
            0 -> {
                liveView?.getProgress()
            }
            1 -> {
                recordView?.getProgress()
            }
            2 -> {
                recordView?.getProgress()
            }
            else -> {
                recordView?.getProgress()
            }
        }
    }

    fun getRecordVideoView(): AliVodPlayerView? {
        return recordView
    }

    /**
     * Returns 0 when the player for the current playType is missing; every type except 0 reads
     * recordView.
     */
    fun getState(): Int {
        return when (playType) {
            0 -> {
                liveView?.state ?: 0
            }
            1 -> {
                recordView?.getPlayerState() ?: 0
            }
            2 -> {
                recordView?.getPlayerState() ?: 0
            }
            else -> {
                recordView?.getPlayerState() ?: 0
            }
        }
    }

    /**
     * Hides the teacher overlay using invisible() rather than gone(). The tip-hide callbacks and
     * showTips call this.
     */
    fun hideCameraMask(){
        KLog.d("BigClassLiveView","展示摄像头")
        rootView.findViewById<ConstraintLayout>(R.id.mTeacherView).invisible()
    }

    /**
     * Shows the chat mask with a fixed message, in the same steps banChat uses for custom text.
     */
    fun hideChatBtn() {
        rootView.findViewById<ConstraintLayout>(R.id.mChatMask)
            .findViewById<TextView>(R.id.mChatMaskTv).text = "回放期间不可发言"
        rootView.findViewById<ConstraintLayout>(R.id.mChatMask).visible()
    }

    private fun inflateView() {
        // The global-layout observer is registered right after inflation, so the first layout pass
        // is seen.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_big_class_live, this, true)
        observeLayout()
    }

    /**
     * Branches on the type argument, not on playType. If it does not match the type given to
     * setPlayView, the needed player may be null and nothing is prepared. For example,
     * prepare(info, 0) after setPlayView(1) does nothing.
     */
    fun prepare(info: LiveRoomInfo, type: Int) {
        when (type) {
            0 -> {
                liveView?.prepare(info.normalPullUrl)
            }
            1 -> {
                val source = UrlSource()
                source.uri = info.recordUrl
                recordView?.prepareLocalSource(source)
            }
            2 -> {
                val source = UrlSource()
                source.uri = info.rtsPullUrl
                // These config values are the same ones replay sets for type 2, so a replay
                // rebuilds the same low-latency setup.
                val config = recordView?.getPlayerConfig()
                config?.mMaxDelayTime = 1000
                config?.mHighBufferDuration = 10
                config?.mStartBufferDuration = 10
                recordView?.setPlayerConfig(config)
                recordView?.prepareLocalSource(source)
            }
            else -> {
                val source = UrlSource()
                source.uri = info.recordUrl
                recordView?.prepareLocalSource(source)
            }
        }
    }

    /**
     * Branches on the stored playType. Live mode re-prepares the pull URL, type 2 rebuilds its
     * source and config, and every other type simply calls start on the VOD player.
     */
    fun replay(info: LiveRoomInfo) {
        when (playType) {
            0 -> {
                liveView?.prepare(info.normalPullUrl)
            }
            1 -> {
                recordView?.start()
            }
            2 -> {
                val source = UrlSource()
                source.uri = info.rtsPullUrl
                val config = recordView?.getPlayerConfig()
                config?.mMaxDelayTime = 1000
                config?.mHighBufferDuration = 10
                config?.mStartBufferDuration = 10
                recordView?.setPlayerConfig(config)
                recordView?.prepareLocalSource(source)
            }
            else -> {
                recordView?.start()
            }
        }
    }

    /**
     * The setters only store the view; it reaches the players when setViews runs.
     */
    fun setControlView(view: BigClassLiveControlView) {
        controlView = view
    }

    fun setGestureView(view: GestureView) {
        gestureView = view
    }

    /**
     * Phone mode uses text sizes of 12 and 10, a 15dp icon, and card margins of 8dp horizontal and
     * 4dp vertical. Otherwise it uses 16 and 12, 22dp, and 8dp by 10dp.
     */
    fun setIsPhone(isPhone: Boolean) {
        if (isPhone) {
            rootView.findViewById<TextView>(R.id.mChatMaskTv).textSize = 12f
            rootView.findViewById<TextView>(R.id.mChatClickTv).textSize = 10f
            rootView.findViewById<ImageView>(R.id.mChatMaskIv).layoutParams.height = DisplayUtil.dp2px(rootView.context, 15f)
            rootView.findViewById<ImageView>(R.id.mChatMaskIv).layoutParams.width = DisplayUtil.dp2px(rootView.context, 15f)
            var lp =
                rootView.findViewById<CardView>(R.id.mCardView).layoutParams as ConstraintLayout.LayoutParams
            lp.setMargins(
                ViewUtil.dp2px(rootView.context, 8f),
                ViewUtil.dp2px(rootView.context, 4f),
                ViewUtil.dp2px(rootView.context, 8f),
                ViewUtil.dp2px(rootView.context, 4f)
            )
        } else {
            rootView.findViewById<TextView>(R.id.mChatMaskTv).textSize = 16f
            rootView.findViewById<TextView>(R.id.mChatClickTv).textSize = 12f
            rootView.findViewById<ImageView>(R.id.mChatMaskIv).layoutParams.height = DisplayUtil.dp2px(rootView.context, 22f)
            rootView.findViewById<ImageView>(R.id.mChatMaskIv).layoutParams.width = DisplayUtil.dp2px(rootView.context, 22f)
            var lp =
                rootView.findViewById<CardView>(R.id.mCardView).layoutParams as ConstraintLayout.LayoutParams
            lp.setMargins(
                ViewUtil.dp2px(rootView.context, 8f),
                ViewUtil.dp2px(rootView.context, 10f),
                ViewUtil.dp2px(rootView.context, 8f),
                ViewUtil.dp2px(rootView.context, 10f)
            )
        }
    }

    /**
     * cameraRatio is computed from the raw config values before the positive checks. A zero
     * videoWidth therefore gives Infinity or NaN from Double division rather than an exception.
     * For example, camera 480 and video 1920 give 0.25.
     */
    fun setLiveRation(config: LiveVideoConfig) {
        cameraRatio = config.cameraWidth.toDouble() / config.videoWidth.toDouble()
        if(config.widthRatio>0) {
            widthRatio = config.widthRatio
        }
        if(config.heightRatio>0) {
            heightRatio = config.heightRatio
        }
        if(config.cameraWidth>0) {
            cameraWidth = config.cameraWidth
        }
        if(config.cameraHeight>0) {
            cameraHeight = config.cameraHeight
        }
        KLog.d("BigClassLiveView","mTeacherRation:"+cameraRatio)
        // If layout has not happened yet, observeLayout applies the ratios when the first pass
        // arrives.
        isRatioReady = true
        if(isLayoutDone){
            applyLayoutRatio()
        }
    }

    fun setOnClickChatMaskListener(listener: OnClickChatMaskListener) {
        chatMaskClickListener = listener
    }

    fun setOnSendClickListener(listener: OnSendClickListener) {
        sendClickListener = listener
    }

    fun setOnShowTipsListener(listener: OnShowTipsListener) {
        this.showTipsListener = listener
    }

    fun setOnToRecordListener(listener: OnToRecordListener) {
        toRecordListener = listener
    }

    fun setOnVideoStateChangedListener(listener: OnVideoStateChangedListener) {
        videoStateListener = listener
    }

    /**
     * Each call creates a new player of the chosen kind and stores playType before initListener
     * runs. Type 1 and any other value besides 0 and 2 take the else branch, which builds the same
     * VOD player as type 2.
     */
    fun setPlayView(type: Int) {
        when (type) {
            0 -> {
                playType = type
                liveView = AliyunLiveShiftPlayerView(context)
                initListener()
                findViewById<RelativeLayout>(R.id.mVideoContainer).removeAllViews()
                addVideoSubView(liveView)
            }
            2 -> {
                playType = type
                recordView = AliVodPlayerView(context)
                initListener()
                findViewById<RelativeLayout>(R.id.mVideoContainer).removeAllViews()
                addVideoSubView(recordView)
            }
            else -> {
                playType = type
                recordView = AliVodPlayerView(context)
                initListener()
                findViewById<RelativeLayout>(R.id.mVideoContainer).removeAllViews()
                addVideoSubView(recordView)
            }
        }
    }

    fun setShouldShowControlViewListener(listener: ShouldShowControlView) {
        showControlListener = listener
    }

    fun setSpeedView(view: SpeedView) {
        speedView = view
    }

    /**
     * Passes the tips view to whichever players exist.
     */
    fun setTipsView(view: BigClassLiveTipsView) {
        liveView?.setTipsView(view)
        recordView?.setTipsView(view)
    }

    /**
     * The argument is passed through unchanged to the player chosen by playType.
     */
    fun setType(type: Int) {
        when (playType) {
            0 -> {
                liveView?.setType(type)
            }
            1 -> {
                recordView?.setType(type)
            }
            2 -> {
                recordView?.setType(type)
            }
            else -> {
                recordView?.setType(type)
            }
        }
    }

    /**
     * Run this after setPlayView and the view setters: views still null are skipped, and the speed
     * view goes only to the VOD player.
     */
    fun setViews() {
        controlView?.let {
            liveView?.setControlView(it)
            recordView?.setControlView(it)
        }
        gestureView?.let {
            liveView?.setGestureView(it)
            recordView?.setGestureView(it)
        }
        speedView?.let {
            recordView?.setSpeedView(it)
        }
        when (playType) {
            // Live mode shows and attaches mRecordTipsView, while every other mode uses
            // mLiveTipsView, and the unused panel is set to gone.
            0 -> {
                findViewById<BigClassLiveTipsView>(R.id.mLiveTipsView).gone()
                findViewById<BigClassLiveTipsView>(R.id.mRecordTipsView).visible()
                setTipsView(findViewById<BigClassLiveTipsView>(R.id.mRecordTipsView))
            }
            2 -> {
                findViewById<BigClassLiveTipsView>(R.id.mLiveTipsView).visible()
                findViewById<BigClassLiveTipsView>(R.id.mRecordTipsView).gone()
                setTipsView(findViewById<BigClassLiveTipsView>(R.id.mLiveTipsView))
            }
            else -> {
                findViewById<BigClassLiveTipsView>(R.id.mLiveTipsView).visible()
                findViewById<BigClassLiveTipsView>(R.id.mRecordTipsView).gone()
                setTipsView(findViewById<BigClassLiveTipsView>(R.id.mLiveTipsView))
            }
        }
        // A network error in either tips panel shows the retry prompt through showTips, and the
        // action button then handles the retry.
        findViewById<BigClassLiveTipsView>(R.id.mLiveTipsView).setOnErrorListener(object: BigClassLiveTipsView.OnErrorListener {
            override fun onError() {
                showTips("网络异常", ACTION_RETRY)
            }
        })
        findViewById<BigClassLiveTipsView>(R.id.mRecordTipsView).setOnErrorListener(object: BigClassLiveTipsView.OnErrorListener {
            override fun onError() {
                showTips("网络异常", ACTION_RETRY)
            }
        })
        // Both panels tie the teacher overlay to their own visibility and report show and hide to
        // the host.
        findViewById<BigClassLiveTipsView>(R.id.mRecordTipsView).setOnShowListener(object: BigClassLiveTipsView.OnShowListener{
            override fun onHide() {
                showTipsListener?.onHide()
                hideCameraMask()
            }

            override fun onShow() {
                showTipsListener?.onShow()
                showCameraMask()
            }

        })
        findViewById<BigClassLiveTipsView>(R.id.mLiveTipsView).setOnShowListener(object: BigClassLiveTipsView.OnShowListener{
            override fun onHide() {
                showTipsListener?.onHide()
                hideCameraMask()
            }

            override fun onShow() {
                showTipsListener?.onShow()
                showCameraMask()
            }

        })
    }

    fun showCameraMask(){
        KLog.d("BigClassLiveView","遮挡摄像头")
        rootView.findViewById<ConstraintLayout>(R.id.mTeacherView).visible()
    }

    fun showChatBtn() {
        rootView.findViewById<ConstraintLayout>(R.id.mChatMask).gone()
    }

    /**
     * ACTION_RECORD shows only the completion panel. Null or empty tips hide the tips panel and
     * the teacher overlay. Otherwise the tip text and overlay are shown, and the action button
     * appears only when an action is given. For example, showTips("x") with no action hides the
     * button.
     */
    fun showTips(tips: String? = null, action: String? = null) {
        KLog.d("BigClassLiveView","改变了tips，提示为："+tips+",动作为："+action)
        if (action == ACTION_RECORD) { //播放完成
            rootView.findViewById<ConstraintLayout>(R.id.mVideoTipsView).gone()
            rootView.findViewById<ConstraintLayout>(R.id.mRecordCompleteView).visible()
        } else {
            rootView.findViewById<ConstraintLayout>(R.id.mRecordCompleteView).gone()
            if (tips.isNullOrEmpty()) {
                rootView.findViewById<ConstraintLayout>(R.id.mVideoTipsView).gone()
                hideCameraMask()
            } else {
                rootView.findViewById<ConstraintLayout>(R.id.mVideoTipsView).visible()
                showCameraMask()
                rootView.findViewById<TextView>(R.id.mTipsText).text = tips
                if(action.isNullOrEmpty()){
                    rootView.findViewById<TextView>(R.id.mActionBtn).gone()
                }else{
                    rootView.findViewById<TextView>(R.id.mActionBtn).visible()
                    rootView.findViewById<TextView>(R.id.mActionBtn).text = action
                }
            }
        }
    }

    /**
     * Live mode calls stop on the live view. Types 1 and 2 call stopTemp on the VOD player, and
     * every other type calls stop on it.
     */
    fun stop() {
        when (playType) {
            0 -> {
                liveView?.stop()
            }
            1 -> {
                recordView?.stopTemp()
            }
            2 -> {
                recordView?.stopTemp()
            }
            else -> {
                recordView?.stop()
            }
        }
    }

    private fun observeLayout() {
        // The listener is never removed, but isLayoutDone makes only the first pass act on it.
        viewTreeObserver.addOnGlobalLayoutListener {
            if (!isLayoutDone) {
                isLayoutDone = true
                if(isRatioReady) {
                    applyLayoutRatio()
                }
            }
        }
    }

    /**
     * onStateChanged receives the live player's raw states or the ints 3, 4, 5 and 6 mapped from
     * VOD events.
     */
    interface OnVideoStateChangedListener {
        fun onRenderingStart()
        fun onStateChanged(state: Int)
    }

    interface OnToRecordListener {
        fun onRecord()
    }

    interface OnSendClickListener {
        fun click()
    }

    interface OnClickChatMaskListener {
        fun onClick()
    }

    interface ShouldShowControlView {
        fun show()
    }

    interface OnShowTipsListener {
        fun onShow()
        fun onHide()
    }
}
