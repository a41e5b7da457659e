/*
 * Runs one AI spoken-English practice conversation. It loads the practice config, then either
 * resumes a session's chat history or starts a new session, and then lets the user record a reply.
 * Each recording is captured as PCM by the oral evaluation controller, scored, converted and
 * uploaded to OSS, and saved as a user record. The text is then sent to a streaming chat endpoint
 * whose lines fill an AI placeholder bubble; on the final payload the AI text is saved, the
 * returned audio URL is attached and auto-played, and recording is re-enabled. The shared flags
 * canStartRecord and canPlayAudio gate recording and playback across these steps, and list changes
 * from worker threads are posted to the main-looper handler before the adapter is notified.
 */
package com.syvatro.live.control.tab.learn.enai

import android.Manifest
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson
import com.tencent.cloud.soe.TAIOralController
import com.tencent.cloud.soe.audio.utils.WavCache
import com.tencent.cloud.soe.entity.ClientException
import com.tencent.cloud.soe.entity.OralEvaluationRequest
import com.tencent.cloud.soe.entity.ServerException
import com.tencent.cloud.soe.listener.OralEvaluationStateListener
import com.tencent.cloud.soe.listener.TAIListener
import com.synolor.common.basenew.activity.CommonDataBindingActivity
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.event.RxEvents
import com.synolor.common.network.bean.gf.AiOralChatBean
import com.synolor.common.network.bean.gf.AiOralChatType
import com.synolor.common.network.bean.gf.AiPracticeConfigInfoReq
import com.synolor.common.network.bean.gf.AiPracticeConfigInfoResp
import com.synolor.common.network.bean.gf.AiPracticeReportReq
import com.synolor.common.network.bean.gf.AiPracticeReportResp
import com.synolor.common.network.bean.gf.ChatRecordReq
import com.synolor.common.network.bean.gf.ChatRecordResp
import com.synolor.common.network.bean.gf.ChatStreamContentResp
import com.synolor.common.network.bean.gf.ChatStreamReq
import com.synolor.common.network.bean.gf.ChatStreamResp
import com.synolor.common.network.bean.gf.MatchingTextBean
import com.synolor.common.network.bean.gf.NewChatSessionReq
import com.synolor.common.network.bean.gf.NewChatSessionResp
import com.synolor.common.network.bean.gf.OosResp
import com.synolor.common.network.bean.gf.OosStsInfo
import com.synolor.common.network.bean.gf.OralEvaluationFollowReadSts
import com.synolor.common.network.bean.gf.SaveAiRecordReq
import com.synolor.common.network.bean.gf.SaveAiRecordResp
import com.synolor.common.network.bean.gf.SaveUseRecordReq
import com.synolor.common.network.bean.gf.UpdateAiRecordResp
import com.synolor.common.network.bean.gf.soe.SoeResult
import com.synolor.common.network.constant.RootUrls
import com.synolor.common.network.retrofit.BaseGfSubscriber
import com.synolor.common.network.retrofit.KRetrofitGf
import com.synolor.common.network.retrofit.interceptor.Level
import com.synolor.common.network.retrofit.interceptor.LoggingInterceptor
import com.synolor.common.player.MediaPlayerProxy
import com.synolor.common.sharedPreferences.login.LoginPreferences
import com.synolor.common.util.CommonUtils
import com.synolor.common.util.FileUrlUtils
import com.synolor.common.util.GfTokenCallBack
import com.synolor.common.util.XToast
import com.synolor.common.util.ext.gone
import com.syvatro.live.animation.visibility.isVisible
import com.synolor.common.util.ext.visible
import com.synolor.framework.BaseApplication
import com.synolor.framework.base.view.activity.BaseActivity
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.util.FileUtil
import com.synolor.framework.util.ViewUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.chooseCourse.base.ChooseCourseConfigHelper
import com.syvatro.live.control.tab.learn.wordexercise.FollowKtUtils
import com.syvatro.live.control.tab.learn.wordexercise.PcmToMp3Util
import com.syvatro.live.control.tab.learn.wordexercise.WordExerciseUtils
import com.syvatro.live.control.tab.learn.wordexercise.oos.OssManager
import com.syvatro.live.control.tab.learn.wordexercise.widget.CommonConfirmDialogNew
import com.syvatro.live.hq.control.tab.learn.wordexercise.widget.HqPermissionTipsDialog
import com.syvatro.live.databinding.ActivityAiOralPracticeChatBinding
import com.syvatro.live.util.Md5Util
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.File
import java.io.InputStreamReader
import java.util.concurrent.Executors
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlin.math.roundToInt
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.internal.platform.Platform

/**
 * ai口语练习，聊天页面-对话列表页面
 */
class AiOralPracticeChatActivity : CommonDataBindingActivity<ActivityAiOralPracticeChatBinding>() {
    /**
     * Drives refreshBottomBar: true shows the complete bar (report and new-practice buttons)
     * instead of the record controls. It starts from the intent and is overwritten by
     * requestSessionStatus when the page is opened from follow-read.
     */
    var isComplete = false//是否已完成练习，true，显示不可输入状态，false可以练习
    /**
     * When true, loadData asks the server for the session status first, so sessionId and
     * isComplete come from that response rather than only from the intent.
     */
    var isFromFollowRead = false//是否从跟读进入
    private var canGetPoint=false
    var practiceConfig: AiPracticeConfigInfoResp? = null
    private  var statusResp: NewChatSessionResp?=null
    private var newSessionResp: NewChatSessionResp? = null
    /**
     * Bubbles in display order, handed to the adapter by reference, so every change here must be
     * followed by an adapter notification. When the config has opening remarks, index 0 is the
     * opening bubble. The last item is the one that stream, save and upload callbacks update.
     */
    private val chatList: MutableList<AiOralChatBean> = ArrayList()
    private var chatAdapter: AiOralPracticeChatAdapter? = null
    private var chatLayoutManager: LinearLayoutManager? = null
    /**
     * Per-second recording counter; disposed on stop, cancel, error reset and destroy, which
     * freezes recordSeconds at its last value.
     */
    private var recordTimerDisposable: Disposable? = null
    private var pendingDisposable: Disposable? = null
    private var permissionDialog: HqPermissionTipsDialog? = null
    private var followReadSts: OralEvaluationFollowReadSts? = null
    /**
     * Wall-clock millis of the last successful follow-read credential fetch, compared against
     * maxRecordMs in isFollowReadExpired; while it is 0 the credentials count as expired.
     */
    private var followReadStsFetchTime = 0L
    private lateinit var mediaPlayer: MediaPlayerProxy
    private var oralController: TAIOralController? = null
    private var oosStsInfo: OosStsInfo? = null
    private var oosStsFetchTime = 0L
    /**
     * audioDirPath and audioFileName are filled by the executor task in onStopRecord and read by
     * uploadAudioToOss. evaluateResultJson is filled by the TAIListener callbacks.
     * startOralEvaluation clears all three before each recording.
     */
    private var audioDirPath: String? = null
    private var audioFileName: String? = null
    private var evaluateResultJson: String? = null
    private var isPlaying = false
    private var isRecordingOral = false
    private var isExpanded = false
    var expandHeight = 0
    /**
     * Set by cancelRecording so that the onStopRecord executor task skips evaluation and upload;
     * cleared when the next recording starts or in resetRecordState.
     */
    private var isRecordCancelled = false

    /**
     * False from the moment recording starts until the AI audio URL arrives
     * (setAfterGetAiUrlStatus), the recording is cancelled, or evaluation fails
     * (resetRecordState); stopRecording deliberately leaves it false.
     */
    private var canStartRecord = true//表示开始录音，录音中，和结束录音后，到返回ai语音链接之前，不可继续录音
    /**
     * False only while the recording bar is shown; handleClickPlayAudio refuses playback with a
     * toast while it is false, including the auto-play after an AI reply.
     */
    private var canPlayAudio = true//表示开始录音，录音中，播放
    /**
     * Whole seconds counted by the record timer. Multiplied by 1000 for the bubble's audioSecond,
     * and sent unchanged as the duration in SaveUseRecordReq.
     */
    private var recordSeconds = 0
    private var reportResp: AiPracticeReportResp? = null
    private var reportPollDisposable: Disposable? = null
    /**
     * 打字机效果逐步显示开场白
     */
    var openingCharIndex = 0
    /**
     * Milliseconds between typed characters, also used as the delay before the first typing tick.
     */
    private val typingIntervalMs = 50
    var textbookContentId = ""
    var miniClassCourseId = ""
    var sessionId = ""
    var className = ""
    var courseNum = ""

    //启动页面
    companion object {
        const val TYPE_NO = 0
        const val TYPE_HAS_COMPLETE = 0
        const val TYPE_HAS_IN = 1

        @JvmStatic
        fun start(
            context: Context,
            textbookContentResourceId: String,
            miniClassCourseId: String,
            sessionId: String,
            className: String,
            courseNum: String,
            canGetPoint:Boolean,
            isComplete: Boolean = false,
            isFromFollowRead: Boolean = false
        ) {
            // The extra keys must match those read in initData; the textbookContentResourceId
            // extra ends up in the textbookContentId field.
            val intent = Intent(context, AiOralPracticeChatActivity::class.java).apply {
                putExtra("textbookContentResourceId", textbookContentResourceId)
                putExtra("miniClassCourseId", miniClassCourseId)
                putExtra("sessionId", sessionId)
                putExtra("isComplete", isComplete)
                putExtra("isFromFollowRead", isFromFollowRead)
                putExtra("canGetPoint", canGetPoint)
                putExtra("className", className)
                putExtra("courseNum", courseNum)
            }
            context.startActivity(intent)
        }
    }

    /**
     * 启动页面携带的参数
     */
    override fun initData(savedInstanceState: Bundle?) {
        // Missing string extras become empty strings. An empty sessionId later makes
        // requestPracticeConfig create a new session instead of loading history.
        textbookContentId = intent.getStringExtra("textbookContentResourceId") ?: ""
        miniClassCourseId = intent.getStringExtra("miniClassCourseId") ?: ""
        sessionId = intent.getStringExtra("sessionId") ?: ""
        className = intent.getStringExtra("className") ?: ""
        courseNum= intent.getStringExtra("courseNum")?:""
        isComplete = intent.getBooleanExtra("isComplete", false)
        isFromFollowRead = intent.getBooleanExtra("isFromFollowRead", false)
        canGetPoint = intent.getBooleanExtra("canGetPoint", false)
    }

    //初始化控件显示
    override fun initializeViews() {
        // Empties the directory where onStartRecord writes PCM and MP3 files, so recordings from
        // an earlier visit are gone before new ones are created there.
        FileUtil.deleteDir(
            WordExerciseUtils.getSaveAudioDirPath(
                this
            )
        )//先清除缓存的文件夹
        val statusBarHeight = ViewUtil.getStatusBarHeight(this)
        mDataBinding.mStatusBarView.layoutParams.height = statusBarHeight

        chatLayoutManager = LinearLayoutManager(this)
        mDataBinding.mRecyclerView.layoutManager = chatLayoutManager

        chatAdapter = AiOralPracticeChatAdapter(this, chatList)
        // With no item animator, the many change notifications sent while text types out or
        // streams in are applied directly, without crossfade animations.
        mDataBinding.mRecyclerView.itemAnimator = null
        mDataBinding.mRecyclerView.adapter =
            chatAdapter

        // The listener maps player start, pause, stop, completion and errors onto the isPlaying
        // flag of the item at playingPosition.
        mediaPlayer = MediaPlayerProxy.newInstance()
        mediaPlayer.setListener(mediaListener)

        // Reflects the intent's isComplete first; requestSessionStatus may change the flag and
        // call this again.
        refreshBottomBar()
        loadData()
        // Target height in pixels for the key-photo panel animations, 160dp converted for this
        // screen.
        expandHeight = DisplayUtil.dp2px(this, 160f)

    }

    override fun setViewListeners() {
        mDataBinding.mIvBack.setOnClickListener(clickListener)
        mDataBinding.mStartRecordBtn.setOnClickListener(clickListener)
        mDataBinding.mCancleRecordBtn.setOnClickListener(clickListener)
        mDataBinding.mRecordingBtn.setOnClickListener(clickListener)
        mDataBinding.mLlCloseImage.setOnClickListener(clickListener)
        mDataBinding.mLlExpandImage.setOnClickListener(clickListener)
        mDataBinding.mBtnStartNewPractice.setOnClickListener(clickListener)
        mDataBinding.mBtnReport.setOnClickListener(clickListener)
        mDataBinding.mClBuild.setOnClickListener(clickListener)
        mDataBinding.mIvCloseBuild.setOnClickListener(clickListener)
        mDataBinding.mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                chatLayoutManager?.let {
                    // Checked only when scrolling stops. Example: with 20 items and last fully
                    // visible position 15, 15 < 16, so the back-to-bottom button shows; at
                    // position 16 or later it hides.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        //离底部较远时显示回到底部按钮
                        if (it.findLastCompletelyVisibleItemPosition() < chatList.size - 4) {
                            mDataBinding.mIvScrolToBottom.visibility = View.VISIBLE
                        } else {
                            mDataBinding.mIvScrolToBottom.visibility = View.GONE
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
        mDataBinding.mIvScrolToBottom.setOnClickListener {
            mDataBinding.mRecyclerView.smoothScrollToPosition(mDataBinding.mRecyclerView.adapter!!.itemCount - 1)
        }
    }

    /**
     * 根据是否已完成练习切换底部栏
     */
    private fun refreshBottomBar() {
        // Only two states are chosen here; the recording bar is shown only by
        // postStartRecordTimer.
        if (isComplete) {
            showCompleteBar()
        } else {
            showStartRecordBar()
        }
    }

    /**
     * 筛选出处理后的单词
     */
    private fun joinEvaluatedWords(soeResultBean: SoeResult): String {
        var evaluatedWords: ArrayList<MatchingTextBean> = arrayListOf()
        soeResultBean.result?.let {
            it.words?.let {
                if (it.isNotEmpty()) {
                    it.forEach {
                        var w = MatchingTextBean()
                        w.word = it.word
                        w.matchTag = it.matchTag
                        w.pronAccuracy = FollowKtUtils.formatScore(it.pronAccuracy, false)
                        evaluatedWords.add(w)
                    }
                }
            }
        }
        var content = ""
        if (evaluatedWords != null) {
            for (m in evaluatedWords) {
                if (m.matchTag == 5)//漏读
                {
                    content += "${m.word} "
                } else {
                    content += "${m.word} "
                }
            }
        }
        return  content;
    }

    override fun getNavigationBarColor(): Int {
        return resources.getColor(R.color.ai_oral_bg_color)
    }

    /**
     * 布局id
     */
    override fun getDataBindingLayoutId(): Int {
        return R.layout.activity_ai_oral_practice_chat
    }

    /**
     * 事件统计标识
     */
    override fun getStatisticTag(): String {
        return "AiOralPracticeChatActivity"
    }

    /**
     * 判断是否顶部沉浸（有顶部工具栏时会用到）
     */
    override fun isContentFillStatusbar(): Boolean {
        return true
    }

    /**
     * 是否全面屏，判断是否使用全面屏适配方案
     */
    override fun isCutoutEnable(): Boolean {
        return true
    }

    /**
     * 子线程请求ai聊天流
     */
    private fun sendChatStreamAsync(content: String) {
        thread {
            requestChatStream(content)
        }
    }

    /**
     * Main-looper handler. Message what == 1 drives the opening-remarks typing; its post() is also
     * used to move list and view updates from SDK, executor and network callbacks onto the main
     * thread.
     */
    private val messageHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    practiceConfig?.let {
                        // Example with openingRemarks "Hi!": the bubble already shows "H". The
                        // ticks raise the index to 1 and append 'i', then to 2 and append '!'. The
                        // next tick makes it 3, which exceeds length - 1 = 2, so the index resets
                        // and no further tick is scheduled.
                        openingCharIndex++
                        if (openingCharIndex <= it.openingRemarks.length - 1) {
                            // Mutates item 0 in place, relying on the opening bubble being first;
                            // requestPracticeConfig guarantees this by clearing the list before
                            // showOpeningRemarks adds it.
                            chatList[0].content += it.openingRemarks[openingCharIndex]
                            refreshChatList(0)
                            sendEmptyMessageDelayed(1, typingIntervalMs.toLong())
                        } else {
                            openingCharIndex = 0
                            removeMessages(1)
                        }
                    }
                }

                else -> {}
            }
        }
    }

    private val clickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View?) {
            when (v?.id) {
                R.id.mIvBack -> {
                    finish()
                }
                //开始录制
                R.id.mStartRecordBtn -> {
                    handleClicStartRecord()
                }
                //完成录音
                R.id.mRecordingBtn -> {
                    stopRecording()
                }
                //取消录音
                R.id.mCancleRecordBtn -> {
                    cancelRecording()
                }
                //开启、闭关练习提示图
                R.id.mLlCloseImage,
                R.id.mLlExpandImage,
                -> {
                    toggleExpand()
                }
                //查看报告
                R.id.mBtnReport -> {
                    // Shows the generating-report overlay and polls until a report arrives or a
                    // request fails; closing the overlay through mIvCloseBuild stops the polling.
                    mDataBinding.mClBuild.visible()
                    startReportPolling()
                }
                R.id.mBtnStartNewPractice -> {
                    showNewPracticeDialog()
                }
                R.id.mIvCloseBuild -> {
                    mDataBinding.mClBuild.gone()
                    reportPollDisposable?.dispose()
                }
            }
        }
    }

    /**
     * Called from saveAiRecord's success. It attaches the returned URL to the last bubble (the AI
     * reply just saved), re-enables the record button and auto-plays the reply. When data is null
     * or the URL is empty, nothing in this method runs, so canStartRecord keeps its value.
     */
    private fun applyAiAudioUrl(data: SaveAiRecordResp?) {
        Log.e("aipractice", "refreshAfterGetAiAudioUrl 保存ai聊天并返回语音url 后刷新 ")
        if (data != null && data.audioUrl.isNotEmpty()) {
            val aiBeanNew = chatList[chatList.size - 1]
            aiBeanNew.audioUrl = data.audioUrl
            // Stores CommonUtils' duration as audioSecond, the same field that
            // refreshAfterMyVoiceSend fills with recordSeconds * 1000.
            aiBeanNew.audioSecond = CommonUtils.getAudioduration(data.audioUrl).toLong();
            aiBeanNew.isAiAudioUrlComplete = true
            val index = chatList.indexOf(aiBeanNew)
            chatAdapter?.notifyItemChanged(chatList.size - 1)
            setAfterGetAiUrlStatus()
            // Auto-play goes through the normal tap path, so it is refused with a toast if
            // canPlayAudio is false at that moment.
            handleClickPlayAudio(chatList.size - 1)
        }
    }


    /**
     * 保存当前播放的position
     */
    private var playingPosition = 0
    /**
     * Each callback updates state only while isAlive is true, and errors also show a toast.
     */
    private val mediaListener = object : MediaPlayerProxy.IMediaPlayerProxyListener {
        override fun onPrepared() {
        }

        override fun onStarted() {
            Log.e("aipractice", "开始播放: ")
            if (isAlive) {
                setPlayingState(true)
            }
        }

        override fun onPaused() {
            Log.e("aipractice", "暂停始播放: ")
            if (isAlive) {
                setPlayingState(false)
            }
        }

        override fun onCompleted() {
            Log.e("aipractice", "完成播放: ")
            if (isAlive) {
                setPlayingState(false)
            }
        }

        override fun onMediaFormatError() {
            Log.e("aipractice", "音频格式错误: ")
            if (isAlive) {
                setPlayingState(false)
                XToast.show(this@AiOralPracticeChatActivity, "音频格式错误", null)
            }
        }

        override fun onStopped() {
            Log.e("aipractice", "停止播放: ")
            if (isAlive) {
                setPlayingState(false)
            }

        }

        override fun onSeekCompleted() {

        }

        override fun onError() {
            Log.e("aipractice", "播放错误: ")
            if (isAlive) {
                setPlayingState(false)
                XToast.show(this@AiOralPracticeChatActivity, "播放错误", null)
            }
        }
    }

    /**
     * 设置播放状态
     */
    private fun setPlayingState(isPlay: Boolean) {
        // Updates both the activity-wide flag, which handleClickPlayAudio reads to choose between
        // stop and start, and the flag of the bubble at playingPosition.
        isPlaying = isPlay
        Log.e("aipractice", "refreshStartardProundce isPlaying:$isPlaying ")
        chatList[playingPosition].isPlaying = isPlay
        chatAdapter?.notifyItemChanged(playingPosition)

    }

    private fun showNewPracticeDialog() {
        // Dismissal is handled by NewPracticeDismissListener, which receives both the dialog and
        // this activity.
        val ccdn = CommonConfirmDialogNew(
            "是否要开启新的练习", "开启新的练习后会清除之前的对话内容哦", "取 消", "开始新练习"
        )
        ccdn.setOnDismissListener(NewPracticeDismissListener(ccdn, this))
        ccdn.show(supportFragmentManager, "textFollowHasNoComplete")
    }

    /**
     * 开始录音定时器
     */
    private fun postStartRecordTimer() {
        // Posted to the main handler because it changes views and is called from the recording
        // state callback. It locks recording and playback, clears the cancel flag and resets the
        // counter before the timer starts.
        messageHandler.post {
            showRecordingBar()
            canStartRecord = false
            canPlayAudio = false
            isRecordCancelled = false
            recordSeconds = 0
            mDataBinding.mTvRecordDuration.text = "${recordSeconds}s"
            // First tick after 1 s, then every second. The map reads recordSeconds + 1 and the
            // subscriber stores it, so the label shows 1s, 2s, 3s. Stopping after 4.5 s leaves
            // recordSeconds at 4.
            recordTimerDisposable = Observable.interval(1, 1, TimeUnit.SECONDS)
                .map {
                    recordSeconds + 1
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    recordSeconds = it
                    mDataBinding.mTvRecordDuration.text = "${recordSeconds}s"
                }
        }
    }

    /**
     * 展开/收起聊天提示图片
     */
    private fun toggleExpand() {
        Log.e("aipractice", "changeExplandState: $isExpanded")
        // isExpanded flips only in onAnimationEnd, so the flag describes the state before the
        // running animation.
        if (isExpanded) {//展开
            animateExpandOut()
        } else {//收起
            animateExpandIn()
        }
    }

    /**
     * 每3秒轮询一次报告
     */
    private fun startReportPolling() {
        // Initial delay 0 fires the first request at once, then every 3 s. Each tick starts a new
        // request without waiting for the previous one; both the success and failure paths dispose
        // this subscription.
        reportPollDisposable = Observable.interval(0, 3, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                requestReport()
            }
    }

    private fun requestReport() {
        var req = AiPracticeReportReq(sessionId)
        var sub = object : BaseGfSubscriber<AiPracticeReportResp>() {
            // A failure stops polling entirely: it hides the overlay, disposes the poll and shows
            // the server message.
            override fun onNewFailed(errCode: Int, msg: String, data: AiPracticeReportResp?, hasShowToast: Boolean) {
                mDataBinding.mClBuild.gone()
                reportPollDisposable?.dispose()
                XToast.show(this@AiOralPracticeChatActivity, msg, null)
            }

            override fun onNewSuccess(data: AiPracticeReportResp?) {
                // A null report keeps the poll going. A non-null one stops it, wraps the point
                // fields into a SentencePointEvent, opens the report screen and finishes this
                // activity.
                data?.let {
                    reportPollDisposable?.dispose()
                    reportResp = it
                    mDataBinding.mClBuild.gone()
                    val event = RxEvents.SentencePointEvent(
                        it.point, it.totalPoint, it.pointStatus, it.errMsg, it.errCode, false,it.continuousDays,
                            it.continuousPointStatus
                    )
                    AiOralPracticeReportActivity.start(this@AiOralPracticeChatActivity, sessionId, className, courseNum,event)
                    this@AiOralPracticeChatActivity.finish()
                }
            }

        }
        addRetrofitSubscriber(
            KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.aiOralApi.getAiPracticeReportAPI(req),
                sub
            )
        )
    }

    /**
     * Used when sessionId is empty. The sessionId it returns is used by every later stream, save
     * and report request.
     */
    private fun requestNewChatSession() {
        Log.e("aipractice", "requestStartNewChatSession 发起新的聊天会话: ")
        val req = NewChatSessionReq(textbookContentId, miniClassCourseId)
        var sub = object : BaseGfSubscriber<NewChatSessionResp>() {
            override fun onNewFailed(errCode: Int, msg: String, data: NewChatSessionResp?, hasShowToast: Boolean) {
                hideLoadingView()
                XToast.show(this@AiOralPracticeChatActivity, msg, null)
            }

            override fun onNewSuccess(data: NewChatSessionResp?) {
                hideLoadingView()
                data?.let {
                    newSessionResp = data
                    sessionId = data.sessionId
                }
            }
        }
        addRetrofitSubscriber(
            KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.aiOralApi.requestStartNewChatSessionAPI(req),
                sub
            )
        )
    }

    /**
     * Clears the list first so the opening bubble lands at index 0 and any history is appended
     * after it. On success it shows the opening remarks, then either creates a session (empty
     * sessionId) or loads its history, and sets up the key photo panel.
     */
    internal fun requestPracticeConfig() {
        //重置数据源
        chatList.clear()
        val req = AiPracticeConfigInfoReq(textbookContentId)
        var sub = object : BaseGfSubscriber<AiPracticeConfigInfoResp>() {
            override fun onNewFailed(errCode: Int, msg: String, data: AiPracticeConfigInfoResp?, hasShowToast: Boolean) {
                hideLoadingView()
                XToast.show(this@AiOralPracticeChatActivity, msg, null)
            }

            override fun onNewSuccess(data: AiPracticeConfigInfoResp?) {
                if (data != null) {
                    practiceConfig = data
                    showOpeningRemarks()
                    if (TextUtils.isEmpty(sessionId)) {
                        requestNewChatSession()
                    } else {
                        requestChatRecords()
                    }
                    // Without a key photo the panel is hidden and isExpanded is false. Otherwise
                    // isExpanded becomes true at once, and the loading view stays until Glide
                    // reports: onResourceReady shows the expand views, while onLoadFailed hides
                    // the loading and expand views. Returning false lets Glide still update the
                    // target itself.
                    if (TextUtils.isEmpty(data.keyPhoto)) {
                        isExpanded = false
                        mDataBinding.mFlTopImageView.gone()
                    } else {
                        isExpanded = true
                        mDataBinding.mLlLoadingImg.visible()
                        mDataBinding.mLlExpandImage.gone()
                        mDataBinding.mRlExpandView.gone()
                        RoundedCorners(DisplayUtil.dp2px(this@AiOralPracticeChatActivity, 10f))
                        RequestOptions()
                            .transform(
                                FitCenter(),
                                RoundedCorners(DisplayUtil.dp2px(this@AiOralPracticeChatActivity, 12f))
                            )
                        val requestOptions:RequestOptions = RequestOptions()
                            .centerCrop() // 裁剪模式为 centerCrop
                            .transform(RoundedCorners(20))
                        Glide.with(this@AiOralPracticeChatActivity)
                            .load(FileUrlUtils.getFileUrl(data.keyPhoto))
                            .addListener(object : RequestListener<Drawable> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    mDataBinding.mLlLoadingImg.gone()
                                    mDataBinding.mLlExpandImage.gone()
                                    return false
                                }

                                override fun onResourceReady(
                                    resource: Drawable,
                                    model: Any,
                                    target: Target<Drawable>,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    mDataBinding.mLlLoadingImg.gone()
                                    mDataBinding.mLlExpandImage.visible()
                                    mDataBinding.mRlExpandView.visible()
                                    return false
                                }

                            })
                            .apply(
                                RequestOptions.bitmapTransform(
                                    RoundedCorners(
                                        DisplayUtil.dp2px(
                                            this@AiOralPracticeChatActivity,
                                            12f
                                        )
                                    )
                                )
                            )
                            .apply(requestOptions)
                            .into(mDataBinding.mIvTopImageView)
                    }
                } else {
                    // A null config hides the loader and panel, and no session or history request
                    // is made.
                    hideLoadingView()
                    isExpanded = false
                    mDataBinding.mFlTopImageView.gone()
                }
            }
        }
        addRetrofitSubscriber(
            KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.aiOralApi.getAiPracticeConfigInfoAPI(req),
                sub
            )
        )
    }

    //获取对话记录
    private fun requestChatRecords() {
        // Appends each stored record after the opening bubble: role "1" becomes the user's bubble
        // and any other role an AI bubble. All status flags are set true since these messages are
        // already complete, then the list scrolls to the end.
        Log.e("aipractice", "getChatRecordList 查询聊天记录 mSessionId: $sessionId")
        val req = ChatRecordReq(textbookContentId, sessionId)
        var sub = object : BaseGfSubscriber<List<ChatRecordResp>>() {
            override fun onNewFailed(errCode: Int, msg: String, data: List<ChatRecordResp>?, hasShowToast: Boolean) {
                hideLoadingView()
                XToast.show(this@AiOralPracticeChatActivity, msg, null)
            }

            override fun onNewSuccess(data: List<ChatRecordResp>?) {
                hideLoadingView()
                if (!data.isNullOrEmpty()) {
                    data.forEach {
                        chatList.add(
                            AiOralChatBean(
                                System.currentTimeMillis().toString(),
                                (if (it.role == "1") AiOralChatType.MINE else AiOralChatType.AI).type,
                                CommonUtils.getAudioduration(it.audioUrl).toLong(),
                                it.audioUrl,
                                false,
                                it.content,
                                true,
                                true,
                                true,
                                true
                            )
                        )
                    }
                    refreshChatList(chatList.size - 1)
                }
            }
        }
        addRetrofitSubscriber(
            KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.aiOralApi.getChatRecordListAPI(req),
                sub
            )
        )
    }

    private fun requestSessionStatus() {
        val req = NewChatSessionReq(textbookContentId, miniClassCourseId)
        var sub = object : BaseGfSubscriber<NewChatSessionResp>() {
            override fun onNewFailed(errCode: Int, msg: String, data: NewChatSessionResp?, hasShowToast: Boolean) {
                hideLoadingView()
                XToast.show(this@AiOralPracticeChatActivity, msg, null)
            }

            override fun onNewSuccess(data: NewChatSessionResp?) {
                // With a finished history session, status "0" continues the current session in
                // editable mode, while any other status shows the last finished session as
                // complete. Without history, "0" continues the current session and any other
                // status clears sessionId, so requestPracticeConfig creates a new one. The bar is
                // then refreshed and the config loaded.
                if (data != null) {
                    statusResp=data
                    if (!TextUtils.isEmpty(data.historyLastFinishedSessionId)) {
                        when (data.newStatus) {
                            "0" -> {
                                sessionId = data.sessionId
                                isComplete = false
                            }
                            "1" -> {
                                sessionId = data.historyLastFinishedSessionId ?: ""
                                isComplete = true
                            }
                            else -> {
                                sessionId = data.historyLastFinishedSessionId ?: ""
                                isComplete = true
                            }
                        }
                    } else {
                        when (data.newStatus) {
                            "0" -> {
                                sessionId = data.sessionId
                                isComplete = false
                            }
                            "1" -> {
                                sessionId = ""
                                isComplete = false
                            }
                            else -> {
                                sessionId = ""
                                isComplete = false
                            }
                        }
                    }
                    refreshBottomBar()
                    requestPracticeConfig()
                } else {
                    hideLoadingView()
                }

            }
        }
        addRetrofitSubscriber(
            KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.aiOralApi.requestSessionStatusAPI(req),
                sub
            )
        )
    }

    /**
     * messageId is the AI placeholder's id and b is the final AI text with asterisks removed. On
     * success it runs, in order: the end-of-chat check, attaching and auto-playing the audio, and
     * the duration update. A failure only shows a toast.
     */
    private fun saveAiRecord(messageId: String, b: String) {
        Log.e("aipractice", "requestSaveAiRecord 保存ai聊天并返回语音 ")
        val req = SaveAiRecordReq(textbookContentId, sessionId, b, messageId)
        val sub = object : BaseGfSubscriber<SaveAiRecordResp>() {
            override fun onNewFailed(errCode: Int, msg: String, data: SaveAiRecordResp?, hasShowToast: Boolean) {
                XToast.show(this@AiOralPracticeChatActivity, msg, null)
            }

            override fun onNewSuccess(data: SaveAiRecordResp?) {
                postChatEndCheck(b)
                applyAiAudioUrl(data)
                requestUpdateAiRecord(data)
            }
        }
        addRetrofitSubscriber(
            KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.aiOralApi.requestSaveAiRecordAPI(req),
                sub
            )
        )

    }

    /**
     * 更新ai语音时长
     */
    private fun requestUpdateAiRecord(data: SaveAiRecordResp?) {
        if (data == null) {
            return
        }
        Log.e("aipractice", "requestUpdateAiRecord 更新ai语音时长 ")
        // Sends the CommonUtils duration divided by 1000, truncated to Int, together with the
        // record detail id from the save response.
        val req = UpdateAiRecordResp(
            (CommonUtils.getAudioduration(data.audioUrl) / 1000).toInt(),
            data.aiReadRecordDetailId
        )
        val sub = object : BaseGfSubscriber<Boolean>() {
            override fun onNewFailed(errCode: Int, msg: String, data: Boolean?, hasShowToast: Boolean) {
            }

            override fun onNewSuccess(data: Boolean?) {
            }
        }
        addRetrofitSubscriber(
            KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.aiOralApi.requestUpdateAiRecordAPI(req),
                sub
            )
        )
    }

    /**
     * Runs on a background thread (sendChatStreamAsync) because execute() blocks. It takes msgId
     * from the last list item, which at this point is expected to be the placeholder added by
     * addPlaceholderMessage.
     */
    private fun requestChatStream(content: String) {
        Log.e("aipractice", "  requestChatStream: ")
        val aiBeanNew = chatList[chatList.size - 1]
        val chatStreamReq = ChatStreamReq(content, textbookContentId, sessionId, aiBeanNew.msgId)
        // A new client is built for each call, with 20 s connect, read and write timeouts and
        // basic request and response logging.
        val client = OkHttpClient.Builder()
            .readTimeout(20, TimeUnit.SECONDS)
            .connectTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .addInterceptor(
                LoggingInterceptor.Builder()
                    .loggable(true)
                    .setLevel(Level.BASIC)
                    .log(Platform.INFO)
                    .request("httprequest")
                    .response("httpresponse")
                    .build()
            )
            .build()
        val JSON = "application/json; charset=utf-8".toMediaTypeOrNull()
        val string = Gson().toJson(chatStreamReq)
        val body = string.toRequestBody(JSON)
        // Posts the JSON body with the gf bearer token and the app login token as headers.
        val request = Request.Builder().url("${RootUrls.getXiaoKetangRootUrl()}api/english/app/ai/chatStream")
            .addHeader("CLIENT-TOC", "Y")
            .addHeader(
                "Authorization",
                "Bearer " + LoginPreferences.getGfToken(this@AiOralPracticeChatActivity)
            ).addHeader(
                "appToken",
                AccountManager.getInstance().loginToken
            )
            .post(body)
            .build()
        try {
            // Network and timeout exceptions from the blocking call are only logged; no bubble or
            // button state is reset here.
            val responseBody = client.newCall(request)
                .execute().body
            if (responseBody != null) {
                try {
                    val inputStream = responseBody.byteStream()
                    val bufferedReader = BufferedReader(InputStreamReader(inputStream))

                    // Reads the body line by line until the stream ends, skipping empty lines. A
                    // line that fails to parse throws inside dealWithStreamLine, which ends the
                    // loop through the inner catch; the body is closed in finally either way.
                    while (true) {
                        val line = bufferedReader.readLine() ?: break
                        Log.e(
                            "dealWithChatStreamData", "result line $line"
                        )
                        if (!TextUtils.isEmpty(line)) dealWithStreamLine(line)
                    }
                } catch (e: Exception) {

                } finally {
                    responseBody.close()
                }
            }
        } catch (e: Exception) {
            Log.e("aipractice", "submitFollowRead  $e: ")

        }


    }

    /**
     * Strips an SSE-style prefix. Example: "data: {...}" gives "{...}" through both checks, since
     * substring(5).trim() and substring(6).trim() agree, while a line without the prefix is parsed
     * as it is. Payloads marked isFromSelf are ignored; the others are posted to the main thread.
     */
    private fun dealWithStreamLine(str: String) {
        val aiBean = chatList[chatList.size - 1]
        var resultString = str
        if (str.startsWith("data:")) {
            resultString = str.substring(5).trim()
        }
        if (str.startsWith("data: ")) {
            resultString = str.substring(6).trim()
        }
        if (resultString.isNotEmpty()) {
            val response = Gson().fromJson<ChatStreamResp>(
                resultString,
                ChatStreamResp::class.java
            )
            if (response.payload != null) {
                if (response.payload.isFromSelf) {
                    //来自用户的回复
                } else {
                    postStreamContent2(response.payload)
                }
            }
        }
    }

    /**
     * Runs on the main thread through post. Each payload replaces the bubble's whole text rather
     * than appending to it, after removing every '*'. On the isFinal payload the same text is also
     * saved with the last item's msgId, which starts the audio and end-of-chat handling.
     */
    private fun postStreamContent2(payload: ChatStreamContentResp) {
        messageHandler.post {
            val aiBean = chatList[chatList.size - 1]
            val fixContent = payload.content.replace("*", "")
            if (payload.isFinal) {
                saveAiRecord(aiBean.msgId, fixContent)
            }
            aiBean.content = fixContent
            aiBean.isFromAiComplete = true
            refreshChatList(chatList.size - 1)
        }
    }



    /**
     * Releases the player and disposes the record timer, the report poll and the pending
     * subscription.
     */
    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer.release()
        recordTimerDisposable?.dispose()
        reportPollDisposable?.dispose()
        pendingDisposable?.dispose()
    }


    /**
     * Stops playback whenever the page leaves the foreground; onStop does the same.
     */
    override fun onPause() {
        super.onPause()
        mediaPlayer.stop()
    }

    /**
     * 展开
     */
    private var expandAnimator: ValueAnimator? = null
    /**
     * Grows the panel linearly over 250 ms from 0 to expandHeight while fading it in. Example with
     * expandHeight 480: at value 240 the height is 240 and alpha is 0.5. The expand button is
     * hidden at the start of the animation.
     */
    private fun animateExpandIn() {
        Log.e("aipractice", "startExplandEnterAnim: ")
        mDataBinding.mLlExpandImage.visibility = View.GONE
        mDataBinding.mRlExpandView.visibility = View.VISIBLE
        //开始动画
        expandAnimator = ValueAnimator.ofInt(0, expandHeight)
        expandAnimator?.run {
            duration = 250
            interpolator = LinearInterpolator()
            addUpdateListener { animator ->
                val value = animator.animatedValue as Int
                val layoutParams = mDataBinding.mRlExpandView.layoutParams
                layoutParams.height = value
                mDataBinding.mRlExpandView.layoutParams = layoutParams
                mDataBinding.mRlExpandView.alpha = value * 1.0f / expandHeight
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    expandAnimator = null
                    isExpanded = true
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
    }

    /**
     * 收起
     */
    private var collapseAnimator: ValueAnimator? = null

    /**
     * Runs the same 0..expandHeight range but applies expandHeight - value, so the panel shrinks
     * and fades out. Example with 480: at value 120 the height is 360 and alpha is 0.75. The
     * expand button reappears only at the end.
     */
    private fun animateExpandOut() {
        Log.e("aipractice", "startExplandExitAnim: $expandAnimator")
        collapseAnimator = ValueAnimator.ofInt(0, expandHeight)
        collapseAnimator?.run {
            duration = 250
            interpolator = LinearInterpolator()
            addUpdateListener { animator ->
                val value = animator.animatedValue as Int
                val layoutParams = mDataBinding.mRlExpandView.layoutParams
                //更新当前高度值
                layoutParams.height = expandHeight - value
                //设置当前高度值
                mDataBinding.mRlExpandView.layoutParams = layoutParams
                mDataBinding.mRlExpandView.alpha = 1 - value * 1.0f / expandHeight
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    mDataBinding.mLlExpandImage.visibility = View.VISIBLE
                    collapseAnimator = null
                    isExpanded = false
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            start()
        }
    }

    /**
     * 点击开始录音
     */
    fun handleClicStartRecord() {
        // While canStartRecord is false (recording, or waiting for the AI audio) only a
        // "generating" toast is shown. Otherwise any playback is stopped before recording begins.
        if (canStartRecord) {
            Log.e("aipractice", "handleClicCancelRecord: 点击开始录音 ")
            if (isPlaying) {
                mediaPlayer.stop()
            }
            // Without the microphone permission it requests it and shows an explanation dialog.
            // Both outcomes only dismiss that dialog, so the user must tap again to start
            // recording.
            val ret = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
            if (ret == PackageManager.PERMISSION_GRANTED) {
                startFollowReadEvaluation()
            } else {
                requestRecordPermission()
                permissionDialog = HqPermissionTipsDialog(this)
                permissionDialog?.show()
                permissionDialog?.setContent("麦克风权限使用说明", "用于录音和跟读等功能的使用。")
            }
        } else {
            XToast.show(this@AiOralPracticeChatActivity, "正在生成中,请稍等...", null)
        }
    }

    private fun requestRecordPermission() {
        val permissionList = ArrayList<String>()
        permissionList.add(Manifest.permission.RECORD_AUDIO)
        getPermissions(permissionList, 2001, object : BaseActivity.PermissionResultListener {
            override fun onSuccess(grantedPermissions: List<String>?) {
                permissionDialog?.dismiss()
            }

            override fun onFailed(grantedPermissions: List<String>?, deniedPermissions: List<String>?) {
                permissionDialog?.dismiss()
            }
        })
    }

    /**
     * 点击取消录音
     */
    private fun cancelRecording() {
        Log.e("aipractice", "handleClicCancelRecord: 正在录音，点击取消录音 ")
        // The flag is set before the controller is cancelled so that the executor task in
        // onStopRecord skips evaluation and upload. Recording and playback are re-enabled
        // immediately.
        isRecordCancelled = true
        oralController?.cancelOralEvaluation()
        showStartRecordBar()
        canStartRecord = true
        canPlayAudio = true
        recordTimerDisposable?.dispose()
    }

    private fun stopRecording() {
        Log.e("aipractice", "handleClicCancelRecord: 正在录音，点击结束录音 ")
        // Ending the recording keeps canStartRecord false and dims the button;
        // setAfterGetAiUrlStatus or resetRecordState restore both later.
        oralController?.stopOralEvaluation()
        showStartRecordBar()
        mDataBinding.mStartRecordBtn.alpha = 0.4F
        canPlayAudio = true
        recordTimerDisposable?.dispose()
    }

    /**
     * Toggles the per-bubble expanded-text flag and redraws only that item.
     */
    fun refreshExpandContent(position: Int) {
        Log.e("aipractice", "isExpandContent: ")
        val isExpandContent = chatList[position].isExpandContent
        chatList[position].isExpandContent = !isExpandContent
        chatAdapter?.notifyItemChanged(position)
    }

    /**
     * Re-enables the record button once the AI reply's audio URL has arrived, ending the lock set
     * in postStartRecordTimer.
     */
    fun setAfterGetAiUrlStatus() {
        canStartRecord = true
        mDataBinding.mStartRecordBtn.alpha = 1F
    }

    private fun showStartRecordBar() {
        mDataBinding.mGroupClickRecord.visible()
        mDataBinding.mClRecordingView.gone()
        mDataBinding.mClCompleteBottom.gone()
    }

    private fun showRecordingBar() {
        mDataBinding.mGroupClickRecord.gone()
        mDataBinding.mClRecordingView.visible()
        mDataBinding.mClCompleteBottom.gone()
    }

    private fun showCompleteBar() {
        mDataBinding.mGroupClickRecord.gone()
        mDataBinding.mClRecordingView.gone()
        mDataBinding.mClCompleteBottom.visible()
    }

    /**
     * Posted to the main thread. It marks the user's bubble as sent, stores the OSS object key as
     * its audio and recordSeconds * 1000 as its length (4 s gives 4000), then appends the AI
     * placeholder the stream will fill.
     */
    private fun refreshAfterMyVoiceSend(path: String, position: Int) {
        Log.e("aipractice", "afterSendMyMsgComplete mRecordTime： $recordSeconds")
        Log.e("aipractice", "afterSendMyMsgComplete position： $position")
        messageHandler.post {

            chatList[position].isSendComplete = true
            chatList[position].audioUrl = path
            chatList[position].audioSecond = recordSeconds * 1000L
            refreshChatList(position)
            addPlaceholderMessage()
        }
    }

    /**
     * Case-insensitive search. Example: "Great work, Keep It Up! See you next time." matches and
     * shows the complete bar once. isComplete itself is not changed here.
     */
    private fun checkChatEndStatus(content: String, activity: AiOralPracticeChatActivity) {
        Log.e("refreshAfterChatEnd", "refreshAfterChatEnd 聊天结束后 生成报告:")
        if (content.contains("keep it up! see you next time", ignoreCase = true)) {
            Log.e("aipractice", "See you next time")
            if (!activity.mDataBinding.mClCompleteBottom.isVisible()) {
                activity.showCompleteBar()
            }
        }
    }

    private fun postChatEndCheck(content: String) {
        messageHandler.post { checkChatEndStatus(content, this) }
    }

    //领读的语音流结束后，可视为用户回复结束，可添加一条空白聊天气泡，表示AI还没开始说话
    private fun addPlaceholderMessage() {
        // The id is the MD5 of the student id, the course id and the current millis. It is later
        // sent with the chat stream request and with saveAiRecord for this reply.
        val content = AccountManager.getInstance().loginStudent.xhBossID + miniClassCourseId + System.currentTimeMillis()
        var msgId = Md5Util.toMD5String(content)
        chatList.add(
            AiOralChatBean(
                msgId,
                AiOralChatType.AI.type,
                0,
                "",
                false,
                "",
                true
            )
        )
        refreshChatList(chatList.size - 1)
    }

    /**
     * 添加用户自己的聊天气泡
     */
    private fun initMyMessage(soeResultBean: SoeResult) {
        // Posted to the main thread. It appends the user's bubble with no audio yet;
        // refreshAfterMyVoiceSend later fills it once the upload succeeds.
        messageHandler.post {
            joinEvaluatedWords(soeResultBean)
            chatList.add(
                AiOralChatBean(
                    System.currentTimeMillis().toString(),
                    AiOralChatType.MINE.type,
                    0,
                    "",
                    false,
                    "",
                    false
                )
            )
            refreshChatList(chatList.size - 1)
        }
    }

    /**
     * Always notifies the last index as inserted and jumps to the last item, based on the list
     * size. It is used both after adding a bubble and after changing a bubble's text in place.
     */
    private fun refreshChatList(position: Int) {
        chatAdapter?.notifyItemInserted(chatList.size - 1)
        mDataBinding.mRecyclerView.scrollToPosition(chatList.size - 1)
        (mDataBinding.mRecyclerView.layoutManager as LinearLayoutManager)
            .scrollToPositionWithOffset(chatList.size - 1, 0)
    }

    /**
     * 跟读评测失败
     */
    private fun onFollowReadError(errorMsg: String) {
        // May be called from the recording executor thread, so the toast and reset run on the UI
        // thread.
        Log.e("aipractice", "onFollowReadError errorMsg 评测失败: $errorMsg")
        runOnUiThread { evaluateErrorToast(errorMsg) }
    }

    private fun evaluateErrorToast(errorMsg: String) {
        //--------------------评分失败-----------------------
        XToast.show(this@AiOralPracticeChatActivity, errorMsg, null)
        resetRecordState()
    }

    /**
     * Restores the idle state after a failed evaluation: start bar shown, button at full opacity,
     * recording and playback allowed, timer stopped.
     */
    private fun resetRecordState() {
        showStartRecordBar()
        mDataBinding.mStartRecordBtn.alpha = 1F
        canStartRecord = true
        canPlayAudio = true
        isRecordCancelled = false
        recordTimerDisposable?.dispose()
    }

    /**
     * 点击播放某一条消息的音频
     */
    fun handleClickPlayAudio(position: Int) {
        // Example: item 2 is playing and the user taps item 5, so item 2 stops and item 5 plays.
        // Tapping item 2 again only stops it. lastPlayingIndex is read before all flags are
        // cleared, which is what makes this comparison possible.
        if (!canPlayAudio) {
            XToast.show(this@AiOralPracticeChatActivity, "正在录音中,请稍等...", null)
            return
        }
        playingPosition = position
        val lastPlayingIndex = chatList.indexOfFirst { it.isPlaying }
        chatList.forEach { it.isPlaying = false }
        chatAdapter?.notifyDataSetChanged()
        if (isPlaying) {
            mediaPlayer.stop()
            if (lastPlayingIndex != position) {
                playChatAudio(position)
            }
        } else {
            playChatAudio(position)
        }
    }

    /**
     * An empty audioUrl only shows a toast. Otherwise the stored path goes through FileUrlUtils
     * before playback.
     */
    private fun playChatAudio(position: Int) {
        val bean = chatList[position]

        if (TextUtils.isEmpty(bean.audioUrl)) {
            XToast.show(this@AiOralPracticeChatActivity, "暂无音频", null)
            return
        }
        val fileUrl = FileUrlUtils.getFileUrl(bean.audioUrl)
        mediaPlayer.playUrl(fileUrl)
    }

    fun showLoadingView() {
        mDataBinding.loadingLayout.visibility = View.VISIBLE
        mDataBinding.mGifTipsView.showLoading(R.drawable.tips_timu_gif, null)
    }

    fun hideLoadingView() {
        mDataBinding.loadingLayout.visibility = View.GONE
        mDataBinding.mGifTipsView.hide()
    }

    /**
     * Everything waits for a gf token; on failure nothing is loaded and no loading view is shown.
     * On success both credential sets are fetched in parallel with the session-status or config
     * request.
     */
    fun loadData() {
        ChooseCourseConfigHelper.getInstance().getGfTokenFromHttps(object : GfTokenCallBack {
            override fun onFailed(errMsg: String?) {}
            override fun onSuccess(gfToken: String?) {
                requestOosSts()
                requestFollowReadSts()
                showLoadingView()
                if (isFromFollowRead) {
                    requestSessionStatus()
                } else {
                    requestPracticeConfig()
                }
            }
        })
    }

    private fun requestOosSts() {
        addRetrofitSubscriber(
            KRetrofitGf.subscriber(
                KRetrofitGf.getInstance().gfXiaoHttpsService.wordExerciseApi.getOOSStsAPI(),
                object : com.synolor.common.network.retrofit.BaseSubscriber<OosResp>() {
                    override fun onFailed(
                        errCode: Int,
                        errTipsMsg: String,
                        httpResponse: String?,
                        hasShowToast: Boolean
                    ) {
                        XToast.show(this@AiOralPracticeChatActivity, errTipsMsg, null)
                    }

                    // The encrypted payload is parsed by FollowKtUtils.paraseStsJson. The fetch
                    // time is recorded even when parsing yields null, in which case oosStsInfo
                    // stays null and startFollowReadEvaluation fetches again.
                    override fun onSuccess(response: OosResp?) {
                        if (response == null || response.encryption == null) return
                        val encryption = response.encryption
                        val info: OosStsInfo? = FollowKtUtils.paraseStsJson(
                            encryption
                        )
                        oosStsInfo = info
                        oosStsFetchTime = System.currentTimeMillis()
                        if (info != null) {
                            OssManager.getInstance().initOOS(
                                info.accessKeyId,
                                info.accessKeySecret,
                                info.securityToken
                            )
                        }
                    }
                })
        )
    }

    private fun requestFollowReadSts() {
        addRetrofitSubscriber(
            KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.wordExerciseApi.getOralEvaluationFollowReadStsAPI(),
                object : BaseGfSubscriber<OralEvaluationFollowReadSts?>() {
                    // Failures are ignored here; startFollowReadEvaluation refetches on demand
                    // when the credentials are missing or too old.
                    override fun onNewSuccess(data: OralEvaluationFollowReadSts?) {
                        if (data != null) {
                            followReadSts = data
                            followReadStsFetchTime = System.currentTimeMillis()
                        }
                    }

                    override fun onNewFailed(
                        errCode: Int,
                        msg: String,
                        data: OralEvaluationFollowReadSts?,
                        hasShowToast: Boolean
                    ) {
                    }
                })
        )
    }

    /**
     * If either credential set is missing or older than maxRecordMs, it refetches that set and
     * shows a toast, and the user has to tap record again once the fetch completes.
     */
    fun startFollowReadEvaluation() {
        if (followReadSts == null || isFollowReadExpired()) {
            requestFollowReadSts()
            XToast.show(
                this@AiOralPracticeChatActivity,
                BaseApplication.getApplication().getString(R.string.follow_read_no_follow_sts),
                null
            )
            return
        }
        if (oosStsInfo == null || isOosStsExpired()) {
            requestOosSts()
            XToast.show(
                this@AiOralPracticeChatActivity,
                BaseApplication.getApplication().getString(R.string.follow_read_no_oos_sts),
                null
            )
            return
        }
        startOralEvaluation()
    }

    /**
     * 每次传给语音评测控件的跟读sts过期时间
     */
    private val maxRecordMs = 60 * 55 * 1000

    /**
     * 跟读的sts 过期时间
     */
    private fun isFollowReadExpired(): Boolean {
        // Example: fetched 3,400,000 ms ago, which is more than 3,300,000, so the credentials
        // count as expired and are refetched.
        return System.currentTimeMillis() - followReadStsFetchTime > maxRecordMs
    }

    /**
     * oss的sts 过期时间
     */
    private fun isOosStsExpired(): Boolean {
        return System.currentTimeMillis() - oosStsFetchTime > maxRecordMs
    }

    /**
     * Clears the previous recording's result and paths and builds a controller from the
     * follow-read credentials. It then starts evaluation with one listener for results and one for
     * recording state.
     */
    fun startOralEvaluation() {
        Log.e("aipractice", "startOralEvaluation: 开始评测 ")
        evaluateResultJson = null
        audioDirPath = null
        audioFileName = null
        followReadSts?.let {
            oralController = FollowKtUtils.getAiReadTAIOralController(
                it.appId,
                it.tmpSecretId,
                it.tmpSecretKey,
                it.token
            )
        }
        // Both success and error store their raw JSON in evaluateResultJson. handleEvaluateResult
        // parses it the same way, and an error body leads to a non-zero code or a null result.
        val listener: TAIListener = object : TAIListener {
            override fun onFinish(msg: String?) {
                Log.e("aipractice", "onFinish 评测返回结果: $msg")
                evaluateResultJson = msg
            }

            override fun onError(
                request: OralEvaluationRequest?, clientException: ClientException?, serverException: ServerException?, response: String?
            ) {
                Log.e("aipractice", "onError 评测失败: $response")
                evaluateResultJson = response
            }

            override fun onMessage(msg: String?) {}
            override fun onVad() {}
            override fun onVolumeDb(volumeDb: Float) {}
        }
        // Holds the state of one recording: the PCM stream, the file name and directory, and a
        // single-thread executor so every PCM write and the final close run in order.
        val stateListener = object : OralEvaluationStateListener {
            var dataOutputStream: DataOutputStream? = null
            var fileName: String? = null
            var filePath: String? = null
            var mExecutorService: ExecutorService? = null

            override fun onStartRecord(request: OralEvaluationRequest?) {
                Log.e("aipractice", "onStartRecord: 开始录音")
                isRecordingOral = true
                postStartRecordTimer()
                if (mExecutorService == null) {
                    mExecutorService = Executors.newSingleThreadExecutor()
                }
                filePath = WordExerciseUtils.getSaveAudioDirPath(
                    this@AiOralPracticeChatActivity
                )
                // The file name is the MD5 of the student id, the course id and the current
                // millis, plus ".pcm", with a millis-only name as fallback.
                val content = AccountManager.getInstance().loginStudent.xhBossID + miniClassCourseId + System.currentTimeMillis()
                fileName = Md5Util.toMD5String(content) + ".pcm"
                if (fileName.isNullOrEmpty()) {
                    fileName = System.currentTimeMillis().toString() + ".pcm"
                }
                Log.e("aipractice", "onStartRecord: audioPcmFile=${File(filePath, fileName).absolutePath}")
                dataOutputStream = WavCache.creatPmcFileByPath(
                    filePath, fileName
                )
            }

            override fun onStopRecord(request: OralEvaluationRequest?) {
                Log.e("aipractice", "onStopRecord: 结束录音")
                isRecordingOral = false
                // The queued task records the paths and closes the PCM stream after all pending
                // writes. It converts the recording into the file with the same base name and
                // ".mp3", then evaluates unless the recording was cancelled. shutdown still runs
                // queued tasks, and nulling the executor makes later onAudioData calls drop their
                // data.
                if (mExecutorService != null) {
                    mExecutorService?.execute(Runnable {
                        audioDirPath = filePath
                        audioFileName = fileName?.replace(".pcm", ".mp3")
                        val localMp3File = File(filePath, audioFileName)
                        WavCache.closeDataOutputStream(
                            dataOutputStream
                        )
                        PcmToMp3Util.makePCMFileToWAVFile(
                            filePath,
                            fileName
                        )
                        Log.e("aipractice", "onStopRecord mp3File: ${localMp3File.absolutePath}")
                        if (localMp3File.exists()) {
                            Log.e("aipractice", "onStopRecord:录音文件存在");
                        } else {
                            Log.e("aipractice", "onStopRecord: 录音文件不存在");
                        }
                        if (!isRecordCancelled) {
                            handleEvaluateResult()
                        }


                    })
                    mExecutorService?.shutdown()
                    mExecutorService = null
                }
            }

            // Audio arriving while no executor exists, before start or after stop, is not written.
            override fun onAudioData(audioData: ShortArray?, readBufferLength: Int) {
                Log.e(
                    "wordfollowRead", "onAudioData: 返回音频流=$readBufferLength"
                )
                if (mExecutorService != null) {
                    mExecutorService?.execute(Runnable { WavCache.savePcmData(dataOutputStream, audioData, readBufferLength) })
                }
            }
        }
        oralController?.startOralEvaluation(listener, stateListener)
    }


    /**
     * Runs on the recording executor. Any failure reaches onFollowReadError, which resets the
     * recording state: empty JSON, unparseable content, non-zero code (the server message if
     * present), null result, or no evaluated words.
     */
    private fun handleEvaluateResult() {
        val json = evaluateResultJson
        if (!TextUtils.isEmpty(json)) {
            val soeResultBean = Gson().fromJson(json, SoeResult::class.java)
            if (soeResultBean != null) {
                Log.e(
                    "aipractice", "handleEvaluateResult code: ${soeResultBean.code}"
                )
                if (soeResultBean.code == 0) {
                    if (soeResultBean.result != null) {
                        Log.e(
                            "aipractice",
                            "handleEvaluateResult 评分 score: ${(soeResultBean.result.suggestedScore * 100).roundToInt()}"
                        )
                        if (TextUtils.isEmpty(joinEvaluatedWords(soeResultBean))) {
                            onFollowReadError("请先录音")
                        } else {
                            uploadAudioToOss(soeResultBean)
                        }
                    } else {
                        onFollowReadError("评测返回结果为空，请重新录音1")
                    }
                } else {
                    onFollowReadError(
                        if (soeResultBean.message != null) soeResultBean.message else "评测失败，请重新录音"
                    )
                }
            } else {
                onFollowReadError("评测返回结果为空，请重新录音2")
            }
        } else {
            onFollowReadError("评测返回结果为空，请重新录音3")
        }
    }

    /**
     * Runs on the executor thread. It posts the user's bubble, then uploads the MP3 under the
     * practice directory name plus the file name. On success it marks the bubble as sent and saves
     * the user record; if the local file does not exist, nothing is uploaded.
     */
    private fun uploadAudioToOss(soeResultBean: SoeResult) {
        initMyMessage(soeResultBean)
        messageHandler.post { Log.e("aipractice", "uploadAudioToOSS 显示加载进度") }
        val ossObjectKey = WordExerciseUtils.getEnAiPracticeDirName() + audioFileName
        val localMp3File = File(audioDirPath, audioFileName)
        Log.e(
            "aipractice", "uploadAudioToOSS localMp3File: ${localMp3File.absolutePath}"
        )
        if (localMp3File.exists()) {
            val put = FollowKtUtils.getOosPutRequest(
                oosStsInfo?.bucketName, ossObjectKey, localMp3File.absolutePath
            )
            OssManager.getInstance().getOSS().asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest?, PutObjectResult> {
                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult) {
                    Log.e("aipractice", "UploadSuccess ")
                    // chatList.size - 1 is read on the upload callback thread and is expected to
                    // be the user's bubble posted by initMyMessage.
                    refreshAfterMyVoiceSend(ossObjectKey, chatList.size - 1)
                    submitFollowRead2(soeResultBean, ossObjectKey)
                }

                override fun onFailure(
                    request: PutObjectRequest?,
                    clientException: com.alibaba.sdk.android.oss.ClientException?,
                    serviceException: ServiceException?
                ) {

                }
            })
        }
    }

    /**
     * Rebuilds the spoken text from the evaluation. It saves it with the object key prefixed by
     * "/" and the recorded seconds, and on success sends the same text to the AI chat stream.
     */
    private fun submitFollowRead2(soeResultBean: SoeResult, objectName: String) {
        val content = joinEvaluatedWords(soeResultBean)
        Log.e(
            "aipractice", "submitFollowRead 保存用户聊天  content: $content"
        )
        val saveUseRecordReq = SaveUseRecordReq(textbookContentId, sessionId, content, "/${objectName}", recordSeconds)
        addRetrofitSubscriber(KRetrofitGf.subscriberGf(
            KRetrofitGf.getInstance().gfXiaoHttpsService.aiOralApi.requestSaveUseRecordAPI(saveUseRecordReq),
            object : BaseGfSubscriber<Boolean>() {
            override fun onNewFailed(errCode: Int, msg: String, data: Boolean?, hasShowToast: Boolean) {
                XToast.show(this@AiOralPracticeChatActivity, msg, null)
            }

            override fun onNewSuccess(data: Boolean?) {
                sendChatStreamAsync(content)

            }

        }))

    }


    /**
     * 开场白用打字效果展示
     */
    private fun showOpeningRemarks() {
        // With a new session (empty sessionId) only the first character is shown; the typing ticks
        // add the rest, and the opening audio auto-plays after 300 ms. A resumed session shows the
        // full text at once without auto-play. The config's audioSecond is converted to
        // milliseconds for the bubble.
        practiceConfig?.let {
            if (TextUtils.isEmpty(it.openingRemarks)) {
                return
            }
            val openingRemarks = it.openingRemarks
            val content = if (TextUtils.isEmpty(sessionId)) {
                openingRemarks[0].toString()
            } else {
                openingRemarks
            }

            val aiBeanNew = AiOralChatBean(
                System.currentTimeMillis().toString(),
                AiOralChatType.AI_OPEN.type,
                it.audioSecond * 1000L, it.openingRemarksAudioUrl ?: "", false, content, true
            )
            chatList.add(aiBeanNew)
            refreshChatList(0)

            if (TextUtils.isEmpty(sessionId)) {
                messageHandler.sendEmptyMessageDelayed(1, typingIntervalMs.toLong())
                messageHandler.postDelayed({
                    handleClickPlayAudio(0)
                },300)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        mediaPlayer.stop()
    }


}
