/*
 * isRecording, isPlaying and playAudioPath drive showRecordState and showPlayState, which redraw
 * the record animation and the play button. A repeating runnable on mainHandler ticks the duration
 * while recording. Playback goes through MediaPlayerProxy.getInstance, with playerListener feeding
 * isPlaying back. initializeViews starts two requests: upload credentials, which also initialise
 * OssManager, and the latest record, which sets playAudioPath unless a local recording exists.
 * Stopping a long enough recording leads to upload, then submission. onPause stops recording and
 * playback, and onDestroy drops pending handler work and the player listener.
 */
package com.syvatro.live.control.tab.learn.wordexercise.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.synolor.common.basenew.activity.CommonDataBindingActivity
import com.synolor.common.network.bean.gf.OosResp
import com.synolor.common.network.bean.gf.OosStsInfo
import com.synolor.common.network.bean.response.gf.FreeReadRecordReq
import com.synolor.common.network.bean.response.gf.FreeReadRecordResp
import com.synolor.common.network.bean.response.gf.SubmitFreeReadReq
import com.synolor.common.network.retrofit.BaseGfSubscriber
import com.synolor.common.network.retrofit.BaseSubscriber
import com.synolor.common.network.retrofit.KRetrofitGf
import com.synolor.common.player.MediaPlayerProxy
import com.synolor.common.util.KLog
import com.synolor.common.util.XToast
import com.synolor.framework.base.view.activity.BaseActivity
import com.synolor.framework.util.ViewUtil
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.wordexercise.FollowKtUtils
import com.syvatro.live.control.tab.learn.wordexercise.RecordManager
import com.syvatro.live.control.tab.learn.wordexercise.WordExerciseUtils
import com.syvatro.live.control.tab.learn.wordexercise.oos.OssManager
import com.syvatro.live.databinding.ActivityFreeReadBinding

import java.io.File
import java.util.Locale

/**
 * 自由朗读：学生不看题目自由录一段朗读。
 *
 * A tap on the record button starts a recording and a second tap stops it. The recording is
 * uploaded to OSS and submitted with its duration; the play button then plays it back. On entry
 * the most recent free-read record of the course is loaded, so its audio can be played before a
 * new one is made. TextFollowReadTaskActivity reloads its list on resume, so the completion state
 * of the free-read row follows the submission made here.
 */
class FreeReadActivity : CommonDataBindingActivity<ActivityFreeReadBinding>() {

    /**
     * miniClassCourseId goes into the recent-record request and the submission;
     * textbookSentenceReadId goes only into the submission. A missing extra becomes an empty
     * string.
     */
    private var miniClassCourseId: String = ""
    private var textbookSentenceReadId: String = ""

    /**
     * Prefix put before the server's audioUrl to form the play address.
     */
    private var domain: String = ""
    /**
     * Set by loadOosSts; while it is null, uploadRecord submits without audio and requests the
     * credentials again.
     */
    private var oosStsInfo: OosStsInfo? = null

    private var recordDirPath: String = ""
    /**
     * Base name of this session's recording, without extension. Non-null means a recording was
     * started and not discarded, which also makes loadRecentRecord ignore the server record.
     */
    private var recordFileName: String? = null
    private var isRecording = false
    /**
     * Wall-clock start of the recording, used for both the ticking display and the final duration.
     */
    private var recordStartTime = 0L

    /**
     * Audio the play button plays: the local file after a recording in this session, otherwise
     * the recent record's audio from the server, or null when there is neither.
     */
    private var playAudioPath: String? = null
    /**
     * Written only by playerListener, so it follows what MediaPlayerProxy reports rather than what
     * was requested.
     */
    private var isPlaying = false

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Each run shows the whole seconds elapsed and schedules itself one second later. Once
     * isRecording is false, the chain ends at the next run, and stopRecord also removes it.
     */
    private val durationTicker = object : Runnable {
        override fun run() {
            if (isRecording) {
                showDuration(System.currentTimeMillis() - recordStartTime)
                mainHandler.postDelayed(this, 1000L)
            }
        }
    }

    /**
     * Each callback redraws through showPlayState; only onError2 also tells the user.
     */
    private val playerListener = object : MediaPlayerProxy.PlayerListener {
        override fun onStart() {
            isPlaying = true
            showPlayState()
        }

        override fun onCompletion2() {
            isPlaying = false
            showPlayState()
        }

        override fun onError2() {
            isPlaying = false
            showPlayState()
            XToast.show(this@FreeReadActivity, "播放失败", null)
        }

        override fun onStop() {
            isPlaying = false
            showPlayState()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        miniClassCourseId = intent.getStringExtra(EXTRA_MINI_CLASS_COURSE_ID) ?: ""
        textbookSentenceReadId = intent.getStringExtra(EXTRA_TEXTBOOK_SENTENCE_READ_ID) ?: ""
    }

    override fun initializeViews() {
        // The status bar spacer takes the system status bar height.
        mDataBinding.mStatusBarView.layoutParams.height = ViewUtil.getStatusBarHeight(this)
        mDataBinding.tvTitle.text = "自由朗读"
        // Draws the initial state: 00:00, the idle record animation, and the play button hidden
        // because playAudioPath is still null.
        showDuration(0L)
        showRecordState()
        showPlayState()
        recordDirPath = WordExerciseUtils.getSaveAudioDirPath(this)
        // domain must be set before loadRecentRecord, whose success builds the play address from
        // it.
        domain = FollowKtUtils.getDomain()
        loadOosSts()
        loadRecentRecord()
    }

    override fun setViewListeners() {
        mDataBinding.ivBack.setOnClickListener { finish() }
        // One button toggles: the tap starts or stops depending on isRecording.
        mDataBinding.mRecordBtnContainer.setOnClickListener {
            if (isRecording) {
                stopRecord()
            } else {
                startRecord()
            }
        }
        mDataBinding.clPlayRecord.setOnClickListener {
            // Playback is locked out while recording; the button is also invisible then.
            if (isRecording) {
                return@setOnClickListener
            }
            if (isPlaying) {
                MediaPlayerProxy.getInstance().stop()
            } else {
                playRecord()
            }
        }
    }

    private fun loadOosSts() {
        addRetrofitSubscriber(
            KRetrofitGf.subscriber(
                KRetrofitGf.getInstance().gfXiaoHttpsService.wordExerciseApi.getOOSStsAPI(),
                object : BaseSubscriber<OosResp>() {
                    override fun onFailed(
                        errCode: Int,
                        errTipsMsg: String,
                        httpResponse: String?,
                        hasShowToast: Boolean
                    ) {
                        // A credential failure only shows a message; uploadRecord requests the
                        // credentials again later.
                        XToast.show(this@FreeReadActivity, errTipsMsg, null)
                    }

                    override fun onSuccess(response: OosResp?) {
                        // The encryption field is parsed by FollowKtUtils.paraseStsJson. A null
                        // result leaves oosStsInfo null and OssManager untouched.
                        response?.encryption?.let {
                            val stsInfo = FollowKtUtils.paraseStsJson(it)
                            oosStsInfo = stsInfo
                            stsInfo?.run {
                                // OssManager gets the same credentials that uploadRecord later
                                // reads from oosStsInfo for the bucket name.
                                OssManager.getInstance().initOOS(accessKeyId, accessKeySecret, securityToken)
                            }
                        }
                    }
                })
        )
    }

    /**
     * 获取最近一次自由朗读记录
     */
    private fun loadRecentRecord() {
        addRetrofitSubscriber(
            KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.wordExerciseApi
                    .getFreeReadRecentRecordAPI(FreeReadRecordReq(miniClassCourseId)),
                object : BaseGfSubscriber<FreeReadRecordResp>() {
                    override fun onNewSuccess(data: FreeReadRecordResp?) {
                        // A recording made meanwhile in this session takes precedence.
                        if (data == null || recordFileName != null) {
                            return
                        }
                        // An empty audioUrl leaves the play button hidden. Otherwise the record's
                        // duration is shown in the same mm:ss form as a fresh recording.
                        if (!data.audioUrl.isNullOrEmpty()) {
                            playAudioPath = domain + data.audioUrl
                            showDuration(data.duration)
                            showPlayState()
                        }
                    }

                    override fun onNewFailed(
                        errCode: Int,
                        errorTipsMsg: String,
                        data: FreeReadRecordResp?,
                        hasShowToastTo: Boolean
                    ) {
                        // A failure only logs; a new recording can still be made.
                        KLog.e(TAG, "getRecentRecord failed: $errCode $errorTipsMsg")
                    }
                })
        )
    }

    private fun startRecord() {
        // Without the microphone permission this only asks for it; after it is granted, another
        // tap is needed to start.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
            != PackageManager.PERMISSION_GRANTED
        ) {
            requestRecordPermission()
            return
        }
        // Playback and recording never run together: a playing recording is stopped first.
        if (isPlaying) {
            MediaPlayerProxy.getInstance().stop()
        }
        val fileName = FollowKtUtils.getAudioFileName()
        // Stored before recording so stopRecord can find the file, and so a late recent-record
        // response no longer overrides the local take.
        recordFileName = fileName
        RecordManager.getInstance().startRecord(recordDirPath, fileName)
        isRecording = true
        recordStartTime = System.currentTimeMillis()
        showDuration(0L)
        showRecordState()
        showPlayState()
        // The first tick comes after one second, matching the 00:00 just shown.
        mainHandler.postDelayed(durationTicker, 1000L)
    }

    private fun stopRecord() {
        // Cleared first, so a tick already queued does nothing.
        isRecording = false
        mainHandler.removeCallbacks(durationTicker)
        RecordManager.getInstance().stopRecord()
        // Measured from the tap, not from the recorder's own start.
        val duration = System.currentTimeMillis() - recordStartTime
        showDuration(duration)
        showRecordState()
        // Base name plus ".mp3" is the naming PcmToMp3Util uses for its output.
        val file = File(recordDirPath, recordFileName + ".mp3")
        // RecordManager starts the recorder 500 ms after the call, so a shorter press records
        // nothing.
        if (duration < MIN_RECORD_DURATION || !file.exists()) {
            // A rejected take, for example an 800 ms press, clears recordFileName. playAudioPath
            // is left as it was, so the play button falls back to the server record or an earlier
            // take.
            recordFileName = null
            showDuration(0L)
            showPlayState()
            XToast.show(this, "录音时间太短", null)
            return
        }
        // From now on play uses the local file, even before the upload finishes.
        playAudioPath = file.absolutePath
        showPlayState()
        uploadRecord(file, duration)
    }

    /**
     * 上传录音并提交；上传失败时不带音频提交
     */
    private fun uploadRecord(file: File, duration: Long) {
        // On every path from here the dialog stays up until the submission answers.
        showLoadingDialog()
        // Upload directory name plus the local file name.
        val objectName = WordExerciseUtils.getTextOosDirName() + file.name
        val stsInfo = oosStsInfo
        if (stsInfo == null) {
            // No upload credentials yet: request them again for the next recording.
            loadOosSts()
            submitFreeRead(null, duration)
            return
        }
        val putRequest = FollowKtUtils.getOosPutRequest(stsInfo.bucketName, objectName, file.absolutePath)
        // The upload runs asynchronously; both outcomes still submit, so the duration is sent even
        // when the upload fails.
        OssManager.getInstance().getOSS().asyncPutObject(putRequest,
            object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                    // Posted to the main looper, so the submission and the dialog handling run on
                    // the UI thread whichever thread the callback arrives on.
                    mainHandler.post { submitFreeRead("/$objectName", duration) }
                }

                override fun onFailure(
                    request: PutObjectRequest?,
                    clientException: ClientException?,
                    serviceException: ServiceException?
                ) {
                    KLog.e(TAG, "upload free read audio failed: $objectName")
                    mainHandler.post { submitFreeRead(null, duration) }
                }
            })
    }

    private fun submitFreeRead(audioUrl: String?, duration: Long) {
        // A null audioUrl sends the submission with the ids and the duration in milliseconds only.
        val req = SubmitFreeReadReq(miniClassCourseId, audioUrl, textbookSentenceReadId, true, duration)
        addRetrofitSubscriber(
            KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.wordExerciseApi.submitFreeReadAPI(req),
                object : BaseGfSubscriber<Boolean>() {
                    override fun onNewSuccess(data: Boolean?) {
                        // Success only closes the dialog; nothing else on this screen changes.
                        hideLoadingDialog()
                    }

                    override fun onNewFailed(
                        errCode: Int,
                        errorTipsMsg: String,
                        data: Boolean?,
                        hasShowToastTo: Boolean
                    ) {
                        hideLoadingDialog()
                        // Shows the message only when the base subscriber has not already shown
                        // one.
                        if (!hasShowToastTo) {
                            XToast.show(this@FreeReadActivity, errorTipsMsg, null)
                        }
                    }
                })
        )
    }

    private fun playRecord() {
        // With no local take and no server audio, there is nothing to play.
        val path = playAudioPath ?: return
        // The player is reached through getInstance, so this screen's listener is set again right
        // before each play; onDestroy clears it.
        MediaPlayerProxy.getInstance().setListener(playerListener)
        MediaPlayerProxy.getInstance().playUrl(path)
    }

    private fun requestRecordPermission() {
        getPermissions(mutableListOf(Manifest.permission.RECORD_AUDIO),
            PERMISSION_CODE_RECORD_AUDIO,
            object : BaseActivity.PermissionResultListener {
                override fun onSuccess(grantedPermissions: List<String>?) {
                }

                override fun onFailed(grantedPermissions: List<String>?, deniedPermissions: List<String>?) {
                    XToast.show(this@FreeReadActivity, "请开启麦克风权限", null)
                }
            })
    }

    private fun showDuration(durationMs: Long) {
        // Truncates to whole seconds: 65400 ms shows "01:05", and 3725000 ms shows "62:05" because
        // minutes are not capped at 59.
        val seconds = durationMs / 1000
        mDataBinding.tvDuration.text = String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60)
    }

    private fun showRecordState() {
        // The idle animation and the two recording animations are shown alternately, and the
        // recording ones play only while visible.
        mDataBinding.animationViewDefault.visibility = if (isRecording) View.GONE else View.VISIBLE
        mDataBinding.animationViewActive.visibility = if (isRecording) View.VISIBLE else View.GONE
        mDataBinding.animationViewYinfu.visibility = if (isRecording) View.VISIBLE else View.GONE
        if (isRecording) {
            mDataBinding.animationViewActive.playAnimation()
            mDataBinding.animationViewYinfu.playAnimation()
        } else {
            mDataBinding.animationViewActive.cancelAnimation()
            mDataBinding.animationViewYinfu.cancelAnimation()
        }
    }

    private fun showPlayState() {
        // Hidden while recording or when there is no audio; INVISIBLE keeps the button's space in
        // the layout.
        mDataBinding.clPlayRecord.visibility =
            if (playAudioPath == null || isRecording) View.INVISIBLE else View.VISIBLE
        mDataBinding.ivPlayRecordDefault.visibility = if (isPlaying) View.GONE else View.VISIBLE
        mDataBinding.ivPlayRecordActiveBg.visibility = if (isPlaying) View.VISIBLE else View.GONE
        mDataBinding.ivPlayRecordActive.visibility = if (isPlaying) View.VISIBLE else View.GONE
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen ends a recording through the normal path, so a long enough take is
        // still uploaded and submitted.
        if (isRecording) {
            stopRecord()
        }
        if (isPlaying) {
            MediaPlayerProxy.getInstance().stop()
        }
    }

    override fun onDestroy() {
        // Removes the ticker and any submit posted by an upload callback that has not run yet.
        mainHandler.removeCallbacksAndMessages(null)
        // Detaches this activity from the player.
        MediaPlayerProxy.getInstance().setListener(null)
        super.onDestroy()
    }

    override fun getDataBindingLayoutId(): Int {
        return R.layout.activity_free_read
    }

    override fun getStatisticTag(): String {
        return TAG
    }

    companion object {
        private const val TAG = "FreeReadActivity"
        private const val EXTRA_MINI_CLASS_COURSE_ID = "miniClassCourseId"
        private const val EXTRA_TEXTBOOK_SENTENCE_READ_ID = "textbookSentenceReadId"
        private const val PERMISSION_CODE_RECORD_AUDIO = 2002
        /**
         * Recordings shorter than one second are discarded by stopRecord.
         */
        private const val MIN_RECORD_DURATION = 1000L

        /**
         * @param miniClassCourseId 小班课程id
         * @param textbookSentenceReadId 课文跟读 id
         */
        @JvmStatic
        fun start(context: Context, miniClassCourseId: String?, textbookSentenceReadId: String?) {
            val intent = Intent(context, FreeReadActivity::class.java)
            // Null ids go in as null extras and come back as empty strings in initData.
            intent.putExtra(EXTRA_MINI_CLASS_COURSE_ID, miniClassCourseId)
            intent.putExtra(EXTRA_TEXTBOOK_SENTENCE_READ_ID, textbookSentenceReadId)
            context.startActivity(intent)
        }
    }
}
