/*
 * Runs one follow-read practice session, of word, text or AI type as chosen by the "oral_type"
 * extra: it loads the item list, plays each item's standard audio, records and evaluates the
 * learner, uploads the take and submits the scores. Loading flows loadData → startFollowRead → a
 * type-specific start request → handleStartResult → onListLoaded. A record tap flows
 * handleClicStartRecord → checkStsAndEvaluate → startEvaluation; when recording stops, it flows
 * handleEvaluateResult → uploadAudioToOss → submitByType → onSubmitResult. followReadList and
 * currentPosition are the state all steps share, and both credential sets must be loaded and
 * unexpired before recording.
 */
package com.syvatro.live.control.tab.learn.wordexercise.activity

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.google.gson.Gson
import com.tencent.cloud.soe.TAIOralController
import com.tencent.cloud.soe.audio.utils.WavCache
import com.tencent.cloud.soe.entity.ClientException
import com.tencent.cloud.soe.entity.OralEvaluationRequest
import com.tencent.cloud.soe.entity.ServerException
import com.tencent.cloud.soe.listener.OralEvaluationStateListener
import com.tencent.cloud.soe.listener.TAIListener
import com.synolor.common.basenew.activity.CommonDataBindingActivity
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.event.RxEvents
import com.synolor.common.network.bean.gf.AiOralRecentRecordReq
import com.synolor.common.network.bean.gf.AiOralRecentRecordResp
import com.synolor.common.network.bean.gf.EndSentenceReadResp
import com.synolor.common.network.bean.gf.MatchingPhoneInfos
import com.synolor.common.network.bean.gf.MatchingTextBean
import com.synolor.common.network.bean.gf.OosResp
import com.synolor.common.network.bean.gf.OosStsInfo
import com.synolor.common.network.bean.gf.OralEvaluationFollowReadSts
import com.synolor.common.network.bean.gf.StartAiReadResp
import com.synolor.common.network.bean.gf.StartFollowReadBean
import com.synolor.common.network.bean.gf.StartFollowReadListBean
import com.synolor.common.network.bean.gf.StartFollowReadReq
import com.synolor.common.network.bean.gf.StartTextFollowReadResp
import com.synolor.common.network.bean.gf.StartWordFollowReadResp
import com.synolor.common.network.bean.gf.StopTextFollowReadReq
import com.synolor.common.network.bean.gf.StopWordFollowReadReq
import com.synolor.common.network.bean.gf.SubmitTextFollowReadInfoReq
import com.synolor.common.network.bean.gf.SubmitWordFollowReadInfoReq
import com.synolor.common.network.bean.gf.soe.SoeResult
import com.synolor.common.network.bean.gf.soe.TAIOralEvaluationPhoneInfo
import com.synolor.common.network.bean.gf.soe.TAIOralEvaluationSentenceInfo
import com.synolor.common.network.retrofit.BaseGfSubscriber
import com.synolor.common.network.retrofit.BaseSubscriber
import com.synolor.common.network.retrofit.KRetrofitGf
import com.synolor.common.player.MediaPlayerProxy
import com.synolor.common.util.VoiceUtil
import com.synolor.common.util.XToast
import com.synolor.framework.BaseApplication
import com.synolor.framework.base.view.activity.BaseActivity
import com.synolor.framework.util.FileUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.enai.AiOralPracticeChatActivity
import com.syvatro.live.control.tab.learn.wordexercise.PcmToMp3Util
import com.syvatro.live.control.tab.learn.wordexercise.WordExerciseUtils
import com.syvatro.live.control.tab.learn.wordexercise.adapter.EnFollowReadAdapter
import com.syvatro.live.control.tab.learn.wordexercise.FollowKtUtils.formatScore
import com.syvatro.live.control.tab.learn.wordexercise.FollowKtUtils.getAudioDtoInfo
import com.syvatro.live.control.tab.learn.wordexercise.FollowKtUtils.getDomain
import com.syvatro.live.control.tab.learn.wordexercise.FollowKtUtils.getFollowReadTAIOralController
import com.syvatro.live.control.tab.learn.wordexercise.FollowKtUtils.getOosPutRequest
import com.syvatro.live.control.tab.learn.wordexercise.oos.OssManager
import com.syvatro.live.control.tab.learn.wordexercise.FollowKtUtils.paraseStsJson
import com.syvatro.live.control.tab.learn.wordexercise.widget.CommonConfirmDialogNew
import com.syvatro.live.hq.control.tab.learn.wordexercise.widget.HqPermissionTipsDialog
import com.syvatro.live.databinding.ActivityEnFollowReadBinding
import com.syvatro.live.util.SpDurationUtils
import com.syvatro.live.util.Md5Util
import java.io.DataOutputStream
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.roundToInt

class EnFollowReadActivity : CommonDataBindingActivity<ActivityEnFollowReadBinding>() {
    //单词练习id
    private var textbookWordExerciseId: String? = null

    //课时的id
    private var miniClassCourseId: String? = null

    //是否重新开始
    private var newSpeed: Boolean = false

    //oral类型
    private var oralType: Int = 0

    //结果页用到
    private var isResult: Boolean = false

    //是否能获得积分
    private var canGetPoint: Boolean = false

    //adapter
    private var followReadAdapter: EnFollowReadAdapter? = null

    //麦克风权限弹窗
    private var permissionTipsDialog: HqPermissionTipsDialog? = null

    //跟读的sts
    private var oralEvaluationSts: OralEvaluationFollowReadSts? = null

    //记录sts获取时间
    private var followStsTime: Long = 0

    //过期时间
    private val timeoutMillis = 55 * 60 * 1000

    /**
     * Session header built in handleStartResult from the start response. It holds the record and
     * topic ids that the stop requests and the result screens read, so it stays null until a start
     * request succeeds.
     */
    private var followReadBean: StartFollowReadBean? = null

    //跟读列表
    internal var followReadList = mutableListOf<StartFollowReadListBean>()

    //当前选中的索引
    internal var currentPosition: Int = 0

    //播放标识
    private var playType = -1

    //媒体播放
    private lateinit var mMediaPlayer: MediaPlayerProxy


    //腾讯评测控制器
    private var taiOralController: TAIOralController? = null

    //oos的sts
    private var oosStsInfo: OosStsInfo? = null

    //记录oos sts获取时间
    private var oosStsTime: Long = 0

    //录音文件目录
    private var recordFilePath: String? = null

    //录音名称
    private var recordAudioFileName: String? = null

    //录音评测信息
    private var evaluateMessage: String? = null

    //是否在播放
    private var isPlaying: Boolean = false

    //是否正在录音
    private var isRecording: Boolean = false

    //是否已提交完成练习
    private var isSubmitted: Boolean = false

    //是否需要重新录音
    private var needRetryRecord: Boolean = false

    //topicId
    private var sentenceReadTopicId: String? = null

    //班级名称
    private var className: String = ""

    //课程编号
    private var courseNum: String = ""

    //主题
    private var title: String = ""

    //速度
    private var playbackSpeed: Float = 1.0f

    //字体
    private var textSize: Int = 16

    //跟读配置Id
    private var readConfigId: String? = null

    //教材内容资源Id
    private var textbookContentResourceId: String? = null

    //音频域名
    private var domain: String = ""

    /**
     * 初始化数据
     * @param savedInstanceState Bundle?
     */
    override fun initData(savedInstanceState: Bundle?) {
        // Reads only the extras of the selected type, so the ids of the other types stay null. A
        // missing "oral_type" falls back to TYPE_WORD. newSpeed, filled from isReset by the start
        // helpers, later makes startFollowRead ask the server for a reset.
        miniClassCourseId = intent.getStringExtra("miniClassCourseId")
        newSpeed = intent.getBooleanExtra("newSpeed", false)
        oralType = intent.getIntExtra("oral_type", TYPE_WORD)

        when (oralType) {
            TYPE_WORD -> {
                textbookWordExerciseId = intent.getStringExtra("textbookWordExerciseId")
            }

            TYPE_TEXT -> {
                sentenceReadTopicId = intent.getStringExtra("sentenceReadTopicId")
                className = intent.getStringExtra("className") ?: ""
                title = intent.getStringExtra("title") ?: ""
            }

            TYPE_AI -> {
                readConfigId = intent.getStringExtra("readConfigId")
                textbookContentResourceId = intent.getStringExtra("textbookContentResourceId")
                courseNum = intent.getStringExtra("courseNum") ?: ""
                isResult = intent.getBooleanExtra("isResult", false)
                canGetPoint = intent.getBooleanExtra("canGetPoint", false)
            }

        }
    }

    override fun getDataBindingLayoutId(): Int =
        R.layout.activity_en_follow_read

    /**
     * 初始化控件
     */
    override fun initializeViews() {
        // The loading view shows before any request goes out. The audio directory is wiped so each
        // session starts with no leftover recordings, since every take of an item reuses the same
        // hashed file name.
        showLoadingView()
        FileUtil.deleteDir(WordExerciseUtils.getSaveAudioDirPath(this))
        VoiceUtil.toastSilent(this)
        mDataBinding.mTitleView.leftImageView.setImageResource(R.drawable.common_close_nor)
        // Only text and AI sessions get the left title label. setViewListeners binds it to
        // openSpeedSettings, and playbackSpeed is applied only to those two types.
        if (oralType == TYPE_TEXT || oralType == TYPE_AI) {
            mDataBinding.mTitleView.setTitleLeft("设置")
        }
        followReadAdapter =
            EnFollowReadAdapter(this, followReadList, newSpeed, oralType, textSize)
        // Change animations are off so the frequent per-row refreshes from postRecordStatus and
        // setPlayingState redraw rows in place.
        mDataBinding.mRecyclerView.itemAnimator = null
        mDataBinding.mRecyclerView.adapter = followReadAdapter
        // The player must exist before loadData, because playback can be scheduled as soon as the
        // list loads. Its listener drives isPlaying through setPlayingState.
        mMediaPlayer = MediaPlayerProxy.newInstance()
        mMediaPlayer.setListener(playerListener)
        loadData()
    }

    /**
     * 加载数据
     */
    fun loadData() {
        // Fires three independent requests without waiting: both credential loads and the list
        // load. They can finish in any order, so checkStsAndEvaluate rechecks both credentials at
        // record time. The refresh button in showLoadFailedTips replays this whole method.
        domain = getDomain()
        loadOosSts()
        loadFollowReadSts()
        startFollowRead()
    }

    private fun loadOosSts() {
        // 获取oos sts信息
        addRetrofitSubscriber(
            KRetrofitGf.subscriber(
                KRetrofitGf.getInstance().gfXiaoHttpsService.wordExerciseApi.getOOSStsAPI(),
                object : BaseSubscriber<OosResp?>() {
                    // A failure only shows a toast. oosStsInfo keeps its last value, and
                    // checkStsAndEvaluate requests the credentials again on the next record tap.
                    override fun onFailed(
                        errCode: Int,
                        errTipsMsg: String,
                        httpResponse: String?,
                        hasShowToast: Boolean
                    ) {
                        XToast.show(this@EnFollowReadActivity, errTipsMsg, null)
                    }

                    override fun onSuccess(response: OosResp?) {
                        // Nothing is stored when the encryption payload is null. The parsed
                        // credentials are kept for the bucket name in uploadAudioToOss and also
                        // pushed into the shared OssManager client. oosStsTime starts the validity
                        // window checked by isOosStsExpired.
                        response?.encryption?.let {
                            val ossStsInfo = paraseStsJson(it)
                            oosStsInfo = ossStsInfo
                            oosStsTime = System.currentTimeMillis()
                            ossStsInfo?.run {
                                OssManager.getInstance().initOOS(accessKeyId, accessKeySecret, securityToken)
                            }
                        }
                    }
                })
        )
    }

    // 权限请求码
    private val PERMISSION_CODE_RECORD_AUDIO = 2001

    /**
     * 请求录音权限
     */
    private fun requestRecordPermission() {
        // Both outcomes only dismiss the explanation dialog that handleClicStartRecord shows.
        // Recording does not start after a grant, so the learner must tap record again.
        getPermissions(mutableListOf(Manifest.permission.RECORD_AUDIO),
            PERMISSION_CODE_RECORD_AUDIO,
            object : BaseActivity.PermissionResultListener {
                override fun onFailed(
                    grantedPermissions: List<String>?,
                    deniedPermissions: List<String>?
                ) {
                    permissionTipsDialog?.dismiss()
                }

                override fun onSuccess(grantedPermissions: List<String>?) {
                    permissionTipsDialog?.dismiss()
                }
            })
    }

    /**
     * 关闭之前的确认
     */
    private fun confirmBeforeClose() {
        // An empty list closes at once. Otherwise the count of completed items decides the dialog.
        // Fewer than all shows the unfinished-practice dialog. A submitted session finishes. A
        // session that is fully completed but not yet submitted offers the submit dialog. Example:
        // 5 of 8 done shows the unfinished dialog; 8 of 8 done and not submitted shows the submit
        // dialog.
        if (followReadList.isEmpty()) {
            finish()
            return
        }
        val size = followReadList.filter {
            it.isComplete
        }.size
        if (size < followReadList.size) {
            showUnfinishedCloseDialog()
        }
        if (isSubmitted) {
            finish()
        } else {
            if (size == followReadList.size) {
                showUnsubmittedCloseDialog()
            }
        }
    }

    /**
     * Main-thread handler. UI work leaves the single-thread executor that handleEvaluateResult
     * runs on through this handler, and it also schedules the delayed first playback in
     * onListLoaded.
     */
    internal val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 提示还有未完成的练习
     */
    private fun showUnfinishedCloseDialog() {
        // Dismiss handling lives in UnfinishedCloseDialogDismissListener, which receives both the
        // dialog and this activity.
        val ccdn = CommonConfirmDialogNew("您还有未完成的练习", "是否退出", "取消", "退出")
        ccdn.setOnDismissListener(UnfinishedCloseDialogDismissListener(ccdn, this))
        ccdn.show(supportFragmentManager, "showBeforeCloseDialog2")
    }

    /**
     * 提示还未提交完成练习
     */
    private fun showUnsubmittedCloseDialog() {
        // Dismiss handling lives in UnsubmittedCloseDialogDismissListener, which gets the dialog
        // and this activity the same way as the unfinished dialog.
        val ccdn = CommonConfirmDialogNew("您还未提交完成练习", "是否提交练习", "取消", "完成练习")
        //提交完成练习
        ccdn.setOnDismissListener(UnsubmittedCloseDialogDismissListener(ccdn, this))
        ccdn.show(supportFragmentManager, "showBeforeCloseDialog1")
    }

    /**
     * 提示是否继续上次的练习
     */
    private fun showContinueLastDialog() {
        // onListLoaded shows this dialog only when some items, but not all, already have results.
        // ContinueLastWordListener handles the learner's choice.
        val ccdn =
            CommonConfirmDialogNew("是否继续上次的练习", "上次练习到一半退出啦，要不要继续？", "重新开始", "继续上次练习")
        ccdn.setOnDismissListener(ContinueLastWordListener(ccdn, this))
        ccdn.show(supportFragmentManager, "continueLastWordFollowRead")
    }

    /**
     * 重新开始跟读
     */
    internal fun restartFollowRead() {
        // Sends the start request for the current type with isReset set, and moves currentPosition
        // back to the first item.
        startFollowRead(true)
    }

    /**
     * 解析sts检验以及执行评测
     */
    private fun checkStsAndEvaluate() {
        // Both credential sets must be present and younger than timeoutMillis. A missing or stale
        // set triggers a reload and a toast, and the tap is dropped rather than queued, so the
        // learner taps record again once the reload has landed. The evaluation credentials are
        // checked first, so when both are stale only those are reloaded on this tap.
        if (oralEvaluationSts == null || isFollowStsExpired()) {
            loadFollowReadSts()
            XToast.show(
                this, BaseApplication.getApplication()
                    .getString(R.string.follow_read_no_follow_sts), null
            )
            return
        }
        if (oosStsInfo == null || isOosStsExpired()) {
            loadOosSts()
            XToast.show(this, BaseApplication.getApplication().getString(R.string.follow_read_no_oos_sts), null)
            return
        }
        startEvaluation()
    }

    /***
     * 开始评测
     */
    private fun startEvaluation() {
        // Clears the previous take's message, file location and retry flag, so a result or file
        // from the last item cannot be submitted for this one. The two listeners below fill them
        // in again.
        evaluateMessage = null
        recordFilePath = null
        recordAudioFileName = null
        needRetryRecord = false
        // The item is captured once here, and both listeners keep using this bean. Item clicks are
        // rejected while isRecording is true, so the selection cannot move during a take.
        val followReadListBean = followReadList[currentPosition]
        Log.e("followRead", "startOralEvaluation: $followReadListBean")
        Log.e("followRead", "startOralEvaluation: ${followReadListBean.name}")
        // A new controller is built for every take from the evaluation credentials. Word mode is
        // selected only for TYPE_WORD, and the item name is passed in.
        oralEvaluationSts?.run {
            taiOralController = getFollowReadTAIOralController(
                oralType == TYPE_WORD,
                followReadListBean.name,
                appId,
                tmpSecretId,
                tmpSecretKey,
                token
            )
        }
        // Result side of the evaluation. onFinish, and onError in word sessions, only store the
        // raw response in evaluateMessage. Nothing is parsed here; handleEvaluateResult reads the
        // message after the recording file has been closed.
        val startOralEvaluationListener = object : TAIListener {
            override fun onError(
                request: OralEvaluationRequest?,
                clientException: ClientException?,
                serverException: ServerException?,
                response: String?
            ) {
                Log.e("followRead", "onError 评测失败: $response")
                Log.e("followRead", "onError isAlive: ${isAlive()}")
                //单词跟读要重新录音，课程跟读和AI跟读提示评测失败
                if (oralType == TYPE_WORD) {
                    evaluateMessage = response
                } else {
                    showErrorToast(response ?: BaseApplication.getApplication()
                        .getString(R.string.follow_read_error))
                }
            }

            override fun onFinish(msg: String?) {
                Log.e("followRead", "onFinish 评测返回结果: $msg")
                evaluateMessage = msg
            }

            override fun onMessage(msg: String?) {}
            override fun onVolumeDb(volumeDb: Float) {}
            override fun onVad() {}
        }

        // Recording side: writes the raw audio to a local file while the take runs. All file work
        // goes through one single-thread executor, so chunk writes, the stream close and the
        // result handling run strictly in submission order on one worker thread.
        val startOralEvaluationListenerType = object : OralEvaluationStateListener {
            var dataOutputStream: DataOutputStream? = null
            var fileName: String? = null
            var filePath: String? = null
            var mExecutorService: ExecutorService? = null

            override fun onStartRecord(request: OralEvaluationRequest?) {
                // isRecording blocks item clicks and turns the next record tap into a stop.
                isRecording = true
                postRecordStatus("recording")
                if (mExecutorService == null) {
                    mExecutorService = Executors.newSingleThreadExecutor()
                }
                filePath = WordExerciseUtils.getSaveAudioDirPath(this@EnFollowReadActivity)
                // The file name is a hash of the student id, the course id and the item id (wordId
                // for word sessions, id otherwise). Every take of the same item therefore writes
                // to the same name and replaces the previous file. The timestamp name is used only
                // when the hash comes back empty.
                val originName = AccountManager.getInstance().loginStudent.xhBossID + miniClassCourseId +
                        if (oralType == TYPE_WORD) followReadListBean.wordId else followReadListBean.id
                Log.e("followRead", "onStartRecord originName: $originName")
                fileName = Md5Util.toMD5String(originName) + ".pcm"
                Log.e("followRead", "onStartRecord fileName: $fileName")
                if (fileName.isNullOrEmpty()) {
                    fileName = "${System.currentTimeMillis()}.pcm"
                }
                File(filePath, fileName)
                // Opens the stream that onAudioData appends to and onStopRecord closes.
                dataOutputStream = WavCache.creatPmcFileByPath(filePath, fileName)
            }

            // The finishing task is queued behind any pending audio writes, and then the executor
            // is shut down. Tasks already queued still run, but later onAudioData calls see
            // isShutdown and are skipped, so no task is rejected.
            override fun onStopRecord(request: OralEvaluationRequest?) {
                isRecording = false
                mExecutorService?.execute {
                    recordFilePath = filePath
                    // uploadAudioToOss looks for this .mp3 name in the same directory. When no
                    // such file exists, the scores are submitted without audio.
                    recordAudioFileName = fileName?.replace(".pcm", ".mp3")
                    Log.e(
                        "followRead",
                        "onStopRecord mRecordAudioFileName : $recordAudioFileName"
                    )
                    File(filePath, recordAudioFileName)

                    // 录音完成
                    WavCache.closeDataOutputStream(dataOutputStream)
                    // Conversion runs only after the stream is closed, so it reads the complete
                    // recording. handleEvaluateResult then runs on this worker thread, which is
                    // why it and its callees post their UI work to the main thread.
                    PcmToMp3Util.makePCMFileToWAVFile(filePath, fileName)
                    handleEvaluateResult()
                }
                mExecutorService?.shutdown()
            }

            override fun onAudioData(audioData: ShortArray?, readBufferLength: Int) {
                // Each buffer is handed to the executor instead of being written inline. The
                // takeIf guard skips buffers that arrive after onStopRecord has shut the executor
                // down.
                mExecutorService?.takeIf { !it.isShutdown }?.execute {
                    WavCache.savePcmData(dataOutputStream, audioData, readBufferLength)
                }
            }
        }
        // Starts recording and evaluation with both listeners. Nothing happens if no controller
        // was built.
        taiOralController?.startOralEvaluation(startOralEvaluationListener, startOralEvaluationListenerType)
    }

    /**
     * 更新录音状态
     */
    private fun postRecordStatus(status: String) {
        // Safe to call from any thread: the status write and the row refreshes are posted to the
        // main thread. This class posts recording, record_error and record_complete, while
        // no_record is set on load. Both the current row and the row after it are redrawn.
        mainHandler.post {
            followReadList[currentPosition].recordStatus = status
            followReadAdapter?.notifyItemChanged(currentPosition)
            followReadAdapter?.notifyItemChanged(currentPosition + 1)
        }
    }

    /**
     * 加载AI跟读详情
     */
    private fun loadAiReadDetail(recordId: String?) {
        // Second step of the AI result path. The detail response has the same type as the AI start
        // response and goes through the same handleStartResult branch. A null record id is sent as
        // an empty string.
        KRetrofitGf.subscriberGf(
            KRetrofitGf.getInstance().gfXiaoHttpsService.aiOralApi.getAiReadDetailAPI(
                recordId ?: ""
            ), object : BaseGfSubscriber<StartAiReadResp>() {

                override fun onNewSuccess(data: StartAiReadResp?) {
                    handleStartResult(null, null, data)
                }

                override fun onNewFailed(
                    errCode: Int,
                    msg: String,
                    data: StartAiReadResp?,
                    hasShowToast: Boolean
                ) {
                    showLoadFailedTips(msg)
                }
            }
        )
    }


    /**
     * 跟读请求
     * @param isRestart Boolean
     */
    private fun startFollowRead(isRestart: Boolean = false) {
        // Builds one request shared by all three types and fills only the id field of the current
        // type. isReset is sent both for an explicit restart and for a launch with newSpeed, and
        // in either case the selection returns to item 0.
        val startFollowReadReq = StartFollowReadReq()
        startFollowReadReq.miniClassCourseId = miniClassCourseId
        if (isRestart || newSpeed) {
            startFollowReadReq.isReset = true
            currentPosition = 0
        }
        when (oralType) {
            TYPE_WORD -> {
                startFollowReadReq.textbookWordExerciseId = textbookWordExerciseId
                startWordFollowRead(startFollowReadReq)
            }

            TYPE_TEXT -> {
                startFollowReadReq.sentenceReadTopicId = sentenceReadTopicId
                startTextFollowRead(startFollowReadReq)
            }

            else -> {
                // Result mode of an AI session never starts a new practice. It fetches the latest
                // record and shows its detail instead, so the request built above is not sent.
                startFollowReadReq.readConfigId = readConfigId
                //有结果的话，先找到那个录音的id，再请求详情
                if (isResult) {
                    //获取最近一次的记录
                    loadAiRecentRecord()
                } else {
                    startAiRead(startFollowReadReq)
                }
            }
        }
    }

    private fun loadAiRecentRecord() {
        // Queries the latest record for this config and course; the last two arguments are fixed
        // strings. A null response shows the empty state, otherwise its recordId is passed to
        // loadAiReadDetail.
        val req = AiOralRecentRecordReq(readConfigId ?: "", miniClassCourseId ?: "", "0", "1")
        addRetrofitSubscriber(
            KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.aiOralApi.getAiOralRecentRecordAPI(req),
                object : BaseGfSubscriber<AiOralRecentRecordResp>() {
                    override fun onNewSuccess(data: AiOralRecentRecordResp?) {
                        data?.run {
                            loadAiReadDetail(recordId)
                        } ?: showEmptyTips()
                    }

                    override fun onNewFailed(
                        errCode: Int,
                        msg: String,
                        data: AiOralRecentRecordResp?,
                        hasShowToast: Boolean
                    ) {
                        showLoadFailedTips(msg)
                    }
                }
            )
        )
    }

    private fun startAiRead(startFollowReadReq: StartFollowReadReq) {
        // The list is cleared before the request, so a failed reload leaves it empty behind the
        // failure view instead of showing stale items.
        followReadList.clear()
        addRetrofitSubscriber(
            KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.aiOralApi.requestStartAiReadAPI(
                    startFollowReadReq
                ), object : BaseGfSubscriber<StartAiReadResp>() {

                    override fun onNewSuccess(data: StartAiReadResp?) {
                        handleStartResult(null, null, data)
                    }

                    override fun onNewFailed(
                        errCode: Int,
                        msg: String,
                        data: StartAiReadResp?,
                        hasShowToast: Boolean
                    ) {
                        showLoadFailedTips(msg)
                    }
                }
            )
        )
    }

    private fun startTextFollowRead(startFollowReadReq: StartFollowReadReq) {
        // Same pattern as startAiRead, against the text endpoint. The response goes into the
        // textData slot of handleStartResult.
        followReadList.clear()
        addRetrofitSubscriber(
            KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.wordExerciseApi.requestStartTextFollowReadAPI(
                    startFollowReadReq
                ), object : BaseGfSubscriber<StartTextFollowReadResp>() {

                    override fun onNewSuccess(data: StartTextFollowReadResp?) {
                        handleStartResult(null, data, null)
                    }

                    override fun onNewFailed(
                        errCode: Int,
                        msg: String,
                        data: StartTextFollowReadResp?,
                        hasShowToast: Boolean
                    ) {
                        showLoadFailedTips(msg)
                    }
                }
            )
        )
    }

    /**
     * 单词跟读接口
     * @param startFollowReadReq StartFollowReadReq
     */
    private fun startWordFollowRead(startFollowReadReq: StartFollowReadReq) {
        // Same pattern for word sessions. The response fills the wordData slot of
        // handleStartResult.
        followReadList.clear()
        addRetrofitSubscriber(
            KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.wordExerciseApi.requestStartWordFollowReadAPI(
                    startFollowReadReq
                ), object : BaseGfSubscriber<StartWordFollowReadResp>() {

                    override fun onNewSuccess(data: StartWordFollowReadResp?) {
                        handleStartResult(data, null, null)
                    }

                    override fun onNewFailed(
                        errCode: Int,
                        msg: String,
                        data: StartWordFollowReadResp?,
                        hasShowToast: Boolean
                    ) {
                        showLoadFailedTips(msg)
                    }
                }
            )
        )
    }

    /**
     * 处理跟读结果
     * @param wordData StartWordFollowReadResp?
     * @param textData StartTextFollowReadResp?
     * @param aiReadData StartAiReadResp?
     */
    private fun handleStartResult(
        wordData: StartWordFollowReadResp?,
        textData: StartTextFollowReadResp?,
        aiReadData: StartAiReadResp?,
    ) {
        // Converts whichever response matches oralType into StartFollowReadListBean rows and
        // ignores the other two arguments. A null response or an empty detail list shows the empty
        // state and leaves followReadList empty. Each type decides completion from a different
        // field: phonetic for word, matchingJson for text, audioUrl for AI.
        when (oralType) {
            TYPE_WORD -> {
                if (wordData == null || wordData.detailList.isNullOrEmpty()) {
                    showEmptyTips()
                    return
                }
                showContentView()
                // Word sessions keep recordId, which the word stop request and openWordResult
                // read.
                val followBean = StartFollowReadBean()
                followBean.completionStatus = wordData.completionStatus
                followBean.recordId = wordData.recordId
                followBean.textbookWordExerciseId = wordData.textbookWordExerciseId
                val readBeans = mutableListOf<StartFollowReadListBean>()
                wordData.detailList.forEach {
                    val readBean = StartFollowReadListBean()
                    readBean.id = it.detailId
                    readBean.isWordFollowRead = true //单词跟读
                    readBean.recordAudioUrl = it.audioUrl //录音地址
                    readBean.matchingJson = it.phonetic
                    readBean.suggestedScore = it.suggestedScore
                    readBean.pronAccuracy = it.pronAccuracy
                    readBean.pronFluency = it.pronFluency
                    // A stored phonetic result marks the item done. The row then starts as
                    // record_complete, otherwise as no_record. isComplete is the flag that
                    // onListLoaded, the item-click ordering and isAllComplete read.
                    if (it.phonetic != null) {
                        //录音状态
                        readBean.recordStatus = "record_complete"
                        readBean.isComplete = true
                    } else {
                        readBean.recordStatus = "no_record"
                        readBean.isComplete = false
                    }
                    val word = it.word
                    // The name and the standard audio come from the nested word. If the word is
                    // null, the row has neither, and playStandardPronounce shows a toast instead
                    // of playing.
                    word?.run {
                        readBean.wordId = wordId
                        readBean.name = name
                        readBean.originalAudioUrl = pronunciation
                        readBean.originalPhonetic = phonetic
                    }
                    readBeans.add(readBean)
                }
                followReadBean = followBean
                followReadList.addAll(readBeans)
                onListLoaded()
            }

            TYPE_TEXT -> {
                if (textData == null || textData.recordList.isNullOrEmpty()) {
                    showEmptyTips()
                    return
                }
                showContentView()
                // Text sessions keep studentSentenceReadTopicId, which the text stop request and
                // openTextResult need; recordId stays unset.
                val followBean = StartFollowReadBean()
                followBean.completionStatus = textData.completionStatus
                followBean.studentSentenceReadTopicId = textData.studentSentenceReadTopicId
                followBean.sentenceReadTopicId = textData.sentenceReadTopicId
                val readBeans = mutableListOf<StartFollowReadListBean>()
                textData.recordList.forEach {
                    val readBean = StartFollowReadListBean()
                    readBean.id = it.recordId
                    readBean.isWordFollowRead = false
                    readBean.originalAudioUrl = it.sentenceAudioUrl//标准音频地址
                    readBean.name = it.content
                    readBean.recordAudioUrl = it.audioUrl//录音地址
                    readBean.matchingJson = it.matchingJson//录音结果
                    readBean.sentenceReadId = it.sentenceReadId
                    readBean.suggestedScore = it.suggestedScore
                    readBean.pronAccuracy = it.pronAccuracy
                    readBean.pronFluency = it.pronFluency
                    readBean.translation = it.translation
                    // A text row counts as done when the server returned its matchingJson, the
                    // same field submitTextFollowRead writes back after a successful submission.
                    if (it.matchingJson != null) {
                        //录音状态
                        readBean.recordStatus = "record_complete"
                        readBean.isComplete = true
                    } else {
                        readBean.recordStatus = "no_record"
                        readBean.isComplete = false
                    }
                    readBeans.add(readBean)
                }
                followReadBean = followBean
                followReadList.addAll(readBeans)
                onListLoaded()
            }

            else -> {
                if (aiReadData == null || aiReadData.detailList.isNullOrEmpty()) {
                    showEmptyTips()
                    return
                }
                showContentView()
                // AI sessions keep recordId for the AI stop request. AI rows set isWordFollowRead
                // to true, as word rows do, but the server gives them no matchingJson.
                val followBean = StartFollowReadBean()
                followBean.completionStatus = aiReadData.completionStatus
                followBean.recordId = aiReadData.recordId
                followBean.readConfigId = aiReadData.readConfigId
                val readBeans = mutableListOf<StartFollowReadListBean>()

                aiReadData.detailList?.forEach {
                    val readBean = StartFollowReadListBean()
                    readBean.id = it.detailId
                    readBean.isWordFollowRead = true
                    readBean.recordAudioUrl = it.audioUrl //录音地址
                    readBean.originalAudioUrl = it.originalAudioUrl //标准音频地址
                    readBean.name = it.name
                    readBean.suggestedScore = it.suggestedScore
                    readBean.pronAccuracy = it.pronAccuracy
                    readBean.pronFluency = it.pronFluency
                    // Completion of an AI row depends only on whether it already has a recorded
                    // audio URL.
                    if (it.audioUrl != null) {
                        readBean.recordStatus = "record_complete"
                        readBean.isComplete = true
                    } else {
                        readBean.recordStatus = "no_record"
                        readBean.isComplete = false
                    }
                    readBeans.add(readBean)
                }
                followReadBean = followBean
                followReadList.addAll(readBeans)
                onListLoaded()
            }
        }

    }

    /**
     * 显示加载失败的view
     * @param errMsg String
     */
    private fun showLoadFailedTips(errMsg: String) {
        // Failure state for the list load: the content is hidden and the tips view shows a refresh
        // button. The button replays the whole loadData, so both credential requests are sent
        // again as well.
        mDataBinding.mLlContent.visibility = View.GONE
        mDataBinding.mCommonTipsView.visibility = View.VISIBLE
        mDataBinding.mGifTipsView.visibility = View.GONE
        mDataBinding.mGifTipsView.hide()
        mDataBinding.mCommonTipsView.setData(
            R.drawable.tips_not_net, errMsg, "刷 新"
        )
        mDataBinding.mCommonTipsView.buttonTextView.setOnClickListener(object :
            OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                showLoadingView()
                loadData()
            }

        })
    }

    /**
     * 显示内容为空的View
     */
    private fun showEmptyTips() {
        // Empty state whose message depends on the type. The third argument is null here, unlike
        // the refresh label in showLoadFailedTips.
        mDataBinding.mLlContent.visibility = View.GONE
        mDataBinding.mCommonTipsView.visibility = View.VISIBLE
        mDataBinding.mGifTipsView.hide()
        mDataBinding.mCommonTipsView.setData(
            R.drawable.tips_not_search,
            when (oralType) {
                TYPE_WORD -> {
                    "暂无单词跟读"
                }

                TYPE_TEXT -> {
                    "暂无课文跟读"
                }

                else -> {
                    "暂无跟读练习"
                }
            },
            null
        )
    }

    private fun showContentView() {
        // Hides both tips views and shows the list. handleStartResult calls it only after it has
        // confirmed there is data.
        mDataBinding.mLlContent.visibility = View.VISIBLE
        mDataBinding.mCommonTipsView.visibility = View.GONE
        mDataBinding.mGifTipsView.hide()
    }

    /**
     * 获取跟读sts接口
     */
    private fun loadFollowReadSts() {
        // Failures are ignored without any message, and oralEvaluationSts keeps its last value
        // until checkStsAndEvaluate asks again. Only a non-null response replaces the credentials
        // and restarts followStsTime.
        addRetrofitSubscriber(
            KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.wordExerciseApi.getOralEvaluationFollowReadStsAPI(),
                object : BaseGfSubscriber<OralEvaluationFollowReadSts>() {
                    override fun onNewFailed(
                        errCode: Int,
                        msg: String,
                        data: OralEvaluationFollowReadSts?,
                        hasShowToast: Boolean
                    ) {

                    }

                    override fun onNewSuccess(data: OralEvaluationFollowReadSts?) {
                        data?.let {
                            oralEvaluationSts = data
                            //保存时间有效期进行判断
                            followStsTime = System.currentTimeMillis()
                        }
                    }
                }
            )
        )
    }

    /**
     * 检测跟读sts是否过期
     * @return Boolean
     */
    private fun isFollowStsExpired(): Boolean {
        // 当前时间距离获取时间超过过期时间
        val currentTime = System.currentTimeMillis()
        // timeoutMillis is 55 × 60 × 1000 = 3,300,000 ms. While followStsTime is still 0, the
        // difference equals the whole current epoch time, so the credentials count as expired
        // until the first successful load. Example: loaded at T and checked at T + 56 min gives
        // 3,360,000 > 3,300,000, so they are expired.
        return currentTime - followStsTime > timeoutMillis
    }


    override fun setViewListeners() {
        // In result mode the title bar closes the screen directly; otherwise it goes through
        // confirmBeforeClose. onBackPressed makes the same split.
        mDataBinding.mTitleView.setOnClickListener {
            if (!isResult) {
                confirmBeforeClose()
            } else {
                finish()
            }
        }
        mDataBinding.mTitleView.titleLeft.setOnClickListener {
            openSpeedSettings()
        }
        // Item clicks enforce order. A row that already has a result can always be selected. A row
        // without a result can be selected only if it is the first incomplete row. No row can be
        // selected while recording.
        followReadAdapter?.setOnItemClickListener(object : CommomRvBindingAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                //录音中则提示
                if (isRecording) {
                    XToast.show(this@EnFollowReadActivity, "请先停止当前录音！", null)
                    return
                }
                Log.e("followRead", "onItemClick mCurrentPosition:  $currentPosition")
                Log.e("followRead", "onItemClick isRecording:  $isRecording")
                if (!followReadList[position].isComplete) {
                    mMediaPlayer.stop()
                    // Example: with completion [done, done, no, no], tapping index 2 selects it
                    // and auto-plays its standard audio. Tapping index 3 finds the first
                    // incomplete row at 2 and only shows the in-order toast.
                    val index = followReadList.indexOfFirst {
                        !it.isComplete  // 找到第一个未完成的位置
                    }
                    if (index == position) {
                        // 可以点击：当前位置等于第一个未完成的位置
                        currentPosition = position
                        updateProgress(position + 1)
                        followReadAdapter?.notifyDataSetChanged()
                        scrollToPositionSmooth(position)
                        // Playback waits 400 ms, the same delay scrollToPositionSmooth uses before
                        // it marks the active row.
                        Handler().postDelayed({
                            handleClickStandardPronounce()
                        }, 400)
                        //切换Item时默认播放跟读
                        return
                    } else {
                        // 不可点击：显示提示
                        XToast.show(this@EnFollowReadActivity, "请按顺序学习", null)
                        return
                    }
                }
                //如果已完成跟读就直接选中
                mMediaPlayer.stop()
                // Completed rows are selected without auto-play. Playback was stopped first so
                // audio from the previous row does not continue under the new selection.
                currentPosition = position
                updateProgress(position + 1)
                followReadAdapter?.notifyDataSetChanged()
                scrollToPositionSmooth(position)
            }
        });
    }

    /**
     * 播放标准跟读
     */
    fun handleClickStandardPronounce() {
        // Works as a toggle. While standard audio plays, a tap only stops it. While the learner's
        // own take plays, the tap stops it and starts the standard audio. When nothing plays, the
        // standard audio starts.
        if (isPlaying) {
            mMediaPlayer.stop()
            if (playType == MY_PRONOUNCE_PLAY) {
                playStandardPronounce()
            }
        } else {
            playStandardPronounce()
        }
    }

    /**
     * 播放我的跟读
     */
    fun handleClickMyPronounce() {
        // Mirror of handleClickStandardPronounce. A tap stops the learner's own take if that is
        // playing, switches to the take if standard audio is playing, and starts the take when
        // nothing plays.
        if (isPlaying) {
            mMediaPlayer.stop()
            if (playType == STANDARD_PRONOUNCE_PLAY) {
                playMyPronounce()
            }
        } else {
            playMyPronounce()
        }
    }

    /**
     * 点击完成练习
     */
    fun handleClickComplete(fromClickBtn: Boolean) {
        // fromClickBtn separates two callers. A button tap also opens the result or chat screen
        // and finishes. The automatic call from onSubmitResult passes false and only ends the
        // practice on the server, so the screen stays open.
        when (oralType) {
            TYPE_WORD -> {
                handleClickCompleteWord(fromClickBtn)
            }

            TYPE_TEXT -> {
                handleClickCompleteText(fromClickBtn)
            }

            else -> {
                handleClickCompleteAiRead(fromClickBtn)
            }
        }
    }

    /**
     * 结束练习
     */
    fun handleClickCompleteAiRead(fromClickBtn: Boolean) {
        // Result mode has nothing to submit, so it goes to the chat screen at once. After a
        // successful stop, isSubmitted lets a later button tap skip the request.
        if (isResult) {
            openAiChat()
            finish()
            return
        }
        //已经提交过并且是点击按钮，直接跳转
        if (isSubmitted && fromClickBtn) {
            openAiChat()
            finish()
            return
        }
        val req = StopWordFollowReadReq()
        req.recordId = followReadBean?.recordId
        addRetrofitSubscriber(
            KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.aiOralApi.requestStopAIReadAPI(req),
                object : BaseGfSubscriber<Boolean>() {
                    override fun onNewSuccess(data: Boolean?) {
                        // Only an explicit true counts as submitted. False or null leaves
                        // isSubmitted unset, so a later tap sends the stop request again.
                        if (data == true) {
                            isSubmitted = true
                            if (fromClickBtn) {
                                openAiChat()
                                finish()
                            }
                        }
                    }

                    override fun onNewFailed(
                        errCode: Int,
                        msg: String,
                        data: Boolean?,
                        hasShowToast: Boolean
                    ) {
                        XToast.show(this@EnFollowReadActivity, msg, null)
                    }

                })
        )
    }

    /**
     * 课文跟读结束
     * @param fromClickBtn Boolean
     */
    fun handleClickCompleteText(fromClickBtn: Boolean) {
        //已经提交过并且是点击按钮，直接跳转
        if (isSubmitted && fromClickBtn) {
            // Once the stop request has succeeded, a button tap opens the result screen without
            // sending the request again.
            openTextResult()
            finish()
            return
        }
        val req = StopTextFollowReadReq()
        req.studentSentenceReadTopicId = followReadBean?.studentSentenceReadTopicId
        addRetrofitSubscriber(
            KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.wordExerciseApi.requestStopTextFollowReadAPI(req),
                object : BaseGfSubscriber<EndSentenceReadResp>() {
                    override fun onNewSuccess(data: EndSentenceReadResp?) {
                        data?.run {
                            // The point fields of the stop response are packed into an event kept
                            // in sentencePointEvent for openTextResult. The event is stored before
                            // isSubmitted is set, so the later direct jump still passes it.
                            val event = RxEvents.SentencePointEvent(
                                point,
                                totalPoint,
                                pointStatus,
                                errMsg,
                                errCode,
                                originalStatus,
                                continuousDays,
                                continuousPointStatus
                            )
                            sentencePointEvent = event
                            isSubmitted = true
                            if (fromClickBtn) {
                                openTextResult()
                                finish()
                            }
                        }
                    }

                    override fun onNewFailed(
                        errCode: Int,
                        msg: String,
                        data: EndSentenceReadResp?,
                        hasShowToast: Boolean
                    ) {
                        XToast.show(this@EnFollowReadActivity, msg, null)
                    }

                })
        )
    }

    /**
     * Set only by a successful text stop request, so it stays null in word and AI sessions.
     */
    private var sentencePointEvent: RxEvents.SentencePointEvent? = null

    /**
     * 单词跟读结束
     * @param fromClickBtn Boolean
     */
    fun handleClickCompleteWord(fromClickBtn: Boolean) {
        //已经提交过并且是点击按钮，直接跳转
        if (isSubmitted && fromClickBtn) {
            openWordResult()
            finish()
            return
        }
        val req = StopWordFollowReadReq()
        req.recordId = followReadBean?.recordId
        addRetrofitSubscriber(
            KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.wordExerciseApi.requestStopWordFollowReadAPI(req),
                object : BaseGfSubscriber<EndSentenceReadResp>() {
                    override fun onNewSuccess(data: EndSentenceReadResp?) {
                        data?.run {
                            // Any non-null response counts as submitted here; unlike the text
                            // path, its contents are not read.
                            isSubmitted = true
                            if (fromClickBtn) {
                                openWordResult()
                                finish()
                            }
                        }
                    }

                    override fun onNewFailed(
                        errCode: Int,
                        msg: String,
                        data: EndSentenceReadResp?,
                        hasShowToast: Boolean
                    ) {
                        XToast.show(this@EnFollowReadActivity, msg, null)
                    }

                })
        )
    }

    /**
     * 开始录音
     */
    fun handleClicStartRecord() {
        // One button both starts and stops. Playback is stopped first so it does not end up in the
        // recording. A tap during recording stops the evaluation and marks the row record_error
        // until a later successful submission posts record_complete.
        if (isPlaying) {
            mMediaPlayer.stop()
        }
        if (isRecording) {
            taiOralController?.stopOralEvaluation()
            postRecordStatus("record_error")
        } else {
            // Retry path for word sessions after handleEvaluateResult saw code 4104. Instead of
            // recording a new take, the next tap submits a result of 0.2 for all three scores.
            // uploadAudioToOss pairs it with the file name left over from the last take, and then
            // the flag is cleared.
            if (oralType == TYPE_WORD && needRetryRecord) {
                val soeResultBean = SoeResult()
                soeResultBean.code = 0
                val resultBean = TAIOralEvaluationSentenceInfo()
                resultBean.suggestedScore = 0.2
                resultBean.pronFluency = 0.2
                resultBean.pronAccuracy = 0.2
                soeResultBean.result = resultBean
                postRecordStatus("record_error")
                uploadAudioToOss(soeResultBean)
                needRetryRecord = false
                return
            }
            //需要先检查录音是否有权限
            if (ContextCompat.checkSelfPermission(
                    this, Manifest.permission.RECORD_AUDIO
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Without microphone permission, the tap requests it and shows an explanation
                // dialog, then ends. Evaluation is not started on a later grant.
                requestRecordPermission()
                permissionTipsDialog = HqPermissionTipsDialog(this)
                permissionTipsDialog?.show()
                permissionTipsDialog?.setContent("麦克风权限使用说明", "用于录音和跟读等功能的使用。")
                return
            }
            //检查sts是否失效
            checkStsAndEvaluate();
        }
    }


    /**
     * 滚动指定的位置到第一条
     * @param targetPosition Int
     */
    fun scrollToPositionSmooth(targetPosition: Int) {
        // Works only with a LinearLayoutManager; with any other manager the method returns without
        // scrolling or marking the row active. The goal is to bring the target row to the top of
        // the list.
        val layoutManager = mDataBinding.mRecyclerView.layoutManager
        if (layoutManager !is LinearLayoutManager) return

        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()

        when {
            // 目标在可见范围内
            targetPosition in firstVisible..lastVisible -> {
                // 直接平滑滚动
                val targetView = mDataBinding.mRecyclerView.getChildAt(targetPosition - firstVisible)
                val top = targetView.top
                mDataBinding.mRecyclerView.smoothScrollBy(
                    0,
                    top - mDataBinding.mRecyclerView.paddingTop
                )
            }

            // 目标在上方
            targetPosition < firstVisible -> {
                // Rows off-screen above and below are both handled with smoothScrollToPosition.
                mDataBinding.mRecyclerView.smoothScrollToPosition(targetPosition)
            }

            // 目标在下方
            else -> {
                mDataBinding.mRecyclerView.smoothScrollToPosition(targetPosition)
            }
        }

        // The adapter's active row is updated 400 ms after the scroll starts. Item clicks delay
        // auto-play by the same 400 ms.
        Handler().postDelayed({
            followReadAdapter?.setActivePosition(targetPosition)
        }, 400)
    }


    /**
     * 更新进度条
     * @param progress Int
     */
    internal fun updateProgress(progress: Int) {
        // progress is 1-based. Example: item 3 of 8 shows 3/8, and 3 / 8 × 100 = 37.5 is truncated
        // to 37. Callers pass a value only once followReadList has items.
        mDataBinding.mTitleView.setTitle("${progress}/${followReadList.size}")
        val float = progress.toFloat() / followReadList.size * 100
        mDataBinding.progressBar.setProgress(float.toInt())
    }


    private fun onListLoaded() {
        // Runs after handleStartResult has filled the list. The end button is enabled when every
        // item is already complete, and the progress always restarts at 1.
        if (isAllComplete()) {
            //完成跟读显示可提交
            followReadAdapter?.showEnabledEndBtn(true)
        }
        updateProgress(1)
        //已有录音结果的条目
        val recordedBeans = if (oralType == TYPE_AI) {
            followReadList.filter { !it.recordAudioUrl.isNullOrEmpty() }
        } else {
            followReadList.filter { !it.matchingJson.isNullOrEmpty() }
        }
        //开始第一条默认播放跟读
        if (recordedBeans.isEmpty()) {
            mainHandler.postDelayed({
                handleClickStandardPronounce()
            }, 300)
        }
        if (recordedBeans.isNotEmpty() && recordedBeans.size < followReadList.size) {
            //显示弹窗是继续上次的练习还是重新练习
            showContinueLastDialog()
        }
        followReadAdapter?.notifyDataSetChanged()
    }

    private fun handleEvaluateResult() {
        // Runs on the recording executor's worker thread after the file has been converted, so all
        // UI work goes through showToastOnUi, showErrorToast or postRecordStatus. It parses
        // whatever evaluateMessage holds at that moment.
        Log.e("followRead", "handleEvaluateResult mEevaluateMsg: $evaluateMessage")
        Log.e("followRead", "handleEvaluateResult isAlive: ${isAlive()}")

        // 如果消息为空，构建空数据
        if (TextUtils.isEmpty(evaluateMessage)) {
            val soeResultBean = SoeResult()
            soeResultBean.code = 0

            val resultBean = TAIOralEvaluationSentenceInfo()
            if (oralType == TYPE_WORD) {
                resultBean.suggestedScore = 0.2
                resultBean.pronAccuracy = 0.2
                resultBean.pronFluency = 0.2
            } else {
                resultBean.suggestedScore = 20.0
                resultBean.pronAccuracy = 20.0
                resultBean.pronFluency = 0.2
            }

            soeResultBean.result = resultBean
            evaluateMessage = Gson().toJson(soeResultBean)
        }

        // 解析评测结果
        val soeResultBean = Gson().fromJson(evaluateMessage, SoeResult::class.java)

        // 检查结果是否为空
        if (soeResultBean == null) {
            showErrorToast("评测返回结果为空，请重新录音")
            return
        }

        // 根据不同的错误码进行处理
        when (soeResultBean.code) {
            4104 -> {
                // 单词跟读需要重新录音
                if (oralType == TYPE_WORD) {
                    needRetryRecord = true
                }
                return
            }

            0 -> {
                // 继续处理成功结果
            }

            else -> {
                showToastOnUi(soeResultBean.message)
                showErrorToast(soeResultBean.message ?: "评测失败，请重新录音")
                return
            }
        }

        // 检查结果数据是否完整
        if (soeResultBean.result != null) {
            // Example: a word score of 0.634 × 100 = 63.4 becomes 63, and a text score of 63.4
            // becomes 63. Only this total is computed here; the three submitted scores are
            // formatted later by formatScore.
            val totalScore = if (oralType == TYPE_WORD) {
                (soeResultBean.result.suggestedScore * 100).roundToInt()
            } else {
                soeResultBean.result.suggestedScore.roundToInt()
            }
            // Text sessions need at least one evaluated word. When words is null, null != false
            // gives true; when the list is empty, true != false gives true. Either way processing
            // stops with a toast and nothing is uploaded.
            if (oralType == TYPE_TEXT && (soeResultBean.result.words?.isEmpty() != false)) {
                showToastOnUi("未检测到跟读内容，请认真跟读哦～")
                return
            }
            // A low score only adds a toast; the result is still uploaded and submitted.
            if (totalScore < 20) {
                showToastOnUi("继续加油")
            }
            // 继续处理成功结果
            uploadAudioToOss(soeResultBean)
        } else {
            showErrorToast("评测返回结果为空，请重新录音")
        }
    }

    /**
     * 上传录音文件
     * @param soeResultBean SoeResult
     */
    private fun uploadAudioToOss(soeResultBean: SoeResult) {
        // Can be reached from the worker thread or, on the retry path, from the main thread, so
        // the loading dialog is posted. Every submit callback hides it again.
        mainHandler.post {
            showLoadingDialog()
        }
        // Object name is the fixed directory from getWordOosDirName plus the .mp3 file name, so
        // re-recording an item overwrites the same object. The submit methods store it with a
        // leading slash.
        val objectName =
            WordExerciseUtils.getWordOosDirName() + recordAudioFileName
        Log.e("followRead", "onStopRecord uploadAudioToOSS : $objectName")
        val mp3File = File(recordFilePath, recordAudioFileName)
        // A missing local file or a failed upload still submits the scores, with a null file. No
        // audio URL is sent then, and the row later gets an empty recordAudioUrl.
        if (mp3File.exists()) {
            val oosPutRequest = getOosPutRequest(
                oosStsInfo?.bucketName,
                objectName,
                mp3File.absolutePath
            )
            OssManager.getInstance().getOSS().asyncPutObject(oosPutRequest, object :
                OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult) {
                    submitByType(soeResultBean, objectName, mp3File)
                }

                override fun onFailure(
                    request: PutObjectRequest?,
                    clientException: com.alibaba.sdk.android.oss.ClientException?,
                    serviceException: ServiceException?,
                ) {
                    submitByType(soeResultBean, objectName, null)
                }
            })
        } else {
            submitByType(soeResultBean, objectName, null)
        }
    }

    private fun submitByType(soeResultBean: SoeResult, objectName: String, localFile: File?) {
        // Picks the submit endpoint by oralType. It can be called from the main thread, the worker
        // thread or inside the upload callback, and every branch ends in an asynchronous request.
        when (oralType) {
            TYPE_WORD -> {
                submitWordFollowRead(soeResultBean, objectName, localFile)
            }

            TYPE_TEXT -> {
                submitTextFollowRead(soeResultBean, objectName, localFile)
            }

            else -> {
                submitAiRead(soeResultBean, objectName, localFile)
            }
        }
    }


    /**
     * 提交AI跟读结果
     * @param localFile File?
     */
    private fun submitAiRead(
        oralEvaluationResp: SoeResult,
        objectName: String,
        localFile: File?,
    ) {
        // AI submissions reuse the word request type, keyed by detailId, and send no matching
        // data, so onSubmitResult stores an empty matchingJson. Score and accuracy are formatted
        // with false and fluency with true, as in the text path.
        val detail = oralEvaluationResp.result
        val req = SubmitWordFollowReadInfoReq()
        req.detailId = followReadList[currentPosition].id
        val score = formatScore(detail.suggestedScore, false)
        req.suggestedScore = score
        val accuracy = formatScore(detail.pronAccuracy, false)
        req.pronAccuracy = accuracy
        val fluency = formatScore(detail.pronFluency, true)
        req.pronFluency = fluency
        if (localFile != null) {
            req.audioUrl = "/" + objectName
            req.audioDto = getAudioDtoInfo(objectName, localFile)
        }


        addRetrofitSubscriber(
            KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.aiOralApi.submitAiReadAAPI(req),
                object : BaseGfSubscriber<Boolean>() {
                    override fun onNewSuccess(data: Boolean?) {
                        hideLoadingDialog()
                        // The object name is passed only when a file was uploaded, and that
                        // decides whether recordAudioUrl becomes "/" + name or stays empty.
                        onSubmitResult(
                            data,
                            "",
                            if (localFile == null) "" else objectName,
                            score,
                            accuracy,
                            fluency,
                        )
                    }

                    override fun onNewFailed(
                        errCode: Int,
                        msg: String,
                        data: Boolean?,
                        hasShowToast: Boolean
                    ) {
                        hideLoadingDialog()
                        showErrorToast(msg)
                    }
                }
            )
        )
    }


    /**
     * 提交课文跟读结果
     * @param localFile File?
     */
    private fun submitTextFollowRead(
        oralEvaluationResp: SoeResult,
        objectName: String,
        localFile: File?,
    ) {
        val req = SubmitTextFollowReadInfoReq()
        // Keyed by the row's recordId. The per-word matching list is serialised with Gson and sent
        // as matchingJson, and the same string is stored on the row on success. An empty list
        // serialises to "[]", which still counts as a result in onListLoaded.
        req.recordId = followReadList[currentPosition].id
        val matchingList = buildTextMatchingList(oralEvaluationResp)
        val resultMatchingListJson = Gson().toJson(matchingList)
        req.matchingJson = resultMatchingListJson
        val detail = oralEvaluationResp.result
        val score = formatScore(detail.suggestedScore, false)
        req.suggestedScore = score
        val accuracy = formatScore(detail.pronAccuracy, false)
        req.pronAccuracy = accuracy
        val fluency = formatScore(detail.pronFluency, true)
        req.pronFluency = fluency
        if (localFile != null) {
            req.audioUrl = "/" + objectName
            req.audioDto = getAudioDtoInfo(objectName, localFile)
        }


        addRetrofitSubscriber(
            KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.wordExerciseApi.submitTextFollowReadInfoAPI(req),
                object : BaseGfSubscriber<Boolean>() {
                    override fun onNewSuccess(data: Boolean?) {
                        hideLoadingDialog()
                        onSubmitResult(
                            data,
                            resultMatchingListJson,
                            if (localFile == null) "" else objectName,
                            score,
                            accuracy,
                            fluency,
                        )
                    }

                    override fun onNewFailed(
                        errCode: Int,
                        msg: String,
                        data: Boolean?,
                        hasShowToast: Boolean
                    ) {
                        hideLoadingDialog()
                        showErrorToast(msg)
                    }
                }
            )
        )
    }

    /**
     * 提交单词跟读结果
     * @param localFile File?
     */
    private fun submitWordFollowRead(
        oralEvaluationResp: SoeResult,
        objectName: String,
        localFile: File?,
    ) {
        val req = SubmitWordFollowReadInfoReq()
        // Keyed by detailId. The matching list with its phone details goes out as phonetic. All
        // three scores use formatScore with true, unlike the text and AI paths, where only fluency
        // does.
        req.detailId = followReadList[currentPosition].id
        val matchingList = buildWordMatchingList(oralEvaluationResp)
        val resultPhoneticListJson = Gson().toJson(matchingList)
        req.phonetic = resultPhoneticListJson
        val detail = oralEvaluationResp.result
        val score = formatScore(detail.suggestedScore, true)
        req.suggestedScore = score
        val accuracy = formatScore(detail.pronAccuracy, true)
        req.pronAccuracy = accuracy
        val fluency = formatScore(detail.pronFluency, true)
        req.pronFluency = fluency
        if (localFile != null) {
            req.audioUrl = "/" + objectName
            req.audioDto = getAudioDtoInfo(objectName, localFile)
        }

        addRetrofitSubscriber(
            KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.wordExerciseApi.submitWordFollowReadInfoAPI(req),
                object : BaseGfSubscriber<Boolean>() {
                    override fun onNewSuccess(data: Boolean?) {
                        hideLoadingDialog()
                        onSubmitResult(
                            data,
                            resultPhoneticListJson,
                            if (localFile == null) "" else objectName,
                            score,
                            accuracy,
                            fluency,
                        )
                    }

                    override fun onNewFailed(
                        errCode: Int,
                        msg: String,
                        data: Boolean?,
                        hasShowToast: Boolean
                    ) {
                        hideLoadingDialog()
                        showErrorToast(msg)
                    }
                }
            )
        )
    }

    /**
     * 构建文本匹配对象列表
     *
     * @param oralEvaluationResp 口语评测结果
     * @return 文本匹配对象列表
     */
    private fun buildTextMatchingList(oralEvaluationResp: SoeResult): List<MatchingTextBean> {
        // Copies each word's text, match tag and formatted accuracy. A null result or an empty
        // word list gives an empty list, never null.
        val matchingList = mutableListOf<MatchingTextBean>()
        if (oralEvaluationResp.result == null ||
            oralEvaluationResp.result.words.isNullOrEmpty()
        ) {
            return matchingList
        }
        oralEvaluationResp.result.words.forEach { word ->
            val matchingBean = MatchingTextBean().apply {
                this.word = word.word
                this.matchTag = word.matchTag
                this.pronAccuracy = formatScore(word.pronAccuracy, false)
            }
            matchingList.add(matchingBean)
        }
        return matchingList
    }


    /**
     * 构建单词匹配对象列表
     *
     * @param oralEvaluationResp 口语评测结果
     * @return 单词匹配对象列表
     */
    private fun buildWordMatchingList(oralEvaluationResp: SoeResult): MutableList<MatchingTextBean> {
        // Same shape as buildTextMatchingList, but each word carries its per-phone details instead
        // of an accuracy.
        val matchingList = mutableListOf<MatchingTextBean>()
        if (oralEvaluationResp.result == null ||
            oralEvaluationResp.result.words.isNullOrEmpty()
        ) {
            return matchingList
        }
        oralEvaluationResp.result.words.forEach { word ->
            val matchingBean = MatchingTextBean().apply {
                this.word = word.word
                this.matchTag = word.matchTag
                this.phoneInfos = buildMatchingPhoneInfos(word.phoneInfos)
            }
            matchingList.add(matchingBean)
        }
        return matchingList
    }

    /**
     * 构建音素匹配对象列表
     *
     * @param phoneInfos 音素信息列表
     * @return 音素匹配对象列表
     */
    private fun buildMatchingPhoneInfos(phoneInfos: List<TAIOralEvaluationPhoneInfo>?): MutableList<MatchingPhoneInfos> {
        // Copies phone, reference phone and match tag for each entry. A null or empty input gives
        // an empty list, which still serialises as a list.
        val matchingPhoneInfos = mutableListOf<MatchingPhoneInfos>()
        if (phoneInfos.isNullOrEmpty()) {
            return matchingPhoneInfos
        }
        phoneInfos.forEach { phoneInfo ->
            val info = MatchingPhoneInfos().apply {
                phone = phoneInfo.phone
                referencePhone = phoneInfo.referencePhone
                matchTag = phoneInfo.matchTag
            }
            matchingPhoneInfos.add(info)
        }
        return matchingPhoneInfos
    }


    /**
     * 提交成功返回
     * @param isSuccess Boolean?
     * @param resultPhoneticListJson String
     * @param objectName String
     * @param score Int
     * @param pronAccuracy Int
     * @param pronFluency Int
     */
    private fun onSubmitResult(
        isSuccess: Boolean?,
        resultPhoneticListJson: String,
        objectName: String,
        score: Int,
        pronAccuracy: Int,
        pronFluency: Int,
    ) {
        // Only an explicit true updates the row: its matching data, audio path, three scores and
        // isComplete, after which record_complete is posted. If every row is now complete, the end
        // button is enabled, and outside result mode handleClickComplete(false) ends the practice
        // on the server without leaving the screen. False or null shows the submit-failure toast
        // and sets record_error.
        if (isSuccess == true) {
            val followReadListBean = followReadList[currentPosition]
            followReadListBean.matchingJson = resultPhoneticListJson
            if (objectName.isEmpty()) {
                followReadListBean.recordAudioUrl = ""
            } else {
                // Stored with a leading slash so playMyPronounce can put the audio domain in
                // front, giving domain + "/" + objectName.
                followReadListBean.recordAudioUrl = "/" + objectName
            }
            followReadListBean.suggestedScore = score
            followReadListBean.pronAccuracy = pronAccuracy
            followReadListBean.pronFluency = pronFluency
            followReadListBean.isComplete = true
            //当前条目完成，更新录音状态
            onRecordComplete()
            if (isAllComplete()) {
                //完成跟读显示可提交
                followReadAdapter?.showEnabledEndBtn(true)
                //非结果页自动结束练习
                if (!isResult) {
                    handleClickComplete(false)
                }
            }
        } else {
            val errorMsg = BaseApplication.getApplication()
                .getString(R.string.follow_read_error_submit_fail)
            showErrorToast(errorMsg)
        }
    }

    /**
     * 获取完成的beans
     * @return List<StartFollowReadListBean>
     */
    private fun getIsCompleteListBeans(): List<StartFollowReadListBean> {
        // The completed rows, used by isAllComplete.
        return followReadList.filter {
            it.isComplete
        }
    }

    /**
     * 是否全部完成跟读
     * @return Boolean
     */
    private fun isAllComplete(): Boolean {
        val completeBeans = getIsCompleteListBeans()
        // An empty list never counts as complete, so it gets no end button and no automatic
        // submit. Example: 8 rows with 8 complete gives true; 0 rows gives false.
        return completeBeans.isNotEmpty() && completeBeans.size == followReadList.size
    }


    /**
     * 检测OOS的sts是否过期
     * @return Boolean
     */
    private fun isOosStsExpired(): Boolean {
        // 当前时间距离获取时间超过过期时间
        val currentTime = System.currentTimeMillis()
        // Same 3,300,000 ms rule as isFollowStsExpired, measured from oosStsTime, which is also 0
        // until the first load.
        return currentTime - oosStsTime > timeoutMillis
    }

    /**
     * 显示错误提示
     * @param errorMsg String
     */
    private fun showErrorToast(errorMsg: String) {
        // Skipped once the activity is gone. It also marks the current row record_error, so every
        // failure routed here changes the row's recording status as well as showing the message.
        if (isAlive()) {
            runOnUiThread {

                XToast.show(this@EnFollowReadActivity, errorMsg, null)
                postRecordStatus("record_error")
            }
        }
    }

    /**
     * 在主线程显示提示
     * @param msg String
     */
    private fun showToastOnUi(msg: String) {
        // Shows the toast only and leaves the row status unchanged, unlike showErrorToast.
        if (isAlive()) {
            mainHandler.post {
                XToast.show(this@EnFollowReadActivity, msg, null)
            }
        }
    }


    /**
     * 当前条目完成之后返回
     */
    private fun onRecordComplete() {
        // Called by onSubmitResult after the row has been marked complete.
        postRecordStatus("record_complete")
    }

    /**
     * 跳转到对话详情
     */
    private fun openAiChat() {
        // Missing ids are passed as empty strings. className is read from the intent only in text
        // sessions, so AI sessions pass it empty.
        AiOralPracticeChatActivity.start(
            this,
            textbookContentResourceId ?: "",
            miniClassCourseId ?: "",
            "",
            className,
            courseNum,
            canGetPoint,
            isFromFollowRead = true
        )
    }

    /**
     * 打开字体和速度
     */
    private fun openSpeedSettings() {
        // onResume rereads the speed and font preferences when this screen comes back to the
        // front.
        val intent = Intent(this, SetAudioSpeedActivity::class.java)
        startActivity(intent)
    }

    /**
     * 打开课文跟读结果
     */
    private fun openTextResult() {
        // Does nothing while followReadBean is null. It passes the sentencePointEvent stored by
        // the text stop request.
        followReadBean?.let {
            EnFollowReadResultActivity.startText(
                this,
                it.studentSentenceReadTopicId,
                it.sentenceReadTopicId,
                className,
                title,
                miniClassCourseId!!,
                sentencePointEvent,
                false
            )
        }
    }

    /**
     * 打开单词跟读结果
     */
    private fun openWordResult() {
        // Needs the word exercise id, the course id and followReadBean, all of which are set in a
        // loaded word session.
        EnFollowReadResultActivity.startWord(
            this,
            textbookWordExerciseId!!, followReadBean!!.recordId, miniClassCourseId!!, true
        )
    }


    /**
     * 播放我的跟读
     */
    private fun playMyPronounce() {
        // Plays the learner's take for the current row. Re-recording uploads to the same object
        // name, so the timestamp query gives each play a distinct URL. Word sessions play at
        // normal speed; the other types use playbackSpeed from onResume.
        val followReadListBean = followReadList[currentPosition]
        if (followReadListBean.recordAudioUrl.isNullOrEmpty()) {
            XToast.show(this@EnFollowReadActivity, "播放地址为空", null)
            return
        }
        playType = MY_PRONOUNCE_PLAY

        val playUrl = domain + followReadListBean.recordAudioUrl + "?t=" + System.currentTimeMillis()
        if (oralType == TYPE_WORD) {
            mMediaPlayer.playUrl(playUrl)
        } else {
            mMediaPlayer.playUrl(playUrl, playbackSpeed)
        }
    }

    /**
     * 播放标准跟读
     */
    private fun playStandardPronounce() {
        // The stored path is appended to domain, which loadData fetches. Word sessions ignore
        // playbackSpeed.
        val followReadListBean = followReadList[currentPosition]
        if (followReadListBean.originalAudioUrl.isNullOrEmpty()) {
            XToast.show(this@EnFollowReadActivity, "播放地址错误", null)
            return
        }
        playType = STANDARD_PRONOUNCE_PLAY
        if (oralType == TYPE_WORD) {
            mMediaPlayer.playUrl(domain + followReadListBean.originalAudioUrl)
        } else {
            mMediaPlayer.playUrl(
                domain + followReadListBean.originalAudioUrl, playbackSpeed
            )
        }
    }

    override fun onBackPressed() {
        // Same split as the title bar: confirm first unless in result mode.
        if (!isResult) {
            confirmBeforeClose()
        } else {
            finish()
        }
    }

    /**
     * 显示加载
     */
    fun showLoadingView() {
        // Hides both the content and the tips view and shows the animated loading view, which
        // showContentView and the tips methods hide again.
        mDataBinding.mLlContent.visibility = View.GONE
        mDataBinding.mCommonTipsView.visibility = View.GONE
        mDataBinding.mGifTipsView.showLoading(R.drawable.tips_timu_gif, null)
    }

    /**
     * 播放监听
     */
    private val playerListener: MediaPlayerProxy.IMediaPlayerProxyListener =
        object : MediaPlayerProxy.IMediaPlayerProxyListener {
            // Callbacks that arrive after the activity is gone are ignored. onStarted is the only
            // event that sets the playing state; completion, error, format error, pause and stop
            // all clear it.
            override fun onCompleted() {
                if (isAlive()) {
                    setPlayingState(false)
                }
            }

            override fun onError() {
                if (isAlive()) {
                    setPlayingState(false)
                    XToast.show(this@EnFollowReadActivity, "播放错误", null)
                }
            }

            override fun onMediaFormatError() {
                if (isAlive()) {
                    setPlayingState(false)
                    XToast.show(this@EnFollowReadActivity, "音频格式错误", null)
                }
            }

            override fun onPaused() {
                if (isAlive()) {
                    setPlayingState(false)
                }
            }

            override fun onPrepared() {

            }

            override fun onSeekCompleted() {
            }

            override fun onStarted() {
                if (isAlive()) {
                    setPlayingState(true)
                }
            }

            override fun onStopped() {
                if (isAlive()) {
                    setPlayingState(false)
                }
            }
        }

    /**
     * 设置播放状态
     * @param isPlay Boolean
     */
    private fun setPlayingState(isPlay: Boolean) {
        // isPlaying always follows the player. Only standard playback is mirrored into the row's
        // standardPronounceIsPlaying flag for the adapter, so playing the learner's own take
        // leaves the row unchanged. playType keeps the last started kind, and a stop event applies
        // to that kind.
        this.isPlaying = isPlay
        if (playType == STANDARD_PRONOUNCE_PLAY) {
            followReadList[currentPosition].standardPronounceIsPlaying = isPlay
            followReadAdapter?.notifyItemChanged(currentPosition)
        }
    }

    /**
     * 销毁释放资源
     */
    override fun onDestroy() {
        Log.e("followRead", "onDestroy :  ")
        // Releases the player and cancels any evaluation still running, before the base class
        // tears down.
        mMediaPlayer.release()
        taiOralController?.cancelOralEvaluation()
        taiOralController?.release();
        super.onDestroy()
    }

    /**
     * onPause
     */
    override fun onPause() {
        super.onPause()
        // Playback stops whenever the screen loses the foreground; onStop repeats the same call.
        mMediaPlayer.stop()
    }

    /**
     * onStop
     */
    override fun onStop() {
        super.onStop()
        mMediaPlayer.stop()
    }


    override fun getStatisticTag(): String = "EnFollowReadActivity"

    override fun onResume() {
        super.onResume()
        // Rereads the preferences on every resume. The adapter is refreshed only when the font
        // size actually changed, for example from 16 to 18.
        playbackSpeed = SpDurationUtils.getFloat(this, "speed", 1.0f)
        val en_size = SpDurationUtils.getInt(this, "en_size", 16)
        if (textSize != en_size) {
            textSize = en_size
            followReadAdapter?.refreshTextSize(en_size)
        }
    }



    companion object {
        // 在伴生对象中定义常量
        const val STANDARD_PRONOUNCE_PLAY = 0
        const val MY_PRONOUNCE_PLAY = 1

        /**
         * Values of oralType. Any value that is neither word nor text takes the AI branches
         * through each else.
         */
        const val TYPE_WORD = 0 //课程单词跟读
        const val TYPE_TEXT = 1 //课文跟读
        const val TYPE_AI = 2 //AI跟读

        /**
         * 单词跟读
         */
        @JvmStatic
        fun start(
            context: Context,
            textbookWordExerciseId: String,
            miniClassCourseId: String,
            isWordFollowRead: Boolean,
            isReset: Boolean? = false,
        ) {
            // isReset is nullable; null is sent as false under the "newSpeed" key that initData
            // reads.
            val intent = Intent(context, EnFollowReadActivity::class.java)
            intent.putExtra("isWordFollowRead", isWordFollowRead) //单词跟读
            intent.putExtra("textbookWordExerciseId", textbookWordExerciseId)
            intent.putExtra("miniClassCourseId", miniClassCourseId)
            intent.putExtra("newSpeed", isReset ?: false)
            intent.putExtra("oral_type", TYPE_WORD)
            context.startActivity(intent)
        }

        /**
         * 课文跟读
         */
        @JvmStatic
        fun start(
            context: Context,
            isWordFollowRead: Boolean,
            sentenceReadTopicId: String,
            className: String,
            title: String,
            miniClassCourseId: String,
            isReset: Boolean? = false,
        ) {
            // Text sessions also carry className and title, which initData reads only for
            // TYPE_TEXT.
            val intent = Intent(context, EnFollowReadActivity::class.java)
            intent.putExtra("sentenceReadTopicId", sentenceReadTopicId) //课文跟读
            intent.putExtra("isWordFollowRead", isWordFollowRead) //单词跟读
            intent.putExtra("className", className)
            intent.putExtra("title", title)
            intent.putExtra("miniClassCourseId", miniClassCourseId)
            intent.putExtra("newSpeed", isReset ?: false)
            intent.putExtra("oral_type", TYPE_TEXT)
            context.startActivity(intent)
        }

        /**
         * AI跟读
         * @param context Context
         * @param miniClassCourseId String
         * @param readConfigId String
         * @param isReset Boolean?
         * @param isResult Boolean?
         */
        @JvmStatic
        fun startAi(
            context: Context,
            miniClassCourseId: String,
            readConfigId: String,
            textbookContentResourceId: String,
            courseNum: String,
            canGetPoint: Boolean,
            isReset: Boolean? = false,
            isResult: Boolean? = false,
        ) {
            // The only launcher that passes isResult and canGetPoint. A null isResult is sent as
            // false.
            val intent = Intent(context, EnFollowReadActivity::class.java)
            intent.putExtra("miniClassCourseId", miniClassCourseId) //课时id
            intent.putExtra("readConfigId", readConfigId) //列表配置id
            intent.putExtra("textbookContentResourceId", textbookContentResourceId)
            intent.putExtra("oral_type", TYPE_AI)
            intent.putExtra("newSpeed", isReset ?: false)
            intent.putExtra("courseNum", courseNum)
            intent.putExtra("canGetPoint", canGetPoint) //是否有积分
            intent.putExtra("isResult", isResult ?: false)


            context.startActivity(intent)
        }
    }

}
