/*
 * Runs a sentence-reading exercise: questions parsed from an intent JSON extra are shown one per
 * ViewPager2 page, with a horizontal indicator strip, and the learner records each sub-sentence of
 * the current question in turn. A tap starts a TAIOralController evaluation, PCM audio is written
 * and converted on a single-thread executor, and once both the response and the conversion are
 * done the score is parsed. First or better scores are uploaded and submitted, then copied into
 * questions. Every path ends in feedback animations and a move to the next sub-sentence, the next
 * question or finish(). currentPosition, currentSentenceIndex, recording and recordCounts tie
 * these steps together.
 */
package com.syvatro.live.hq.control.tab.learn.wordexercise.activity

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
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
import com.synolor.common.hq.network.bean.StsCredentialBean
import com.synolor.common.hq.network.bean.request.SubmitPronunciationScoreDto
import com.synolor.common.hq.network.bean.response.WordsSentencePatternQuestion
import com.synolor.common.hq.network.retrofit.KRetrofitHq
import com.synolor.common.network.bean.gf.StartFollowReadBean
import com.synolor.common.network.bean.gf.soe.SoeResult
import com.synolor.common.network.bean.gf.soe.TAIOralEvaluationSentenceInfo
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.util.SoundUtils
import com.synolor.common.util.VoiceUtil
import com.synolor.common.util.XToast
import com.synolor.framework.base.view.activity.BaseActivity
import com.synolor.framework.util.DialogUtil
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.util.FileUtil
import com.syvatro.live.R
import com.syvatro.live.databinding.HqActivityReadSentenceBinding
import com.syvatro.live.hq.control.tab.learn.utils.FirstTimeGuideHelper
import com.syvatro.live.hq.control.tab.learn.utils.HqWordHelper
import com.syvatro.live.hq.control.tab.learn.utils.PrimaryEnglishDisplayModeHelper
import com.syvatro.live.hq.control.tab.learn.wordbank.utils.GetOralStsCallback
import com.syvatro.live.hq.control.tab.learn.wordexercise.FollowKtUtils
import com.syvatro.live.control.tab.learn.wordexercise.PcmToMp3Util
import com.syvatro.live.hq.control.tab.learn.wordexercise.PrimaryEnglishDisplayMode
import com.syvatro.live.hq.control.tab.learn.wordexercise.ScoreFeedbackManager
import com.syvatro.live.control.tab.learn.wordexercise.WordExerciseUtils
import com.syvatro.live.hq.control.tab.learn.wordexercise.adapter.ReadSentenceIndicatorAdapter
import com.syvatro.live.hq.control.tab.learn.wordexercise.adapter.ReadSentencePagerAdapter
import com.syvatro.live.hq.control.tab.learn.wordexercise.widget.HqCommonLoadingDialog
import com.syvatro.live.hq.control.tab.learn.wordexercise.widget.HqPermissionTipsDialog
import com.syvatro.live.hq.oss.v2.HqOssHelper
import com.syvatro.live.hq.oss.v2.HqOssUploadListener
import com.syvatro.live.hq.oss.v2.HqOssUploadRequestInfo
import com.syvatro.live.hq.oss.v2.HqOssUploadResponseInfo
import com.syvatro.live.util.Md5Util
import com.syvatro.live.util.TypeFaceHelper
import java.io.DataOutputStream
import java.io.File
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.roundToInt
import com.syvatro.live.hq.control.tab.learn.wordexercise.firstSentence
import com.syvatro.live.hq.control.tab.learn.wordexercise.recordStatus
import com.syvatro.live.hq.control.tab.learn.wordexercise.isComplete
import com.syvatro.live.hq.control.tab.learn.wordexercise.stuAudioUrl

/**
 * 小英读句子测评 Activity
 *
 * 采用 ViewPager2 展示句型，在本页内进行录音测评。
 */
class ReadSentenceActivity :
    CommonDataBindingActivity<HqActivityReadSentenceBinding>() {

    companion object {
        const val TAG = "小英读句子测评"
        /**
         * Name of the intent extra holding a JSON array of questions; initData parses it only
         * while questions is still empty.
         */
        const val KEY_SENTENCE_LIST = "sentenceList"

    }

    /**
     * Entries are replaced by modified copies at their index in saveSentenceScore and
     * resetQuestionAt. Code that needs a question must read questions[index] again rather than
     * hold an earlier element.
     */
    private var questions: MutableList<WordsSentencePatternQuestion> = mutableListOf()

    /**
     * Created once in initializeViews. Its getFragment(index) can return null for pages without a
     * fragment, so every call through it is null-safe.
     */
    private var pagerAdapter: ReadSentencePagerAdapter? = null
    private var indicatorAdapter: ReadSentenceIndicatorAdapter? = null
    /**
     * Attached to the indicator RecyclerView in initializeViews so the strip snaps to whole items
     * after a fling.
     */
    private val snapHelper = PagerSnapHelper()

    /**
     * Evaluation callbacks and the conversion executor run off the main thread; every view change
     * they cause is posted through this handler.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Index of the page shown. onPageSelected and selectPosition write it.
     * navigateToNextWithPosition and navigateToNextSentenceOrQuestion swap it briefly around
     * commitCurrentQuestion, which only works on this index.
     */
    private var currentPosition = 0
    /**
     * Only handed to the indicator adapter in initializeViews; nothing in this class changes it.
     */
    private var scoreThreshold = 80
    /**
     * Read from the intent with a default of 0 and sent unchanged in every
     * SubmitPronunciationScoreDto.
     */
    private var assignmentId = 0
    /**
     * Nullable; when absent it contributes an empty string to the recording file name built in
     * onStartRecord.
     */
    private var miniClassCourseId: String? = null

    /**
     * Filled by the fetchStsCredential callback. startOralEvaluation reads it; while it is null no
     * new controller is built.
     */
    private var stsCredential: StsCredentialBean? = null
    private var followReadBean: StartFollowReadBean? = null  // 保存textbookWordExerciseId
    /**
     * Rebuilt for each evaluation when a credential is present; the replaced instance is released.
     * onDestroy cancels and releases the last one.
     */
    private var oralController: TAIOralController? = null
    /**
     * Set true only in onStartRecord and false only in onStopRecord, both evaluation callbacks,
     * not when the button is tapped. It decides whether a tap starts or stops, and blocks back,
     * settings, arrows and indicator taps.
     */
    private var recording = false

    // 正在跳转到下一个句型，防止重复跳转
    private var isNavigating = false

    /**
     * Loaded from PrimaryEnglishDisplayModeHelper in initializeViews. In NUMBER mode the numeric
     * score view is shown from frame 8 of a feedback animation; in STAR mode it stays hidden.
     */
    var displayMode: PrimaryEnglishDisplayMode = PrimaryEnglishDisplayMode.STAR

    /**
     * Holds the last submit request so releaseSubmitSubscriber can unsubscribe it before a new
     * submit and in onDestroy.
     */
    private var submitSubscriber: BaseNewSubscriber<Boolean>? = null

    /**
     * Decoded score animations keyed by level, so each asset is parsed at most once per Activity;
     * cleared in onDestroy.
     */
    private val scoreAnimCache = mutableMapOf<ScoreFeedbackManager.ScoreLevel, SVGAVideoEntity>()
    /**
     * True while a level's asset is being decoded. A second request for the same level during that
     * time returns without playing.
     */
    private val scoreAnimLoading = mutableMapOf<ScoreFeedbackManager.ScoreLevel, Boolean>()
    /**
     * Question indexes whose audio the pages already auto-played; filled by markAutoPlayed and
     * never cleared here, so each index auto-plays at most once per Activity.
     */
    private val autoPlayedPositions = mutableSetOf<Int>()
    /**
     * Score of the feedback animation in progress. It is set when the animation starts and set
     * back to null when the animation finishes and in onDestroy.
     */
    var lastScore: Int? = null
    /**
     * The "waiting for score" dialog. It is shown after a recording stops and removed by
     * dismissLoadingDialog on every result, error or upload outcome.
     */
    private var loadingDialog5: HqCommonLoadingDialog? = null
    /**
     * Chosen again for each attempt from the length of the target text in startOralEvaluation.
     */
    private var evalMode = FollowKtUtils.EVAL_MODE_SENTENCE
    
    // 当前句型中正在测评的子句索引（核心变量，始终指向将要测评或进行中的子句）
    private var currentSentenceIndex: Int = 0 // 默认为0，表示第一个子句
    
    // 记录录音次数：key为 "position_sentenceIndex"，value为录音次数
    private val recordCounts = mutableMapOf<String, Int>()
    
    // 用于控制RecyclerView的初始滚动
    private var initialScrollDone = false
    
    // 译文是否可见
    private var translationVisible = false
    
    // 录音录制过程的 SVGA 动画
    private var recordingAnimEntity: SVGAVideoEntity? = null
    /**
     * Guards against decoding the recording animation twice while the first decode is still
     * running.
     */
    private var recordingAnimLoading = false

    // 录音文件路径
    private var recordDir: String? = null
    // 录音文件名
    private var recordedMp3Name: String? = null
    // 评测返回消息
    private var evaluateResponse: String? = null
    
    // 录音超时定时器
    private var recordingTimer: CountDownTimer? = null

    // 收到空结果，等待下一次点击录音按钮重新测评
    private var pendingEmptyResult = false
    
    // 录音权限提示弹窗
    private var permissionDialog: HqPermissionTipsDialog? = null

    /**
     * 若存在已提交记录，定位到第一个有录音的句型
     */
    private fun locateFirstRecordedQuestion() {
        // Runs once per data load. restoreQuestionStates sets initialScrollDone back to false, so
        // it must run before submitDataToViews.
        if (initialScrollDone || questions.isEmpty()) {
            return
        }
        // Picks the first question with at least one sub-sentence that has a stuAudioUrl. Example:
        // of three questions, if only the second and third have recordings, the result is 1.
        val targetIndex = questions.indexOfFirst { question ->
            question.sentenceList.any { !it.stuAudioUrl.isNullOrEmpty() }
        }
        // With no recorded question indexOfFirst gives -1, and the page starts at 0.
        val resolvedIndex = if (targetIndex >= 0) targetIndex else 0
        initialScrollDone = true
        // When the target equals currentPosition, initially 0, selectPosition only refreshes the
        // UI and does not move the pager.
        selectPosition(resolvedIndex, smoothScroll = false)
    }
    private fun showFirstTimeGuide() {
        // Called from onAutoPlayCompleted. The mask, its record button and its text appear only
        // while FirstTimeGuideHelper reports a first use.
        if (FirstTimeGuideHelper.isFirstTimeUse(this)) {
            mDataBinding.guideMaskView.visibility = View.VISIBLE
            mDataBinding.guideBtnRecord.visibility = View.VISIBLE
            mDataBinding.guideText.visibility = View.VISIBLE
        }
    }

    private fun hideFirstTimeGuide() {
        mDataBinding.guideMaskView.visibility = View.GONE
        mDataBinding.guideBtnRecord.visibility = View.GONE
        mDataBinding.guideText.visibility = View.GONE
        // Saving the shown state through the helper is what later isFirstTimeUse checks consult;
        // hiding the views alone would not persist anything.
        FirstTimeGuideHelper.saveGuideShownState(this)
    }

    private fun showLoadingDialog5(){
        // Returns without showing when the Activity is no longer alive, and when the dialog is
        // already up. stopRecording, the pending-empty path and uploadRecording can each request
        // it for one attempt.
        if (!isAlive) {
            return
        }
        if (loadingDialog5 != null && loadingDialog5!!.isShowing) {
            return
        }
        loadingDialog5 = HqCommonLoadingDialog(this, "等待评分中...")
        loadingDialog5?.show()
    }
    /**
     * Decoded star upgrade animation, cached after the first load; starUpgradeLoading blocks
     * parallel decodes.
     */
    private var starUpgradeEntity: SVGAVideoEntity? = null
    private var starUpgradeLoading = false
    private fun showPermissionTips() {
        // The dialog and its listener are built on the first call only; later calls reuse them.
        if (permissionDialog == null) {
            permissionDialog = HqPermissionTipsDialog(this)
            permissionDialog?.setOnActionListener(object : HqPermissionTipsDialog.OnActionListener {
                override fun onConfirm() {
                    requestRecordPermission()
                }

                override fun onCancel() {
                    permissionDialog?.dismiss()
                }
            })
        }
        // Shown only while the Activity is alive and the dialog is not already showing. The
        // content is set on every call, including calls where show is skipped.
        if (isAlive && permissionDialog?.isShowing != true) {
            permissionDialog?.show()
        }
        permissionDialog?.setContent(
            "请先开启录音权限",
            "开启麦克风权限后\n才可以实现跟读测评哦！"
        )
    }


    private fun applyRecordStatus(status: String) {
        // Reads currentPosition when this runs on the main thread, not when setRecordStatus posted
        // it. A page change in between writes the status to the newly selected question.
        val question = questions[currentPosition]
        question.recordStatus = status
        // The page, the indicator item and the bottom buttons each show the status, so all three
        // are refreshed together.
        val currentFragment = pagerAdapter?.getFragment(currentPosition)
        currentFragment?.updateMyPronounceButton()
        indicatorAdapter?.refreshWord(currentPosition)
        updateRecordButtons(status)
    }

    private fun setRecordStatus(status: String) {
        // Callers include evaluation and executor threads, so the update is posted to the main
        // thread.
        mainHandler.post { applyRecordStatus(status) }
    }

    fun requestRecordPermission() {
        // Request code 2001. Both outcomes only close the tips dialog, so after a grant the
        // learner must tap record again.
        getPermissions(
            arrayListOf(Manifest.permission.RECORD_AUDIO),
            2001,
            object : BaseActivity.PermissionResultListener {
                override fun onFailed(permissionGranted: List<String>?, permissionDeny: List<String>?) {
                    permissionDialog?.dismiss()
                }

                override fun onSuccess(permissionGranted: List<String>?) {
                    permissionDialog?.dismiss()
                }
            }
        )
    }

    private fun handleClicStartRecord() {
        // Stops audio on every page first, so playback does not run during a recording.
        stopAllPlayback()
        if (!recording) {
            // pendingEmptyResult is set by result code 4104. The next tap then submits a
            // placeholder instead of recording again.
            if (pendingEmptyResult) {
                // The placeholder's suggestedScore of 0.2 rounds to 0. After submission it counts
                // as a score of 0.
                val emptyResult = SoeResult().apply {
                code=0
                    val tempTemp1=TAIOralEvaluationSentenceInfo()
                    tempTemp1.suggestedScore =0.2
                    tempTemp1.pronAccuracy =0.2
                    tempTemp1.pronFluency =0.2
                    result =tempTemp1
                }
                setRecordStatus("no_record")
                showLoadingDialog5()
                // Uploads whatever recordedMp3Name the previous attempt left; when that is null,
                // only the score is submitted, with an empty URL.
                uploadRecording(emptyResult)
                pendingEmptyResult = false
                return
            }
            // Checked on every start. Without RECORD_AUDIO the tips dialog offers the permission
            // request, and recording does not start.
            if (ContextCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.RECORD_AUDIO
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                showPermissionTips()
                return
            }
            // recording is still false here; it turns true only when onStartRecord fires.
            startRecording()
        } else {
            // Stopping is asynchronous: stopOralEvaluation leads to onStopRecord, which clears
            // recording and starts the MP3 conversion.
            stopRecording()
        }
    }

    private fun startRecording() {
        // The page switches to its recording look before the evaluation starts; the bottom buttons
        // change later, in onStartRecord.
        val currentFragment = pagerAdapter?.getFragment(currentPosition)
        currentFragment?.updateUIForRecording()
        prepareAndStartEvaluation()
    }

    private fun stopRecording() {
        // The status and waiting dialog change at once; handleEvaluateResult or an error path
        // dismisses the dialog later.
        oralController?.stopOralEvaluation()
        setRecordStatus("no_record")
        showLoadingDialog5()
    }

    private fun fetchStsCredential() {
        // The credential is stored only in the callback. If it arrives after startOralEvaluation
        // has read stsCredential, the credential from an earlier fetch, such as the one in
        // initializeViews, is used.
        HqWordHelper.getInstance().getStsCredentialBean(object : GetOralStsCallback {
            override fun onSuccess(sts: StsCredentialBean) {
                stsCredential = sts
            }

            // On failure stsCredential keeps its previous value. While it is null,
            // startOralEvaluation shows an error unless a controller already exists.
            override fun onFailed(errMsg: String) {
                // 静默失败，不影响页面使用
            }
        })
    }


    private fun dismissLoadingDialog() {
        // Skipped once the Activity is destroyed; onDestroy clears the dialog itself.
        if (isDestroyed) {
            return
        }
        if (loadingDialog5 != null && loadingDialog5!!.isShowing) {
            DialogUtil.dismissDialog(loadingDialog5)
        }
        // The reference is cleared even when the dialog was not showing, so the next
        // showLoadingDialog5 builds a new one.
        loadingDialog5 = null
    }

    private fun loadScoreSounds() {
        try {
            // Preloads the five feedback clips, so playScoreSound and playFailureSound can play
            // them by resource id later.
            SoundUtils.loadSound(
                this,
                listOf(
                    R.raw.beforeclass_perfect,
                    R.raw.beforeclass_excellent,
                    R.raw.beforeclass_great,
                    R.raw.beforeclass_try_again,
                    R.raw.beforeclass_failure_alert_tone
                )
            )
        } catch (e: Exception) {
            // Failure is only logged; the exercise continues, with feedback sounds possibly
            // missing.
            Log.e(TAG, "加载分数反馈音频资源失败", e)
        }
    }

    private fun playScoreAnimation(score: Int, onAnimationHidden: (() -> Unit)?) {
        // Scores map to a level first, so all scores in one level share one cached animation.
        val level = ScoreFeedbackManager.getScoreLevel(score)
        val cached = scoreAnimCache[level]
        if (cached != null) {
            playScoreAnimationEntity(cached, onAnimationHidden)
            return
        }
        if (scoreAnimLoading[level] == true) {
            return
        }
        // Marked before the decode starts; both completion paths clear the mark again.
        scoreAnimLoading[level] = true
        val assetName = ScoreFeedbackManager.getAnimationIpFileName(score)
        // Decoding runs through SVGAParser with the application context, and its result reaches
        // the completion callback.
        val parser = SVGAParser(applicationContext)
        parser.decodeFromAssets(assetName, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                scoreAnimLoading[level] = false
                scoreAnimCache[level] = videoItem
                // The decoded entity is cached even when the Activity is finishing; it is played
                // only while the Activity is alive.
                if (isAlive && !isFinishing) {
                    playScoreAnimationEntity(videoItem, onAnimationHidden)
                }
            }

            // On a decode error the callback is never invoked, so no automatic move to the next
            // sentence follows.
            override fun onError() {
                scoreAnimLoading[level] = false
                Log.e(TAG, "加载分数反馈 SVGA 动画失败: $assetName")
            }
        })
    }

    private fun playScoreAnimationEntity(
        videoItem: SVGAVideoEntity,
        onAnimationHidden: (() -> Unit)?
    ) {
        // Skips setup while finishing, because the views and callbacks would act on a closing
        // screen.
        if (isFinishing) return

        try {
            val drawable = SVGADrawable(videoItem)
            mDataBinding.svgaScoreFeedback.setImageDrawable(drawable)
            // loops = 1 plays the animation once, so onFinished fires and can run the next-step
            // callback.
            mDataBinding.svgaScoreFeedback.loops = 1
            // clearsAfterStop removes the last frame when playback stops, leaving no stale image
            // in the view.
            mDataBinding.svgaScoreFeedback.clearsAfterStop = true

            mDataBinding.svgaScoreFeedback.setCallback(object : SVGACallback {
                override fun onPause() {
                }

                override fun onFinished() {
                    // This is where feedback ends. Both views are hidden, lastScore is cleared and
                    // onAnimationHidden runs; that callback moves to the next sub-sentence or
                    // question.
                    if (isAlive && !isFinishing) {
                        mDataBinding.tvScoreFeedback.visibility = View.GONE
                        mDataBinding.svgaScoreFeedback.visibility = View.GONE
                        mDataBinding.svgaScoreFeedback.stopAnimation(true)
                        lastScore = null
                        onAnimationHidden?.invoke()
                    }
                }

                override fun onRepeat() {
                }

                // Frame 8 delays the number so it appears in step with the animation rather than
                // before it.
                override fun onStep(frame: Int, percentage: Double) {
                    // 第8帧时显示分数
                    if (frame == 8 && isAlive && !isFinishing) {
                        if (displayMode == PrimaryEnglishDisplayMode.NUMBER) {
                            mDataBinding.tvScoreFeedback.visibility = View.VISIBLE
                        }
                    }
                }
            })
            mDataBinding.svgaScoreFeedback.startAnimation()
        } catch (e: Exception) {
            Log.e(TAG, "播放分数反馈 SVGA 动画失败", e)
        }
    }

    /**
     * 播放"Try Again"的第二次失败 SVGA 动画
     * 动画结束后执行回调
     */
    private fun playTryAgainAnimation(score: Int, onAnimationHidden: () -> Unit) {
        // Used on the second or later TRY_AGAIN attempt of a sub-sentence. It plays the failure
        // tone instead of the level sound and triggers no star upgrade.
        if (isFinishing) return

        // Set before the animation so lastScore reflects the score being shown; onFinished clears
        // it.
        lastScore = score
        // Stops any feedback animation still playing, so its callback does not fire over this one.
        mDataBinding.svgaScoreFeedback.stopAnimation(true)
        
        // 根据显示模式准备数字显示
        if (displayMode == PrimaryEnglishDisplayMode.NUMBER) {
            mDataBinding.tvScoreFeedback.visibility = View.GONE // 先隐藏，等动画播放
            // Fills in the number and background while the view is hidden; onStep reveals it at
            // frame 8.
            showScoreFeedback(score) // 设置数字内容
        } else {
            mDataBinding.tvScoreFeedback.visibility = View.GONE
        }
        
        mDataBinding.svgaScoreFeedback.visibility = View.VISIBLE
        // The failure tone starts before the asset is decoded, so the sound can come before the
        // picture.
        playFailureSound()

        // This asset is decoded on every call; unlike the level animations it is not cached.
        val assetName = "anim/beforeclass_try_again_ip.svga"
        val parser = SVGAParser(applicationContext)
        parser.decodeFromAssets(assetName, object : SVGAParser.ParseCompletion {
            override fun onError() {
                Log.e(TAG, "加载 Try Again 第二次失败 SVGA 动画失败: $assetName")
            }

            override fun onComplete(videoItem: SVGAVideoEntity) {
                // The decode can complete after the Activity closed; nothing is played then.
                if (!isAlive || isFinishing) return

                try {
                    // The drawable, single loop and callbacks are set up the same way as in
                    // playScoreAnimationEntity. The callback passed here always leads to
                    // navigateToNextSentenceOrQuestion.
                    val drawable = SVGADrawable(videoItem)
                    mDataBinding.svgaScoreFeedback.setImageDrawable(drawable)
                    mDataBinding.svgaScoreFeedback.loops = 1
                    mDataBinding.svgaScoreFeedback.clearsAfterStop = true

                    mDataBinding.svgaScoreFeedback.setCallback(object : SVGACallback {
                        override fun onPause() {
                        }

                        override fun onFinished() {
                            if (isAlive && !isFinishing) {
                                mDataBinding.tvScoreFeedback.visibility = View.GONE
                                mDataBinding.svgaScoreFeedback.visibility = View.GONE
                                mDataBinding.svgaScoreFeedback.stopAnimation(true)
                                lastScore = null
                                onAnimationHidden()
                            }
                        }

                        override fun onRepeat() {
                        }

                        override fun onStep(frame: Int, percentage: Double) {
                            if (frame == 8 && isAlive && !isFinishing) {
                                if (displayMode == PrimaryEnglishDisplayMode.NUMBER) {
                                    mDataBinding.tvScoreFeedback.visibility = View.VISIBLE
                                }
                            }
                        }
                    })
                    mDataBinding.svgaScoreFeedback.startAnimation()
                } catch (e: Exception) {
                    Log.e(TAG, "播放 Try Again 第二次失败 SVGA 动画失败", e)
                }
            }
        })
    }

    /**
     * 设置分数反馈文字及背景
     */
    private fun showScoreFeedback(score: Int) {
        // The level decides between the failed and passed background, each with its own shadow
        // color.
        val level = ScoreFeedbackManager.getScoreLevel(score)
        val scoreView = mDataBinding.tvScoreFeedback

        // 固定阴影参数
        val shadowRadius = DisplayUtil.dp2px(this, 3f).toFloat()
        // Shadow offsets are given in dp and converted to pixels, so they look the same on any
        // screen density.
        val shadowDx = DisplayUtil.dp2px(this, 1f).toFloat()
        val shadowDy = DisplayUtil.dp2px(this, 1f).toFloat()

        if (level == ScoreFeedbackManager.ScoreLevel.TRY_AGAIN) {
            scoreView.setBackgroundResource(R.drawable.icon_beforeclass_score_box_failed)
            // 失败使用蓝色阴影
            scoreView.paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, 0xFF2875C7.toInt())
        } else {
            scoreView.setBackgroundResource(R.drawable.icon_beforeclass_score_box_pass)
            // 通过使用橙色阴影
            scoreView.paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, 0xFFF57E14.toInt())
        }

        // Text is the score followed by 分, e.g. "85分".
        scoreView.text = "${score}分"
        // The shadow is set on the paint, not through a view property, so the view is redrawn
        // explicitly.
        scoreView.invalidate()
    }

    /**
     * 播放分数反馈音效
     */
    private fun playScoreSound(score: Int) {
        try {
            // ScoreFeedbackManager maps the score to the sound of its level, from the clips
            // preloaded in loadScoreSounds.
            val audioResId = ScoreFeedbackManager.getAudioResId(score)
            SoundUtils.playSound(this, audioResId)
        } catch (e: Exception) {
            Log.e(TAG, "播放分数反馈音频失败", e)
        }
    }

    private fun playFailureSound() {
        try {
            // Plays only the failure tone; used by playTryAgainAnimation.
            SoundUtils.playSound(this, R.raw.beforeclass_failure_alert_tone)
        } catch (e: Exception) {
            Log.e(TAG, "播放失败提示音频失败", e)
        }
    }

    /**
     * 准备并启动评测
     */
    private fun prepareAndStartEvaluation() {
        // 先异步拉取 STS，再启动评测；stsCredential 为 null 时不重新创建 TAIOralController
        fetchStsCredential()
        // fetchStsCredential only starts a request, so this call reads whatever stsCredential
        // already holds.
        startOralEvaluation()
    }


    private fun startOralEvaluation() {
        // Clears the previous attempt's response and file info, so a late result can't combine
        // with this attempt's data.
        evaluateResponse = null // 重置评测结果
        recordDir = null
        recordedMp3Name = null

        // A fresh recording replaces the pending placeholder submission from a 4104 result.
        pendingEmptyResult = false

        // 获取当前应该测评的目标句子
        val position = questions[currentPosition]
        // The value named position is the current question. The target is its sub-sentence at
        // currentSentenceIndex, with a null sentence becoming "". An out-of-range index falls back
        // to firstSentence.
        val targetSentence = if (currentSentenceIndex in position.sentenceList.indices) {
            position.sentenceList[currentSentenceIndex].sentence ?: ""
        } else {
            position.firstSentence
        }

        Log.e(TAG, "startOralEvaluation: $position")
        // targetSentence.length is logged because it selects the evaluation mode below.
        Log.e(TAG, "startOralEvaluation: currentSentenceIndex=$currentSentenceIndex, sentence=$targetSentence, 文本长度=${targetSentence.length}")

        // When no credential has arrived yet, oralController keeps its previous value. If that is
        // null, an error is shown, nothing starts and recording stays false.
        stsCredential?.let { sts ->
            // 根据文本长度自动选择评测模式
            evalMode = if (targetSentence.trim().length > 200) {
                // Example: trimmed text of 250 characters uses the paragraph mode; 200 characters
                // or fewer uses the sentence mode.
                FollowKtUtils.EVAL_MODE_PARAGRAPH
            } else {
                FollowKtUtils.EVAL_MODE_SENTENCE
            }

            // 创建 TAIOralController
            val previousController = oralController
            // A new controller is built per attempt because the reference text is passed at
            // creation; appId, secret id, key and token all come from the STS bean.
            oralController = FollowKtUtils.getFollowReadTAIOralController(
                false, evalMode, targetSentence,
                sts.appId,
                sts.tmpSecretId,
                sts.tmpSecretKey,
                sts.token
            )
            // Identity comparison: the old controller is released only when a different instance
            // came back, never the one just assigned.
            if (previousController !== oralController) previousController?.release()

            // The log labels the two modes 1 and 2.
            Log.e(TAG, "使用评测模式: $evalMode (1=句子模式, 2=段落模式)")
        }
        // Reached when no credential ever arrived and no earlier controller exists. The toast is
        // posted, recording stays false, and the UI goes back to no_record.
        if (oralController == null) {
            showSubmitError("评测失败，请重新录音")
            return
        }

        // Two independent completions race: the evaluation callback, on the SDK's thread, and the
        // MP3 conversion on the executor. The lock and the two flags let handleEvaluateResult run
        // exactly once, on whichever finishes second.
        val resultLock = Any()
        // Locals captured by both listeners; each attempt gets a fresh pair, so an old attempt's
        // flags can't affect a new one.
        var resultArrived = false
        var convertDone = false

        // 创建 TAIListener
        val listener = object : TAIListener {
            override fun onFinish(normalResponse: String?) {
                Log.e(TAG, "onFinish 评测返回结果: $normalResponse")
                // The response is parsed in handleEvaluateResult once both it and the MP3
                // conversion in onStopRecord's executor task are done.
                evaluateResponse = normalResponse
                // Traced: if the response comes first, ready is false and resultArrived becomes
                // true, so the conversion task later makes the call. If the conversion was first,
                // convertDone is already true, so ready is true here.
                val ready = synchronized(resultLock) {
                    // The !resultArrived test makes a second response, such as onError after
                    // onFinish, yield false, so the result is not handled twice.
                    val first = !resultArrived && convertDone
                    resultArrived = true
                    first
                }
                if (ready) handleEvaluateResult()
            }

            override fun onVolumeDb(volumeDB: Float) {
            }

            override fun onMessage(writeDataBytes: String?) {
            }

            override fun onVad() {
            }

            // Error path of the evaluation; it completes the same two-way handshake as onFinish.
            override fun onError(
                request: OralEvaluationRequest?,
                qcloudClientException: ClientException?,
                qcloudServerException: ServerException?,
                errorResponse: String?
            ) {
                Log.e(TAG, "onError 评测失败: $errorResponse")
                // The error text is stored as the response, and handleEvaluateResult parses it as
                // a SoeResult whose code picks the branch.
                evaluateResponse = errorResponse
                // The same handshake as onFinish; whichever response comes first, with the
                // conversion done, triggers handling once.
                val ready = synchronized(resultLock) {
                    val first = !resultArrived && convertDone
                    resultArrived = true
                    first
                }
                if (ready) handleEvaluateResult()
            }
        }

        // 创建 OralEvaluationStateListener
        val stateListener = object : OralEvaluationStateListener {
            // One executor per attempt, created in onStartRecord and shut down after its
            // conversion task.
            var executorService: ExecutorService? = null
            // The PCM stream opened in onStartRecord; written only on the executor and closed
            // there before conversion.
            var dataOutputStream: DataOutputStream? = null
            // The .pcm name; onStopRecord derives the .mp3 name from it.
            var fileName: String? = null
            // Directory from WordExerciseUtils, the same one initializeViews deletes at start. It
            // is copied to recordDir for the upload.
            var filePath: String? = null

            override fun onStartRecord(request: OralEvaluationRequest?) {
                // Here the recording flag really turns true; the bottom buttons then switch to the
                // looping recording animation.
                recording = true
                setRecordStatus("recording")
                // The 60-second CountDownTimer is created on the main thread, since this callback
                // may run elsewhere.
                mainHandler.post { startRecordingTimer() }

                // Lazily created, so audio chunks and the closing conversion run on one thread in
                // submission order.
                if (executorService == null) {
                    executorService = Executors.newSingleThreadExecutor()
                }
                filePath = WordExerciseUtils.getSaveAudioDirPath(this@ReadSentenceActivity)
                // Built from student id, course id and the question's papQuestionId. The name is
                // the same for every sub-sentence of one question.
                val originalName = AccountManager.getInstance().loginStudent.xhBossID +
                        (miniClassCourseId ?: "") +
                        position.papQuestionId
                Log.e(TAG, "onStartRecord originName: $originalName")
                // The MD5 keeps the name to a fixed form regardless of the ids' characters.
                fileName = Md5Util.toMD5String(originalName) + ".pcm"
                Log.e(TAG, "onStartRecord fileName: $fileName")
                // Fallback to a timestamp name when the MD5 helper gives nothing.
                if (fileName.isNullOrEmpty()) {
                    fileName = "${System.currentTimeMillis()}.pcm"
                }
                // The stream must exist before onAudioData starts writing chunks into it.
                dataOutputStream = WavCache.creatPmcFileByPath(filePath, fileName)
            }

            override fun onAudioData(audioBuffer: ShortArray?, readBufferLength: Int) {
                // Each chunk is queued on the single-thread executor, so the writes keep their
                // order and never overlap the close in onStopRecord.
                executorService?.execute {
                    WavCache.savePcmData(dataOutputStream, audioBuffer, readBufferLength)
                }
            }

            override fun onStopRecord(request: OralEvaluationRequest?) {
                // Cleared here, not when the user taps, so the auto-stop timer and button taps
                // both end in this callback.
                recording = false
                // Stops the 60-second timer, so it can't call stopOralEvaluation again after this
                // stop.
                cancelRecordingTimer()
                // Queued behind all pending chunk writes, so the PCM file is complete before it is
                // closed and converted.
                executorService?.execute {
                    // recordDir is set from the executor thread; uploadRecording reads it later
                    // with the MP3 name.
                    recordDir = filePath
                    val originalFileName = fileName
                    // Example: "abc.pcm" becomes "abc.mp3". replace changes every ".pcm"
                    // occurrence, and the MD5 or timestamp base contains none.
                    val mp3FileName = originalFileName?.replace(".pcm", ".mp3")

                    Log.e(TAG, "onStopRecord originalFileName: $originalFileName, mp3FileName: $mp3FileName")

                    // Closing flushes the last written chunk before the file is converted.
                    WavCache.closeDataOutputStream(dataOutputStream)
                    // After the converter runs, success is judged only by the .mp3 file checked
                    // next, in the same directory.
                    PcmToMp3Util.makePCMFileToWAVFile(filePath, originalFileName)
                    val mp3File = File(filePath, mp3FileName)
                    // A missing or zero-length file counts as failure. recordedMp3Name stays null,
                    // and uploadRecording then submits the score with an empty URL.
                    if (mp3File.exists() && mp3File.length() > 0) {
                        recordedMp3Name = mp3FileName
                        Log.e(TAG, "onStopRecord MP3文件转换成功: $recordedMp3Name, 文件大小=${mp3File.length()}")
                    } else {
                        Log.e(TAG, "onStopRecord MP3文件转换失败，文件不存在或为空: ${mp3File.absolutePath}")
                        recordedMp3Name = null
                    }
                    // Publishes convertDone. If the response already arrived, this thread handles
                    // the result.
                    val ready = synchronized(resultLock) {
                        convertDone = true
                        resultArrived
                    }
                    if (ready) handleEvaluateResult()
                    // No more tasks are accepted after this one; the next attempt creates its own
                    // executor.
                    executorService?.shutdown()
                }
            }
        }

        // 开始评测
        oralController?.startOralEvaluation(listener, stateListener)
    }

    /**
     * Runs off the main thread, once both the response and the MP3 conversion are done. A null or
     * empty response is replaced by a placeholder
     * whose suggestedScore is 0.2. That rounds to 0, so an empty response is handled as a score of
     * 0 instead of an error.
     */
    private fun handleEvaluateResult() {
        Log.e(TAG, "handleEvaluateResult mEevaluateMsg: $evaluateResponse")
        // A missing or empty response becomes the placeholder serialized to JSON, so the parsing
        // below has only one input form.
        if (evaluateResponse.isNullOrEmpty()) {
            val emptyResult = SoeResult().apply {
                code=0
                val tempTemp1=TAIOralEvaluationSentenceInfo()
                tempTemp1.suggestedScore =0.2
                tempTemp1.pronAccuracy =0.2
                tempTemp1.pronFluency =0.2
                result =tempTemp1
            }
            evaluateResponse = Gson().toJson(emptyResult)
        }

        // Gson gives a SoeResult; a JSON null input yields null, which is treated as an empty
        // result.
        val result = Gson().fromJson(evaluateResponse, SoeResult::class.java)
        if (result == null) {
            showSubmitError("评测返回结果为空，请重新录音")
            return
        }

        // The numeric code selects the branch; only 0 with a non-null result leads to scoring.
        when (result.code) {
            0 -> {
                if (result.result != null) {
                    // 获取已有的单句分数，用于判断是否需要上传录音和提交
                    val currentSentence = if (currentSentenceIndex in questions[currentPosition].sentenceList.indices) {
                        // The sub-sentence being evaluated; its stored score is the one a new
                        // attempt has to beat.
                        questions[currentPosition].sentenceList[currentSentenceIndex]
                    } else {
                        null
                    }
                    // A sub-sentence with no score yet counts as 0, so its first attempt is always
                    // uploaded.
                    val existingScore = currentSentence?.score ?: 0
                    // Example: 87.6 rounds to 88; 0.2 rounds to 0; 104.0 is clamped to 100.
                    val newScore = result.result.suggestedScore.roundToInt().coerceIn(0, 100)

                    // 如果不是首次测评（已有分数>0）且新分数 <= 已有分数，不执行上传和提交，但分数反馈使用当前分数
                    if (existingScore > 0 && newScore <= existingScore) {
                        // Example: stored 85, new 80: nothing is uploaded or stored, but the
                        // feedback shows 80 and the attempt is counted.
                        Log.e(TAG, "新分数(${newScore})不比旧分数(${existingScore})高，不执行上传和提交，但分数反馈使用当前分数")
                        // The remaining work touches views and is posted to the main thread.
                        mainHandler.post { 
                            dismissLoadingDialog()
                            // 不更新分数数据，只处理录音次数、反馈动画和跳转
                            updateScoreWithoutAnimation(newScore)
                        }
                        return
                    }
                    
                    // 首次测评或新分数 > 旧分数，执行上传和提交
                    Log.e(TAG, "首次测评或新分数($newScore)比旧分数($existingScore)高，执行上传和提交")
                    // Runs on whichever thread finished second; uploadRecording posts its own
                    // dialog and UI work.
                    uploadRecording(result)
                } else {
                    // A code of 0 without a result body is reported like any other failure.
                    showSubmitError("评测返回结果为空，请重新录音")
                }
            }

            4104 -> {
                // Set off the main thread and read by handleClicStartRecord on the next tap, which
                // then submits the placeholder.
                pendingEmptyResult = true
                mainHandler.post {
                    dismissLoadingDialog()
                    XToast.show(this, "评测失败，请重新录音", null)
                    setRecordStatus("no_record")
                }
            }

            // Same UI outcome as the else branch, but without setting pendingEmptyResult.
            4008 -> {
                mainHandler.post {
                    dismissLoadingDialog()
                    XToast.show(this, "评测失败，请重新录音", null)
                    setRecordStatus("no_record")
                }
            }

            else -> {
                // Any other code shows the same toast and resets the buttons; no score is saved.
                mainHandler.post {
                    dismissLoadingDialog()
                    XToast.show(this, "评测失败，请重新录音", null)
                    setRecordStatus("no_record")
                }
            }
        }
    }

    private fun uploadRecording(evaluateResult: SoeResult) {
        // The dialog is checked here because the pending-empty path calls this directly from the
        // main thread; posting keeps the show on the main thread.
        if (loadingDialog5 == null || !loadingDialog5!!.isShowing) {
            mainHandler.post { showLoadingDialog5() }
        }
        // Read once so every check below works on the same name.
        val mp3FileName = recordedMp3Name
        // Each failed check below still submits the score, with an empty audio URL, rather than
        // dropping it.
        if (mp3FileName.isNullOrEmpty()) {
            Log.e(TAG, "uploadAudioToOSS: 录音文件名为空")
            submitEvaluation(evaluateResult, "")
            return
        }
        
        // 确保只上传MP3文件
        if (!mp3FileName.endsWith(".mp3", ignoreCase = true)) {
            // The ".mp3" check ignores case.
            Log.e(TAG, "uploadAudioToOSS: 录音文件名不是.mp3格式: $mp3FileName")
            submitEvaluation(evaluateResult, "")
            return
        }
        
        // recordDir was set on the executor before recordedMp3Name. The file is resolved in that
        // directory.
        val mp3File = File(recordDir, mp3FileName)
        if (!mp3File.exists()) {
            Log.e(TAG, "uploadAudioToOSS: MP3文件不存在: ${mp3File.absolutePath}")
            submitEvaluation(evaluateResult, "")
            return
        }
        // A zero-length file is treated like a missing one.
        if (mp3File.length() <= 0) {
            Log.e(TAG, "uploadAudioToOSS: MP3文件大小为0: ${mp3File.absolutePath}")
            submitEvaluation(evaluateResult, "")
            return
        }
        
        Log.e(TAG, "uploadAudioToOSS: 准备上传MP3文件: ${mp3File.absolutePath}, 文件大小=${mp3File.length()}")
        // A single upload entry; the local absolute path is passed in both path arguments.
        val bean = ArrayList<HqOssUploadRequestInfo>()
        bean.add(
            HqOssUploadRequestInfo(
                mp3File.absolutePath,
                false,
                mp3File.absolutePath
            )
        )
        // One upload task per attempt; onAllEnd reports the whole batch.
        val task = HqOssHelper(2, bean, object : HqOssUploadListener {
            override fun onEachSuccess(response: HqOssUploadResponseInfo?) {

            }

            override fun onEachProgress(response: HqOssUploadResponseInfo?) {

            }

            override fun onAllEnd(success: ArrayList<HqOssUploadResponseInfo>?, fail: ArrayList<HqOssUploadResponseInfo>?) {
                // Any failure, or an empty success list, ends the attempt with an error toast. The
                // score is then not submitted.
                if (fail?.isNotEmpty() == true || success.isNullOrEmpty()) {
                    Log.e(TAG, "上传录音到OSS失败")
                    mainHandler.post {
                        dismissLoadingDialog()
                        showSubmitError("上传失败，请重新录制")
                    }
                } else {
                    // The first successful entry's URL is used; the batch holds only this one
                    // file.
                    var audioUrl = success.first().url
                    Log.e(TAG, "上传文件到OSS成功,原始录音Url=$audioUrl")
                    
                    // 确保URL是.mp3格式，如果不是则替换
                    if (!audioUrl.isNullOrEmpty()) {
                        // Makes the stored URL end in .mp3. Example: "dir/a.wav" becomes
                        // "dir/a.mp3". The ".wav" check runs on the full URL, so a URL with a
                        // query string goes to the next branch.
                        if (!audioUrl.endsWith(".mp3", ignoreCase = true)) {
                            if (audioUrl.endsWith(".wav", ignoreCase = true)) {
                                audioUrl = audioUrl.replace(".wav", ".mp3", ignoreCase = true)
                                Log.e(TAG, "修正录音Url格式: $audioUrl")
                            } else {
                                // Only the part before '?' is inspected. Example: "dir/a.m4a?t=1"
                                // has its extension replaced and becomes "dir/a.mp3?t=1".
                                val urlWithoutQuery = audioUrl.split("?")[0]
                                // With no dot anywhere before the query, ".mp3" is appended to the
                                // whole URL. Example: "dir/a" becomes "dir/a.mp3".
                                if (!urlWithoutQuery.contains(".")) {
                                    // 如果URL没有扩展名，添加.mp3
                                    audioUrl = "$audioUrl.mp3"
                                    Log.e(TAG, "添加.mp3扩展名: $audioUrl")
                                } else if (urlWithoutQuery.lastIndexOf(".") > urlWithoutQuery.lastIndexOf("/")) {
                                    // 其他扩展名替换为.mp3，保留查询参数
                                    val baseUrl = audioUrl.substring(0, urlWithoutQuery.lastIndexOf("."))
                                    // The query string, with its leading '?', is kept and added
                                    // back after the new extension.
                                    val queryPart = if (audioUrl.contains("?")) {
                                        audioUrl.substring(audioUrl.indexOf("?"))
                                    } else {
                                        ""
                                    }
                                    // A dot that only appears in a directory name, before the last
                                    // '/', matches neither branch, and the URL is kept as is.
                                    audioUrl = "$baseUrl.mp3$queryPart"
                                    Log.e(TAG, "替换扩展名为.mp3: $audioUrl")
                                }
                            }
                        }
                    }
                    
                    Log.e(TAG, "最终录音Url=$audioUrl")
                    // Submission runs on the upload callback's thread; the Retrofit call delivers
                    // its results through the subscriber.
                    submitEvaluation(evaluateResult, audioUrl)
                }
            }

        })
        task.start()
    }


    private fun submitEvaluation(evaluateResult: SoeResult, audioUrl: String) {
        // A plain forwarder; all submission logic is in submitPronunciationScore.
        submitPronunciationScore(evaluateResult, audioUrl)
    }


    private fun submitPronunciationScore(evaluateResult: SoeResult, audioUrl: String) {
        // Rounded and clamped as in handleEvaluateResult, so both checks compare the same value.
        val score = evaluateResult.result.suggestedScore.roundToInt().coerceIn(0, 100)

        // 获取当前位置的题目，用于获取 papQuestionId
        val question = questions[currentPosition]
        // null when currentSentenceIndex is outside the list; then the stored score counts as 0
        // and papQuestionId as 0.
        val currentSentence = if (currentSentenceIndex in question.sentenceList.indices) {
            question.sentenceList[currentSentenceIndex]
        } else {
            null
        }

        // 获取已有分数和已有录音
        val existingScore = currentSentence?.score ?: 0
        // Null or missing audio counts as an empty URL.
        val existingAudioUrl = currentSentence?.stuAudioUrl ?: ""
        val hasExistingAudio = existingAudioUrl.isNotEmpty()
        // A sub-sentence counts as first only without both audio and score. Example: audio kept by
        // resetQuestionAt with score 0 and a new score of 0 is skipped; a new score of 30 is
        // submitted.
        val isFirstEvaluation = !hasExistingAudio && existingScore == 0

        // 如果不是首次测评且新分数 <= 旧分数，不提交
        if (!isFirstEvaluation && score <= existingScore) {
            // This check also catches the placeholder path, which bypasses the comparison in
            // handleEvaluateResult.
            Log.e(TAG, "新分数($score) <= 已有分数($existingScore)，不调用接口，仅处理录音次数和跳转逻辑")
            mainHandler.post {
                dismissLoadingDialog()
                updateScoreWithoutAnimation(score)
            }
            return
        }

        // hasStuAudioBefore in the log is the hasExistingAudio value computed above.
        Log.e(TAG, "提交分数，score=$score, existingScore=$existingScore, hasStuAudioBefore=$hasExistingAudio")

        // 构建提交数据
        val submitData = SubmitPronunciationScoreDto().apply {
            this.assignmentId = this@ReadSentenceActivity.assignmentId
            // The sub-sentence's own papQuestionId is sent, not the question's.
            this.papQuestionId = currentSentence?.papQuestionId ?: 0  // 使用单个句子的 papQuestionId
            this.score = score
            this.stuAudioUrl = audioUrl
        }
        Log.e(TAG, "上传的录音Url=$audioUrl")
        
        // Unsubscribes the previous request, so only this attempt's callback can update the data.
        releaseSubmitSubscriber()
        // 调用提交接口
        val observable = KRetrofitHq.getInstance().hqXiaoHttpsService.getMemorizeWordsApi()
            .submitPronunciationScore(
                AccountManager.getInstance().loginToken,
                submitData
            )
        
        val subscriber = KRetrofitHq.subscriberNew(observable, object : BaseNewSubscriber<Boolean>() {
            // Stores the score locally and starts the feedback; the Boolean in the response is not
            // checked.
            override fun onNewSuccess(isSuccess: Boolean?) {
                dismissLoadingDialog()
                saveSentenceScore(audioUrl, score)
            }

            // The server message is shown as the toast and the UI goes back to no_record; local
            // data stays unchanged.
            override fun onNewFailed(errCode: Int, msg: String, data: Boolean?, hasShowToast: Boolean) {
                dismissLoadingDialog()
                showSubmitError(msg)
            }
        })
        submitSubscriber = subscriber
        // Also registered with the base Activity's subscriber list.
        addRetrofitSubscriber(subscriber)
    }


    private fun saveSentenceScore(audioUrl: String, score: Int) {
        Log.e(TAG, "$audioUrl，分数：$score")
        // 使用核心变量 currentSentenceIndex 来确定当前测评的子句
        val question = questions[currentPosition]
        // Works on a copy of the list; the question is replaced only after all fields are
        // computed.
        val updatedSentences = question.sentenceList.toMutableList()
        
        // 确保索引有效
        if (currentSentenceIndex in updatedSentences.indices) {
            // 只更新当前子句的音频URL和分数
            updatedSentences[currentSentenceIndex] = updatedSentences[currentSentenceIndex].copy(
                stuAudioUrl = audioUrl,
                score = score
            )
        }
        
        // 所有子句都已录音时计算平均分
        val isComplete = updatedSentences.isNotEmpty() && updatedSentences.all { !it.stuAudioUrl.isNullOrEmpty() }
        // Example: sub-sentence scores 80, 91 and 70, all recorded, give avgScore 80 (80.33
        // rounded). While any sub-sentence lacks audio, avgScore is 0, which resetQuestionAt
        // treats as never evaluated.
        val avgScore = if (isComplete) {
            updatedSentences.map { it.score }.average().roundToInt()
        } else {
            0
        }

        // 更新题目数据
        val updated = question.copy(
            avgScore = avgScore,
            sentenceList = updatedSentences
        )
        // Stores the copy in questions, so the extension properties set next land on the stored
        // instance.
        questions[currentPosition] = updated

        // 更新录音URL及完成状态
        updated.stuAudioUrl = audioUrl
        // The question is flagged complete after any saved sub-sentence, while avgScore needs all
        // of them.
        updated.isComplete = true

        Log.e(TAG, "更新后：子句索引=$currentSentenceIndex, 子句分数=$score, 句型平均分=$avgScore")

        // 获取分数等级（用于判断是否为 TRY_AGAIN）
        val scoreLevel = ScoreFeedbackManager.getScoreLevel(score)

        // 刷新显示
        refreshScoreViews()

        // 统计当前子句录音次数（用于决定第二次失败时是否自动跳转）
        val currentRecordKey = buildRecordKey()
        // Keyed "position_index", e.g. "2_1" for the second sub-sentence of question 2. The key is
        // read before any navigation changes currentSentenceIndex.
        val recordCount = recordCounts.getOrDefault(currentRecordKey, 0) + 1
        recordCounts[currentRecordKey] = recordCount
        Log.e(TAG, "当前子句索引=$currentSentenceIndex, 录音次数=$recordCount, 分数=$score")

        // Example with a TRY_AGAIN score: the first attempt stays on the sub-sentence; the second
        // plays the try-again animation and then moves on. Scores of any other level move on after
        // their animation.
        if (scoreLevel == ScoreFeedbackManager.ScoreLevel.TRY_AGAIN) {
            if (recordCount >= 2) {
                Log.e(TAG, "TRY_AGAIN 等级，第二次录音，显示无分数动画并自动跳转")
                // The callback re-checks the Activity, because the animation can end after the
                // user leaves.
                playTryAgainAnimation(score) {
                    if (!isAlive || isFinishing) return@playTryAgainAnimation
                    navigateToNextSentenceOrQuestion()
                }
            } else {
                Log.e(TAG, "TRY_AGAIN 等级，第一次录音，显示音效动画并停留在本页")
                // No callback is passed, so the learner stays on this sub-sentence and can record
                // again.
                showScoreAnimation(score)
            }
        } else {
            // 播放分数反馈动画，播放完成后自动跳转
            showScoreAnimation(score) {
                // Moves to the next sub-sentence, question or finish() once the animation ends.
                if (!isAlive || isFinishing) return@showScoreAnimation
                navigateToNextSentenceOrQuestion()
            }
        }
    }

    private fun refreshScoreViews() {
        // Puts the buttons back into no_record before the pages show the new score.
        setRecordStatus("no_record")
        // Passes the stored copy, which already holds the new score and avgScore.
        pagerAdapter?.notifyScore(currentPosition, questions[currentPosition])
        pagerAdapter?.updateMyPronounceButton(currentPosition, questions[currentPosition])
    }

    /**
     * 分数不高于已有分数时：不更新分数数据，只统计录音次数并播放反馈动画
     */
    private fun updateScoreWithoutAnimation(score: Int) {
        // Despite the name it plays the full feedback. Only score storage is skipped, and the
        // attempt count and navigation rules match saveSentenceScore.
        setRecordStatus("no_record")

        // 更新录音次数
        val currentRecordKey = buildRecordKey()
        // Counted under the same "position_index" key as saveSentenceScore, so lower scores also
        // reach the second-attempt rule.
        val recordCount = recordCounts.getOrDefault(currentRecordKey, 0) + 1
        recordCounts[currentRecordKey] = recordCount

        Log.e(TAG, "分数不更高，不更新数据：子句索引=$currentSentenceIndex, 录音次数=$recordCount, 分数=$score")

        // The branches below mirror saveSentenceScore, so both paths treat TRY_AGAIN and pass
        // levels alike.
        val scoreLevel = ScoreFeedbackManager.getScoreLevel(score)
        if (scoreLevel == ScoreFeedbackManager.ScoreLevel.TRY_AGAIN) {
            // Example: a second TRY_AGAIN on "0_0" plays the try-again animation and then
            // advances.
            if (recordCount >= 2) {
                Log.e(TAG, "TRY_AGAIN 等级，第二次录音，显示无分数动画并自动跳转")
                playTryAgainAnimation(score) {
                    if (!isAlive || isFinishing) return@playTryAgainAnimation
                    navigateToNextSentenceOrQuestion()
                }
            } else {
                Log.e(TAG, "TRY_AGAIN 等级，第一次录音，显示音效动画并停留在本页")
                // Shows the score animation without a callback, so the page stays for another try.
                showScoreAnimation(score)
            }
        } else {
            showScoreAnimation(score) {
                if (!isAlive || isFinishing) return@showScoreAnimation
                navigateToNextSentenceOrQuestion()
            }
        }
    }

    /**
     * 跳转到下一个子句；当前句型的子句全部完成时跳转到下一个句型或结束页面
     */
    private fun navigateToNextSentenceOrQuestion() {
        // Called from animation callbacks that may fire after destruction.
        if (!isAlive) {
            Log.e(TAG, "navigateToNextSentenceOrQuestion: Activity已销毁，不执行跳转")
            return
        }
        val position = currentPosition
        // getOrNull keeps an out-of-range position from throwing.
        val question = questions.getOrNull(position)
        if (question == null) {
            Log.e(TAG, "navigateToNextSentenceOrQuestion: 当前句型不存在，不执行跳转")
            return
        }
        val sentenceList = question.sentenceList
        Log.e(TAG, "navigateToNextSentenceOrQuestion: 当前句型位置=$position, 当前子句索引=$currentSentenceIndex, 子句总数=${sentenceList.size}")
        // Example with three sub-sentences: index 0 or 1 advances within the question; index 2
        // leaves it.
        if (currentSentenceIndex < sentenceList.size - 1) {
            currentSentenceIndex++
            Log.e(TAG, "跳转到下一个子句，新子句索引=$currentSentenceIndex")
            // Only the page shows the next sub-sentence; the next evaluation reads
            // currentSentenceIndex.
            pagerAdapter?.getFragment(position)?.updateUIForNextSentence(currentSentenceIndex)
        } else {
            // navigateToNextWithPosition sets isNavigating until onPageSelected clears it. A
            // second callback in that window is ignored.
            if (isNavigating) {
                Log.e(TAG, "navigateToNextSentenceOrQuestion: 正在跳转中，跳过重复跳转")
                return
            }
            val wasPosition = currentPosition
            currentPosition = position
            // Writes the question into its indicator item and refreshes the following ones before
            // the page changes.
            commitCurrentQuestion()
            currentPosition = wasPosition
            // On the last question the Activity closes. RESULT_OK is set only when the intent has
            // fromPrimaryCourse set to true.
            if (position >= questions.size - 1) {
                val fromPrimaryCourse = intent.getBooleanExtra("fromPrimaryCourse", false)
                if (fromPrimaryCourse) {
                    Log.d("页面跳转问题定位", "ReadSentence navigateToNextSentenceOrQuestion lastQuestion RESULT_OK, pos=$position/${questions.size - 1}, fromPrimary=$fromPrimaryCourse")
                    setResult(Activity.RESULT_OK)
                }
                Log.e(TAG, "最后一个句型，直接返回")
                finish()
            } else {
                Log.e(TAG, "跳转到下一个句型卡片，从位置 $position 跳转")
                // Sets isNavigating and moves the pager; onPageSelected also sets
                // currentSentenceIndex to 0.
                navigateToNextWithPosition(position)
                // Also reset here, so the index is 0 even before the page callback arrives.
                currentSentenceIndex = 0
            }
        }
    }
    
    private fun showSubmitError(errorMsg: String) {
        // When the Activity is no longer alive nothing happens, not even the dialog dismissal.
        if (isAlive) {
            // Callers are on evaluation, executor and upload threads, so the toast and resets are
            // posted.
            mainHandler.post {
                dismissLoadingDialog()
                XToast.show(this, errorMsg, null)
                setRecordStatus("no_record")
            }
        }
    }

    private fun updateRecordButtons(status: String) {
        // Status strings are "recording", "no_record" and anything else, e.g. "" from
        // refreshCurrentWordUI when no question exists.
        when (status) {
            "recording" -> {
                mDataBinding.btnRecord.visibility = View.GONE
                mDataBinding.svgaRecording.visibility = View.VISIBLE
                mDataBinding.svgaRecording.isEnabled = true
                // Posted to the view so the animation starts after the view becomes visible.
                mDataBinding.svgaRecording.post { playRecordingAnimation() }
                // 录音时隐藏播放按钮
                mDataBinding.btnMyPronounce.visibility = View.INVISIBLE
            }

            "no_record" -> {
                // The record button is enabled again after every attempt ends.
                mDataBinding.btnRecord.visibility = View.VISIBLE
                mDataBinding.svgaRecording.visibility = View.GONE
                stopRecordingAnim()
                mDataBinding.btnRecord.isEnabled = true
                // The page re-evaluates the play button, which was hidden while recording.
                pagerAdapter?.getFragment(currentPosition)?.updateMyPronounceButton()
            }

            else -> {
                mDataBinding.btnRecord.visibility = View.VISIBLE
                mDataBinding.svgaRecording.visibility = View.GONE
                stopRecordingAnim()
                // With no questions the button stays disabled, since a recording would have no
                // target text.
                mDataBinding.btnRecord.isEnabled = questions.isNotEmpty()
                pagerAdapter?.getFragment(currentPosition)?.updateMyPronounceButton()
            }
        }
    }

    private fun playRecordingAnimation() {
        // Not started while finishing; a decode completing later rechecks before playing.
        if (isFinishing) return
        val cached = recordingAnimEntity
        if (cached != null) {
            playRecordingAnimationEntity(cached)
            return
        }
        // A second request during decoding is dropped. The first decode plays the animation if the
        // Activity is still alive.
        if (recordingAnimLoading) return
        recordingAnimLoading = true
        // Decoded once and kept in recordingAnimEntity; onDestroy drops the cache.
        val assetName = "anim/beforeclass_recording.svga"
        val parser = SVGAParser(applicationContext)
        parser.decodeFromAssets(assetName, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                recordingAnimLoading = false
                recordingAnimEntity = videoItem
                if (isAlive && !isFinishing) {
                    playRecordingAnimationEntity(videoItem)
                }
            }

            override fun onError() {
                recordingAnimLoading = false
                Log.e(TAG, "加载录音SVGA动画失败: beforeclass_recording.svga")
            }
        })
    }

    private fun playRecordingAnimationEntity(videoItem: SVGAVideoEntity) {
        if (isFinishing) return
        try {
            val drawable = SVGADrawable(videoItem)
            mDataBinding.svgaRecording.setImageDrawable(drawable)
            mDataBinding.svgaRecording.loops = 0 // 无限循环
            // The last frame is kept on stop, and the view is hidden right after anyway.
            mDataBinding.svgaRecording.clearsAfterStop = false
            mDataBinding.svgaRecording.startAnimation()
        } catch (e: Exception) {
            Log.e(TAG, "播放录音SVGA动画失败", e)
        }
    }

    private fun stopRecordingAnim() {
        try {
            // The stop is wrapped because it also runs from onDestroy.
            mDataBinding.svgaRecording.stopAnimation(true)
        } catch (e: Exception) {
            Log.e(TAG, "停止录音SVGA动画失败", e)
        }
    }

    /**
     * 设置弹窗
     */
    private fun showMemorizeSettingPopup() {
        mDataBinding.popupMaskView.visibility = View.VISIBLE
        mDataBinding.clPopupMemorizeSetting.visibility = View.VISIBLE
        // Colors are refreshed on every open, so they match a mode changed elsewhere.
        updateMemorizeSettingColors()
    }

    private fun hideMemorizeSettingPopup() {
        mDataBinding.popupMaskView.visibility = View.GONE
        mDataBinding.clPopupMemorizeSetting.visibility = View.GONE
    }

    private fun isMemorizeSettingVisible(): Boolean {
        // The popup counts as open exactly when its panel is VISIBLE; the mask is ignored.
        return mDataBinding.clPopupMemorizeSetting.visibility == View.VISIBLE
    }

    private fun toggleMemorizeSettingPopup() {
        if (isMemorizeSettingVisible()) {
            hideMemorizeSettingPopup()
        } else {
            showMemorizeSettingPopup()
        }
    }

    private fun updateMemorizeSettingColors() {
        val textColorSelected = Color.parseColor("#FFC76814")
        val textColorUnselected = Color.parseColor("#FFAAACB6")

        // The button for the current mode gets the selected background and text color, the other
        // one the plain ones.
        val isNumberMode = displayMode == PrimaryEnglishDisplayMode.NUMBER
        
        // 分数显示按钮
        mDataBinding.tvScoreNumber.apply {
            setBackgroundResource(
                if (isNumberMode) R.drawable.selector_btn_beforeclass_major
                else R.drawable.bg_f1f1f1_radius_15
            )
            setTextColor(if (isNumberMode) textColorSelected else textColorUnselected)
        }

        // 小星星展示按钮
        mDataBinding.tvScoreStar.apply {
            setBackgroundResource(
                if (isNumberMode) R.drawable.bg_f1f1f1_radius_15
                else R.drawable.selector_btn_beforeclass_major
            )
            setTextColor(if (isNumberMode) textColorUnselected else textColorSelected)
        }
    }

    /**
     * 切换译文显示/隐藏
     */
    private fun setTranslationVisibility(isVisible: Boolean) {
        // The page adapter is called only on a real change; colors refresh on every call.
        val changed = translationVisible != isVisible
        translationVisible = isVisible
        if (changed) {
            pagerAdapter?.applyTranslationVisibility(isVisible)
        }
        updateMemorizeSettingColors()
    }

    // ========== 获取方法 ==========

    fun getCurrentPosition(): Int = currentPosition
    
    // 获取当前子句索引
    fun getCurrentSentenceIndex(): Int = currentSentenceIndex

    /**
     * Accessors for the pages; they expose state but never change it.
     */
    fun getTotalCount(): Int = questions.size

    /**
     * Returns null outside 0..size-1, e.g. for -1 or for size.
     */
    fun getMemorizeItem(position: Int): WordsSentencePatternQuestion? {
        return if (position in 0..questions.size - 1) questions[position] else null
    }

    fun isRecording(): Boolean = recording

    fun isTranslationVisibleSetting(): Boolean = translationVisible

    /**
     * 检查指定位置的句型是否所有子句的stuAudioUrl都为空（只判定为 stuAudioUrl 为空，不判定分数）
     * @param position 句型位置
     * @return 如果所有子句的stuAudioUrl都为空（或句子列表为空），返回true；否则返回false
     */
    fun areAllSentenceStuAudioUrlEmpty(position: Int): Boolean {
        // An out-of-range position gives false; a question with no sub-sentences gives true, since
        // all() on an empty list is true.
        if (position !in 0..questions.size - 1) return false
        val question = questions[position]
        return question.sentenceList.all { it.stuAudioUrl.isNullOrEmpty() }
    }

    /**
     * 检查指定位置的句型是否已自动播放过
     * @param position 句型位置
     * @return 如果已自动播放过，返回true；否则返回false
     */
    fun hasAutoPlayed(position: Int): Boolean {
        // Combined with markAutoPlayed so each question auto-plays at most once per Activity.
        return autoPlayedPositions.contains(position)
    }

    /**
     * 标记指定位置的句型已自动播放
     * @param position 句型位置
     */
    fun markAutoPlayed(position: Int) {
        autoPlayedPositions.add(position)
    }

    /**
     * 自动播放完成，显示首次使用关键点引导动画
     */
    fun onAutoPlayCompleted() {
        // 显示首次使用关键点引导动画
        mainHandler.post {
            // Posted so the guide appears after the page's current work has finished.
            showFirstTimeGuide()
        }
    }

    /**
     * 通知译文可见性变化（由 Fragment 调用）
     */
    fun onTranslationVisibilityChange(isVisible: Boolean) {
        setTranslationVisibility(isVisible)
    }

    /**
     * 更新我的发音按钮状态（供 Fragment 调用）
     * 注意：必须先检查 isRecording 状态，如果是 true 则按钮必须隐藏，不受其他条件影响
     */
    fun updateMyPronounceButton(isPlaying: Boolean, hasStuAudioUrl: Boolean) {
        // 录音状态时永远隐藏按钮，不受任何其他条件影响
        if (recording) {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            mDataBinding.btnMyPronounce.visibility = View.INVISIBLE
            return
        }

        // 非录音状态才根据音频URL决定是否显示
        if (hasStuAudioUrl) {
            // The image follows playback: pause while playing, play otherwise.
            mDataBinding.btnMyPronounce.visibility = View.VISIBLE
            mDataBinding.btnMyPronounce.setImageResource(
                if (isPlaying) R.drawable.selector_btn_beforeclass_pause else R.drawable.selector_btn_beforeclass_play
            )
        } else {
            mDataBinding.btnMyPronounce.visibility = View.INVISIBLE
        }
    }

    /**
     * 生成录音次数的key，包含位置和子句索引信息
     */
    private fun buildRecordKey(): String {
        // 包含位置和子句索引，确保不同子句的录音次数独立计数
        return "${currentPosition}_${currentSentenceIndex}"
    }

    /**
     * The page and indicator adapters get the same list instance; the UI refresh and first-record
     * jump use data already there.
     */
    private fun submitDataToViews() {
        pagerAdapter?.submitData(questions)
        indicatorAdapter?.setWordList(questions)
        updateIndicatorPadding()
        refreshCurrentWordUI()

        // 若有已提交的练习记录，从第一个有记录的句型开始展示
        locateFirstRecordedQuestion()
    }

    /**
     * Lets the layout extend under the status bar.
     */
    override fun isContentFillStatusbar(): Boolean {
        return true
    }

    override fun isCutoutEnable(): Boolean {
        return true
    }

    override fun getDataBindingLayoutId(): Int {
        return R.layout.hq_activity_read_sentence
    }

    override fun getStatisticTag(): String {
        return "ReadSentenceActivity"
    }

    /**
     * Runs before initializeViews, which only builds the pages when questions is non-empty.
     */
    override fun initData(savedInstanceState: Bundle?) {
        miniClassCourseId = intent.getStringExtra("miniClassCourseId")
        assignmentId = intent.getIntExtra("assignmentId", 0)
        if (questions.isEmpty()) {
            intent.getStringExtra(KEY_SENTENCE_LIST)?.takeIf { it.isNotEmpty() }?.let { json ->
                try {
                    // A TypeToken keeps the element type for Gson, which would otherwise produce
                    // untyped maps.
                    val type = object : TypeToken<MutableList<WordsSentencePatternQuestion>>() {}.type
                    // A parse failure leaves questions empty; the root container then stays hidden
                    // from showLoadingView.
                    questions = Gson().fromJson(json, type)
                } catch (e: Exception) {
                    Log.e(TAG, "解析sentenceList失败", e)
                }
            }
        }
    }

    override fun initializeViews() {
        // Re-applied in onWindowFocusChanged, since the flag can be lost when focus changes.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        showLoadingView()
        // Clears the directory used for PCM and MP3 files, so files from earlier sessions do not
        // stay behind.
        FileUtil.deleteDir(WordExerciseUtils.getSaveAudioDirPath(this))
        VoiceUtil.toastSilent(this)
        displayMode = PrimaryEnglishDisplayModeHelper.getDisplayMode(
            PrimaryEnglishDisplayModeHelper.PageType.READ_SENTENCE,
            this
        )
        val aliTypeface = TypeFaceHelper.getAliTypeface(this)
        val chillTypeface = TypeFaceHelper.getChillTypeface(this)
        val binding = mDataBinding
        listOf<TextView>(binding.tvScoreNumber, binding.tvScoreStar, binding.tvScoreFeedback).forEach {
            it.typeface = aliTypeface
        }
        binding.tvScoreLabel.typeface = chillTypeface
        binding.tvScoreFeedback.setStrokeColor(0xFF2875C7.toInt())
        binding.tvScoreFeedback.setStrokeWidth(2f)

        pagerAdapter = ReadSentencePagerAdapter(this)
        mDataBinding.viewPager.adapter = pagerAdapter
        // Keeps one page on each side alive, so nearby pages still have fragments.
        mDataBinding.viewPager.offscreenPageLimit = 1
        // Swiping is off; pages change only through setCurrentItem from arrows, the indicator and
        // navigation.
        mDataBinding.viewPager.isUserInputEnabled = false
        mDataBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // selectPosition sets currentPosition before moving the pager, so on that path
                // previousPosition equals position and no reset happens.
                val previousPosition = currentPosition
                // Leaving a page resets its temporary state; see resetQuestionAt for what is kept.
                if (previousPosition >= 0 && previousPosition != position) {
                    resetQuestionAt(previousPosition)
                }
                currentPosition = position
                // Every newly shown question starts at its first sub-sentence.
                currentSentenceIndex = 0
                // Ends the navigation lock set by navigateToNextWithPosition.
                isNavigating = false
                refreshCurrentWordUI()
                questions.getOrNull(position)?.let {
                    pagerAdapter?.notifyScore(position, it)
                }
            }
        })

        val adapter = ReadSentenceIndicatorAdapter(this)
        adapter.setDisplayMode(displayMode)
        adapter.setScoreThreshold(scoreThreshold)
        // The indicator adapter asks for the star animation; the position is computed after its
        // item is laid out.
        adapter.setOnStarUpgradeAnimationListener(object : ReadSentenceIndicatorAdapter.OnStarUpgradeAnimationListener {
            override fun onPlayStarUpgradeAnimation(recyclerView: RecyclerView, position: Int, score: Int) {
                postStarUpgradeAnimation(recyclerView, position, score)
            }
        })
        indicatorAdapter = adapter
        indicatorAdapter?.setOnItemClickListener(object : CommomRvBindingAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Indicator taps are ignored while recording, like every navigation control.
                if (recording) return
                // The indicator adapter decides whether the question may be opened; otherwise a
                // toast asks to finish this one first.
                if (indicatorAdapter?.canNavigate(position) == true) {
                    mDataBinding.viewPager.setCurrentItem(position, true)
                } else {
                    XToast.show(this@ReadSentenceActivity, "请先完成该句型练习", null)
                }
            }
        })

        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val indicatorRecyclerView = mDataBinding.indicatorRecyclerView
        indicatorRecyclerView.layoutManager = layoutManager
        indicatorRecyclerView.clipToPadding = false
        indicatorRecyclerView.adapter = indicatorAdapter
        // Makes a fling on the strip settle on one indicator item.
        snapHelper.attachToRecyclerView(indicatorRecyclerView)

        // The order matters: restoreQuestionStates must reset initialScrollDone and statuses
        // before submitDataToViews runs the first-record jump.
        if (questions.isNotEmpty()) {
            restoreQuestionStates()
            showRootContainer()
            submitDataToViews()
        }
        // Fetched early, so the first recording tap usually finds a credential.
        fetchStsCredential()
        loadScoreSounds()
    }

    override fun setViewListeners() {
        mDataBinding.btnBack.setOnClickListener {
            if (!recording) finish()
        }
        mDataBinding.btnSetting.setOnClickListener {
            if (!recording) toggleMemorizeSettingPopup()
        }
        mDataBinding.popupMaskView.setOnClickListener {
            if (!recording) hideMemorizeSettingPopup()
        }
        mDataBinding.btnLeftArrow.setOnClickListener {
            if (!recording) navigateToPrevious()
        }
        mDataBinding.btnRightArrow.setOnClickListener {
            if (!recording) navigateToNext()
        }
        // Both record views share one handler that starts or stops, so these are not gated by
        // recording.
        mDataBinding.btnRecord.setOnClickListener { handleClicStartRecord() }
        mDataBinding.svgaRecording.setOnClickListener { handleClicStartRecord() }
        mDataBinding.guideBtnRecord.setOnClickListener { hideFirstTimeGuide() }
        mDataBinding.tvScoreNumber.setOnClickListener {
            if (!recording) setScoreDisplayMode(PrimaryEnglishDisplayMode.NUMBER)
        }
        mDataBinding.tvScoreStar.setOnClickListener {
            if (!recording) setScoreDisplayMode(PrimaryEnglishDisplayMode.STAR)
        }
        // 消费点击事件
        mDataBinding.svgaScoreFeedback.setOnClickListener { }
        // Playback of the learner's recording is handled by the current page and is blocked while
        // recording.
        mDataBinding.btnMyPronounce.setOnClickListener {
            if (!recording) {
                pagerAdapter?.getFragment(currentPosition)?.handleClickMyPronounce()
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // The flag is set again whenever the window regains focus.
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    override fun onDestroy() {
        cancelRecordingTimer()
        releaseSubmitSubscriber()
        // Cancelled before release so a running evaluation stops before its resources go away.
        oralController?.cancelOralEvaluation()
        oralController?.release()
        if (loadingDialog5 != null && loadingDialog5!!.isShowing) {
            DialogUtil.dismissDialog(loadingDialog5)
        }
        loadingDialog5 = null
        mDataBinding.svgaScoreFeedback.stopAnimation(true)
        stopRecordingAnim()
        scoreAnimCache.clear()
        scoreAnimLoading.clear()
        recordingAnimEntity = null
        recordingAnimLoading = false
        lastScore = null
        super.onDestroy()
    }

    /**
     * Runs on every question after loading; status and completion fields are local and rebuilt
     * here.
     */
    private fun restoreQuestionStates() {
        questions.forEach { question ->
            // 恢复录音状态为 no_record
            question.recordStatus = "no_record"

            // 恢复完成状态：有分数时视为已完成，其次检查 stuAudioUrl
            if (question.avgScore > 0) {
                // 有分数，说明已有提交记录，需要恢复
                val lastRecordedUrl = question.sentenceList
                    .lastOrNull { !it.stuAudioUrl.isNullOrEmpty() }?.stuAudioUrl
                // The question-level URL becomes the last sub-sentence URL, the same rule
                // resetQuestionAt uses.
                if (!lastRecordedUrl.isNullOrEmpty()) {
                    question.stuAudioUrl = lastRecordedUrl
                }
                // A question with any positive average is complete, whether or not a URL was
                // found.
                question.isComplete = true
            } else if (question.stuAudioUrl.isNotEmpty()) {
                // 有录音但无分数（理论上不应该，但为了兼容性处理）
                question.isComplete = true
            } else {
                // 无录音记录，未完成
                question.isComplete = false
            }
        }

        // 重置 RecyclerView 初始滚动标记
        initialScrollDone = false

        // 保存首个句型的题目ID
        val firstQuestion = questions.firstOrNull()
        // Empty when there are no questions or no papQuestionId.
        val textbookId = firstQuestion?.papQuestionId?.toString() ?: ""
        followReadBean = StartFollowReadBean().apply {
            this.textbookWordExerciseId = textbookId
        }
    }

    // ========== 位置选择 ==========

    private fun refreshCurrentWordUI() {
        // The indicator scroll also tells the adapter which item is current.
        scrollIndicatorTo(currentPosition)
        updateArrowVisibility()
        val currentQuestion = questions.getOrNull(currentPosition)
        // An empty status goes to the else branch in updateRecordButtons, which handles a missing
        // question.
        updateRecordButtons(currentQuestion?.recordStatus ?: "")
    }

    private fun selectPosition(
        position: Int,
        smoothScroll: Boolean = false
    ) {
        // Out-of-range positions are ignored, including any position when questions is empty.
        if (position !in 0..questions.size - 1) {
            return
        }
        // Only the UI is refreshed; the pager is already there.
        if (position == currentPosition) {
            refreshCurrentWordUI()
            return
        }
        // Set before the page change, so onPageSelected does not reset this position as a previous
        // page.
        currentPosition = position
        // Posted so the pager has its data before the jump; smoothScroll is false from
        // locateFirstRecordedQuestion.
        mDataBinding.viewPager.post { mDataBinding.viewPager.setCurrentItem(position, smoothScroll) }
    }

    private fun navigateToPrevious() {
        // 离开当前页时确认本页最终结果
        if (hasScoredSentence(currentPosition)) {
            // Commits the indicator for this question only when it has at least one scored
            // sub-sentence.
            commitCurrentQuestion()
        }
        // At position 0 nothing moves.
        if (currentPosition > 0) {
            mDataBinding.viewPager.setCurrentItem(currentPosition - 1, true)
        }
    }

    private fun navigateToNext() {
        navigateToNextWithPosition(currentPosition)
    }

    /**
     * 检查指定位置的句型是否有子句已测评过（score>0 表示该子句已成功测评过）
     * @param position 句型位置
     */
    private fun hasScoredSentence(position: Int): Boolean {
        if (position !in 0..questions.size - 1) return false
        val question = questions[position]
        // An empty sub-sentence list counts as not scored.
        if (question.sentenceList.isEmpty()) return false
        // A score above 0 marks a sub-sentence as scored; placeholder attempts stay at 0 and don't
        // count.
        return question.sentenceList.any { it.score > 0 }
    }

    /**
     * 检查指定位置的句型是否所有子句都已录音（stuAudioUrl不为空）
     */
    private fun isAllSentencesRecorded(position: Int): Boolean {
        if (position !in 0..questions.size - 1) return false
        val question = questions[position]
        // Unlike hasScoredSentence, an empty list counts as fully recorded, so the right arrow
        // shows for such a question.
        if (question.sentenceList.isEmpty()) return true
        // Example: three sub-sentences with two URLs give false, and the right arrow stays hidden.
        return question.sentenceList.all { !it.stuAudioUrl.isNullOrEmpty() }
    }

    /**
     * 确认当前句型的最终结果
     */
    private fun commitCurrentQuestion() {
        // Uses currentPosition, so callers that commit another index set currentPosition first and
        // restore it afterwards.
        val question = questions[currentPosition]
        // Writes the question's current data into its indicator item.
        indicatorAdapter?.updateWord(currentPosition, question)
        // 刷新后续位置指示器
        refreshIndicatorFrom(currentPosition + 1)
        // The arrows are refreshed because committing may change what the right arrow allows.
        updateArrowVisibility()
    }

    /**
     * 从指定位置跳转到下一个句型，最后一个句型时结束页面
     * 正在跳转中时忽略重复调用
     */
    private fun navigateToNextWithPosition(currentTabPosition: Int) {
        // Guards against two navigations before onPageSelected clears the lock.
        if (isNavigating) {
            Log.e(TAG, "navigateToNextWithPosition: 正在跳转中，跳过重复跳转，position=$currentTabPosition")
            return
        }

        // 如果当前句型有子句已测评过，提交结果
        if (hasScoredSentence(currentTabPosition)) {
            val wasPosition = currentPosition
            currentPosition = currentTabPosition
            commitCurrentQuestion()
            currentPosition = wasPosition
        }

        // On the last question the page closes instead of moving; no page change and no lock
        // happen then.
        if (currentTabPosition >= questions.size - 1) {
            // 已经是最后一个句型，直接返回
            val fromPrimaryCourse = intent.getBooleanExtra("fromPrimaryCourse", false)
            if (fromPrimaryCourse) {
                Log.d("页面跳转问题定位", "ReadSentence navigateToNextWithPosition lastQuestion RESULT_OK, pos=$currentTabPosition/${questions.size - 1}, fromPrimary=$fromPrimaryCourse")
                setResult(Activity.RESULT_OK)
            }
            finish()
        } else {
            // Set before setCurrentItem, so a second call arriving before onPageSelected returns
            // early.
            isNavigating = true
            val nextPosition = currentTabPosition + 1
            Log.e(TAG, "navigateToNextWithPosition: 从位置 $currentTabPosition 跳转到 $nextPosition")
            mDataBinding.viewPager.setCurrentItem(nextPosition, true)
        }
    }

    /**
     * 返回键按下处理
     * 录音中不响应；如果设置面板显示则隐藏，否则退出页面
     */
    override fun onBackPressed() {
        // Back is ignored while recording, so the evaluation can finish.
        if (recording) return

        if (isMemorizeSettingVisible()) {
            hideMemorizeSettingPopup()
            return
        }

        // Like btnBack, closing sets no result here.
        finish()
    }

    private fun updateArrowVisibility() {
        // Example: with 5 questions, position 4 is the last.
        val isLastWord = currentPosition >= questions.size - 1

        // 左箭头：无上一项时隐藏
        mDataBinding.btnLeftArrow.visibility = if (currentPosition == 0) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }

        // The right arrow appears only when every sub-sentence of the current question has a
        // recording.
        val allRecorded = isAllSentencesRecorded(currentPosition)
        val rightVisibility = if (!allRecorded) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }

        // 右箭头：根据是否所有子句都已录音决定是否可见
        if (isLastWord) {
            mDataBinding.btnRightArrow.visibility = rightVisibility
        } else {
            mDataBinding.btnRightArrow.visibility = rightVisibility
        }
    }

    private fun setScoreDisplayMode(mode: PrimaryEnglishDisplayMode) {
        // Only a real change updates the indicator and storage; colors refresh in any case.
        if (displayMode != mode) {
            displayMode = mode
            // The indicator switches between stars and numbers at once.
            indicatorAdapter?.setDisplayMode(mode)
            // 保存展示模式到本地
            PrimaryEnglishDisplayModeHelper.setDisplayMode(
                mode,
                PrimaryEnglishDisplayModeHelper.PageType.READ_SENTENCE,
                this
            )
        }
        updateMemorizeSettingColors()
    }

    private fun scrollIndicatorTo(position: Int) {
        indicatorAdapter?.setCurrentPosition(position)
        val recyclerView = mDataBinding.indicatorRecyclerView
        // Without a LinearLayoutManager the adapter is updated but nothing scrolls.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val smoothScroller = object : LinearSmoothScroller(this) {
            // The preference is not used, because calculateDtToFit below ignores snapPreference.
            override fun getHorizontalSnapPreference(): Int = SNAP_TO_START
            // Centers the target item in the strip. Example: box 0..1000 (center 500) and item
            // 700..756 (center 728) give -228, moving the item 228 px left to the center.
            override fun calculateDtToFit(
                viewStart: Int,
                viewEnd: Int,
                boxStart: Int,
                boxEnd: Int,
                snapPreference: Int
            ): Int {
                val boxCenter = (boxStart + boxEnd) / 2
                val viewCenter = (viewStart + viewEnd) / 2
                return boxCenter - viewCenter
            }
        }
        // The smooth scroller also brings an item into view that is not laid out yet.
        smoothScroller.targetPosition = position
        layoutManager.startSmoothScroll(smoothScroller)
    }

    /**
     * 离开句型时重置其临时状态：已测评过的只重置录音次数和UI，未测评过的清零分数
     */
    private fun resetQuestionAt(position: Int) {
        if (position !in 0..questions.size - 1) return
        // The index is checked first, because onPageSelected passes the old currentPosition.
        val question = questions[position]

        // 检查是否已经测评过（avgScore > 0 表示已测评过）
        val hasBeenEvaluated = question.avgScore > 0

        // avgScore above 0 means every sub-sentence was recorded in saveSentenceScore. Such a
        // question keeps all its data; only attempt counts and UI are reset.
        if (hasBeenEvaluated) {
            // 已测评过，只重置录音次数和UI状态，不重置子句数据
            // 清除该句型所有子句的录音次数
            question.sentenceList.indices.forEach { index ->
                val recordKey = "${position}_${index}"
                // Clearing the counts makes the next visit start the second-attempt TRY_AGAIN rule
                // from one again.
                recordCounts.remove(recordKey)
            }

            // 恢复句型级别的stuAudioUrl，使用最后一个有音频的子句URL
            val lastRecordedUrl = question.sentenceList
                .lastOrNull { !it.stuAudioUrl.isNullOrEmpty() }?.stuAudioUrl
            // The question URL is set again from the last recorded sub-sentence.
            if (!lastRecordedUrl.isNullOrEmpty()) {
                question.stuAudioUrl = lastRecordedUrl
            }

            // 不重置任何子句数据，只更新Fragment的UI状态
            pagerAdapter?.getFragment(position)?.resetUIToInitialState()

            // 更新indicator显示
            indicatorAdapter?.refreshWord(position)

            Log.e(TAG, "位置 $position 的句型已测评过，只重置录音次数和UI状态，恢复stuAudioUrl=${question.stuAudioUrl}")
            return
        }

        // 未测评过，执行完整重置
        // 清除该句型所有子句的录音次数
        question.sentenceList.indices.forEach { index ->
            val recordKey = "${position}_${index}"
            recordCounts.remove(recordKey)
        }

        // 重置子句分数（保留 stuAudioUrl）
        val resetSentences = question.sentenceList.map {
            it.copy(
                score = 0,
                stuAudioUrl = it.stuAudioUrl
            )
        }.toMutableList()

        // A partly recorded question loses its sub-sentence scores but keeps URLs. Example: scores
        // 80 and 90 with URLs and a third unrecorded become 0, 0, 0. A later attempt is then
        // submitted whenever its score is above 0.
        val updated = question.copy(
            avgScore = 0,
            sentenceList = resetSentences
        )
        // Stored as a copy, so the extension properties below land on the stored instance.
        questions[position] = updated

        // 是否有子句已录音
        val isComplete = resetSentences.isNotEmpty() && resetSentences.any { !it.stuAudioUrl.isNullOrEmpty() }

        // 有录音时使用最后一个有音频的子句URL
        val lastRecordedUrl = if (isComplete) {
            // Example: URLs on sub-sentences 0 and 1 make the question URL that of sub-sentence 1.
            resetSentences.lastOrNull { !it.stuAudioUrl.isNullOrEmpty() }?.stuAudioUrl ?: ""
        } else {
            ""
        }
        updated.stuAudioUrl = lastRecordedUrl
        // Completion here means at least one sub-sentence has audio, not all of them.
        updated.isComplete = isComplete

        // 重置录音状态
        updated.recordStatus = "no_record"
        // The page drops its sub-sentence progress and playback state.
        pagerAdapter?.getFragment(position)?.resetUIToInitialState()

        Log.e(TAG, "重置位置 $position 的句型数据：录音次数、分数、avgScore 已清零")
    }

    private fun refreshIndicatorFrom(startPosition: Int) {
        // Nothing to refresh past the last question.
        if (startPosition >= questions.size) return
        for (index in startPosition until questions.size) {
            // Stops at the first question with a question-level URL. Example: from 3, with 5
            // recorded, items 3 and 4 refresh.
            if (questions[index].stuAudioUrl.isNotEmpty()) return
            indicatorAdapter?.refreshWord(index)
        }
    }

    private fun updateIndicatorPadding() {
        // 使用后置处理：在布局完成后再计算居中填充，避免依赖首帧尺寸
        val recyclerView = mDataBinding.indicatorRecyclerView
        // The RecyclerView has its width only after layout, so the padding is computed in a post.
        recyclerView.post { centerIndicatorItems(recyclerView) }
    }

    private fun centerIndicatorItems(recyclerView: RecyclerView) {
        val adapter = recyclerView.adapter ?: return
        val itemCount = adapter.itemCount
        // Nothing to center without items.
        if (itemCount == 0) return

        // 动态获取item宽度（如果可用），否则使用默认值
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        // Item 0, or the first child, provides the width when it is already laid out.
        val firstVisibleView = layoutManager.findViewByPosition(0) 
            ?: recyclerView.getChildAt(0)
        
        // 56 dp is used when no item view exists yet.
        val defaultItemWidth = DisplayUtil.dp2px(this, 56f)
        val actualItemWidth = firstVisibleView?.measuredWidth ?: defaultItemWidth
        // 12 dp is assumed between items when estimating the total width.
        val defaultSpacingPx = DisplayUtil.dp2px(this, 12f)
        // Example: 4 items of 150 px and 36 px gaps give 600 + 108 = 708 px.
        val totalWidth = (itemCount * actualItemWidth) + (defaultSpacingPx * (itemCount - 1).coerceAtLeast(0))

        val viewWidth = recyclerView.width
        // Without a width the padding can't be computed, and it stays unchanged.
        if (viewWidth == 0) return

        // Example: 708 px of items in a 1080 px strip gives (1080 - 708) / 2 = 186 px on each
        // side. If the items are wider than the strip, 12 dp is used instead.
        val horizontalPadding = if (totalWidth < viewWidth) {
            ((viewWidth - totalWidth) / 2f).toInt()
        } else {
            DisplayUtil.dp2px(this, 12f)
        }

        // Only horizontal padding changes; with clipToPadding off, items can scroll under it.
        recyclerView.setPadding(
            horizontalPadding,
            recyclerView.paddingTop,
            horizontalPadding,
            recyclerView.paddingBottom
        )
    }

    private fun stopAllPlayback() {
        val adapter = pagerAdapter ?: return
        val itemCount = adapter.itemCount
        // Every page index is visited; pages without a fragment are skipped by the null-safe call.
        for (index in 0 until itemCount) {
            adapter.getFragment(index)?.stopPlayback()
        }
    }

    private fun showRootContainer() {
        // Shown only after the question data exists.
        mDataBinding.rootContainer.visibility = View.VISIBLE
    }

    private fun showLoadingView() {
        // Hidden while loading; stays hidden if no questions could be parsed.
        mDataBinding.rootContainer.visibility = View.GONE
    }

    private fun releaseSubmitSubscriber() {
        // Unsubscribes the last stored submit request; called before each new submit and in
        // onDestroy.
        submitSubscriber?.let { KRetrofitHq.unsubscriber(it) }
    }
    
    /**
     * 显示星星升级动画
     */
    private fun showStarAt(
        svgaStarIndicator: SVGAImageView,
        animationX: Int,
        animationY: Int,
        position: Int,
        score: Int
    ) {
        // 设置动画位置
        Log.d("分析动画偏上的原因", "设置动画位置: animationX=$animationX, animationY=$animationY")
        // x and y position the view inside its parent; the values come from
        // playStarUpgradeAnimation.
        svgaStarIndicator.x = animationX.toFloat()
        svgaStarIndicator.y = animationY.toFloat()
        svgaStarIndicator.visibility = View.VISIBLE
        Log.d("分析动画偏上的原因", "svgaStarIndicator设置后状态: x=${svgaStarIndicator.x}, y=${svgaStarIndicator.y}, width=${svgaStarIndicator.width}, height=${svgaStarIndicator.height}, visibility=${svgaStarIndicator.visibility}")
        Log.d("分析动画偏上的原因", "========== 动画位置计算完成 ==========")

        // Cached after the first decode, so later upgrades start at once.
        val cached = starUpgradeEntity
        if (cached != null) {
            playStarUpgradeEntity(svgaStarIndicator, position, cached)
            return
        }

        // A call during decoding returns, leaving the view visible at its new position until the
        // first decode plays.
        if (starUpgradeLoading) return
        starUpgradeLoading = true
        // The first successful decode is cached in starUpgradeEntity.
        val assetName = "anim/beforeclass_star_upgrade.svga"
        val parser = SVGAParser(applicationContext)
        parser.decodeFromAssets(assetName, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                starUpgradeLoading = false
                starUpgradeEntity = videoItem
                if (isAlive && !isFinishing) {
                    playStarUpgradeEntity(svgaStarIndicator, position, videoItem)
                }
            }

            override fun onError() {
                starUpgradeLoading = false
                Log.e(TAG, "加载星星升级 SVGA 动画失败: $assetName")
                if (isAlive && !isFinishing) {
                    svgaStarIndicator.visibility = View.GONE
                    indicatorAdapter?.refreshWord(position)
                }
            }
        })
    }

    /**
     * Plays one loop, then hides the view and lets the indicator item show its new state.
     */
    private fun playStarUpgradeEntity(
        svgaStarIndicator: SVGAImageView,
        position: Int,
        videoItem: SVGAVideoEntity
    ) {
        try {
            val drawable = SVGADrawable(videoItem)
            svgaStarIndicator.setImageDrawable(drawable)
            // One loop, so onFinished fires and the indicator item is refreshed.
            svgaStarIndicator.loops = 1
            svgaStarIndicator.clearsAfterStop = true

            svgaStarIndicator.setCallback(object : SVGACallback {
                override fun onPause() {
                }

                // The item is redrawn only after the animation, so the new star state appears when
                // the effect ends.
                override fun onFinished() {
                    if (isAlive && !isFinishing) {
                        svgaStarIndicator.visibility = View.GONE
                        svgaStarIndicator.stopAnimation(true)
                        indicatorAdapter?.refreshWord(position)
                    }
                }

                override fun onRepeat() {
                }

                override fun onStep(frame: Int, percentage: Double) {
                }
            })
            svgaStarIndicator.startAnimation()
        } catch (e: Exception) {
            // On failure the view is hidden and the item refreshed at once.
            Log.e(TAG, "播放星星升级动画失败", e)
            if (isAlive && !isFinishing) {
                svgaStarIndicator.visibility = View.GONE
                indicatorAdapter?.refreshWord(position)
            }
        }
    }

    /**
     * 录音超时定时器（60秒）
     */
    private fun startRecordingTimer() {
        // Cancels any earlier timer, so only one 60-second limit is active.
        cancelRecordingTimer()
        
        // 60000 ms total with 1000 ms ticks; the ticks do nothing.
        recordingTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }
            
            override fun onFinish() {
                // 60秒后自动停止录音
                if (recording) {
                    Log.e(TAG, "录音超过60秒，自动停止录音")
                    // Stops through the controller, like a user tap; onStopRecord then ends the
                    // recording.
                    oralController?.stopOralEvaluation()
                }
                // Cleared after firing; cancelRecordingTimer handles a null timer.
                recordingTimer = null
            }
        }.start()
    }

    /**
     * 取消录音定时器
     */
    private fun cancelRecordingTimer() {
        // Called from onStopRecord, startRecordingTimer and onDestroy.
        recordingTimer?.cancel()
        recordingTimer = null
    }

    /**
     * 显示分数反馈动画，播放结束后执行回调
     */
    private fun showScoreAnimation(
        score: Int,
        onAnimationHidden: (() -> Unit)? = null
    ) {
        // Nothing plays while finishing, so no navigation callback follows.
        if (isFinishing) return

        lastScore = score
        // Ends any feedback still playing before the new one starts.
        mDataBinding.svgaScoreFeedback.stopAnimation(true)

        // 根据显示模式准备数字显示
        if (displayMode == PrimaryEnglishDisplayMode.NUMBER) {
            mDataBinding.tvScoreFeedback.visibility = View.GONE // 先隐藏，等动画播放
            showScoreFeedback(score) // 设置数字内容
        } else {
            mDataBinding.tvScoreFeedback.visibility = View.GONE
        }

        // Visible now; the drawable arrives when the cached or freshly decoded animation starts.
        mDataBinding.svgaScoreFeedback.visibility = View.VISIBLE

        // 播放音频
        playScoreSound(score)

        // 播放指示器星星升级动画
        indicatorAdapter?.let {
            try {
                // The adapter may ask back through onPlayStarUpgradeAnimation, which ends in
                // postStarUpgradeAnimation.
                it.playStarUpgradeIfNeeded(mDataBinding.indicatorRecyclerView, currentPosition, score)
            } catch (e: Exception) {
                Log.e(TAG, "播放指示器星星升级动画失败", e)
            }
        }

        // Starts the level animation last; its end runs the callback passed in.
        playScoreAnimation(score, onAnimationHidden)
    }

    /**
     * 等待指示器 item 布局完成后计算星星升级动画的位置
     */
    private fun postStarUpgradeAnimation(recyclerView: RecyclerView, position: Int, score: Int) {
        if (isFinishing || !isAlive) return
        // Posted so the indicator has finished any pending scroll or layout.
        recyclerView.post {
            if (isFinishing || !isAlive) return@post
            // No view holder means the item is not on screen; then no star animation plays.
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(position) ?: return@post
            val itemView = viewHolder.itemView
            // Ready means both the item and the strip have sizes and are laid out; otherwise the
            // screen position would be wrong.
            val isViewReady = itemView.width > 0 && itemView.height > 0 && recyclerView.isLaidOut
            Log.d("分析动画偏上的原因", "playStarUpgradeAnimation检查View状态: itemView.width=${itemView.width}, itemView.height=${itemView.height}, recyclerView.isLaidOut=${recyclerView.isLaidOut}, isViewReady=$isViewReady")
            if (!isViewReady) {
                Log.d("分析动画偏上的原因", "View未准备好，等待布局完成...")
                val observer = itemView.viewTreeObserver
                if (observer.isAlive) {
                    // Removes itself on the first layout pass, so it fires only once.
                    observer.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            itemView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            if (!isFinishing && isAlive) {
                                val isReadyAfterLayout = itemView.width > 0 && itemView.height > 0 && recyclerView.isLaidOut
                                Log.d("分析动画偏上的原因", "onGlobalLayout回调: itemView.width=${itemView.width}, itemView.height=${itemView.height}, recyclerView.isLaidOut=${recyclerView.isLaidOut}, isReadyAfterLayout=$isReadyAfterLayout")
                                if (isReadyAfterLayout) {
                                    playStarUpgradeAnimation(recyclerView, itemView, position, score)
                                } else {
                                    Log.d("分析动画偏上的原因", "onGlobalLayout后仍未准备好，延迟一帧...")
                                    // If the first layout still leaves no size, one more posted
                                    // frame is tried.
                                    itemView.post {
                                        if (!isFinishing && isAlive) {
                                            playStarUpgradeAnimation(recyclerView, itemView, position, score)
                                        }
                                    }
                                }
                            }
                        }
                    })
                } else {
                    Log.d("分析动画偏上的原因", "ViewTreeObserver不可用，使用post延迟...")
                    itemView.post {
                        if (!isFinishing && isAlive) {
                            playStarUpgradeAnimation(recyclerView, itemView, position, score)
                        }
                    }
                }
                return@post
            }
            // Already laid out: the position can be computed immediately.
            playStarUpgradeAnimation(recyclerView, itemView, position, score)
        }
    }

    /**
     * 计算星星升级动画的位置，等待动画 View 测量完成后播放
     */
    private fun playStarUpgradeAnimation(recyclerView: RecyclerView, itemView: View, position: Int, score: Int) {
        // Positions are read from live views, so a closed Activity returns before any measuring.
        if (isFinishing || !isAlive) return

        // 判断是否为首次评测（avgScore 为 0 表示首次评测）
        val question = questions.getOrNull(position)
        val isFirstEvaluation = question == null || question.avgScore == 0

        Log.d("分析动画偏上的原因", "========== 开始计算动画位置 ==========")
        Log.d("分析动画偏上的原因", "position=$position, score=$score, isFirstEvaluation=$isFirstEvaluation")

        // 检查 View 状态
        Log.d("分析动画偏上的原因", "itemView测量状态: width=${itemView.width}, height=${itemView.height}, measuredWidth=${itemView.measuredWidth}, measuredHeight=${itemView.measuredHeight}")
        Log.d("分析动画偏上的原因", "itemView布局状态: isLaidOut=${itemView.isLaidOut}, visibility=${itemView.visibility}")
        Log.d("分析动画偏上的原因", "recyclerView布局状态: isLaidOut=${recyclerView.isLaidOut}, width=${recyclerView.width}, height=${recyclerView.height}")
        Log.d("分析动画偏上的原因", "recyclerView位置: x=${recyclerView.x}, y=${recyclerView.y}, translationX=${recyclerView.translationX}, translationY=${recyclerView.translationY}")

        // 计算 item 中心点（屏幕坐标）
        val location = IntArray(2)
        // Screen coordinates of the item and of the root container are both needed to get a
        // position relative to the root.
        itemView.getLocationOnScreen(location)
        Log.d("分析动画偏上的原因", "itemView屏幕位置: itemLocation[0]=${location[0]}, itemLocation[1]=${location[1]}")

        val rootLocation = IntArray(2)
        mDataBinding.rootContainer.getLocationOnScreen(rootLocation)
        Log.d("分析动画偏上的原因", "rootContainer屏幕位置: rootLocation[0]=${rootLocation[0]}, rootLocation[1]=${rootLocation[1]}")
        Log.d("分析动画偏上的原因", "rootContainer尺寸: width=${mDataBinding.rootContainer.width}, height=${mDataBinding.rootContainer.height}")

        // Example: an item at (300, 1800) sized 150 x 150 has its center at (375, 1875).
        val itemCenterX = location[0] + itemView.width / 2
        val itemCenterY = location[1] + itemView.height / 2
        Log.d("分析动画偏上的原因", "item中心点屏幕位置: itemCenterX=$itemCenterX, itemCenterY=$itemCenterY")

        // 计算 svgaStarIndicator 的位置（相对于父容器）
        // 动画尺寸 90dp，需要将中心点对齐到 item 中心
        val animationSizeDp = 90f // 动画尺寸（dp）
        val animationSizePx = DisplayUtil.dp2px(this, animationSizeDp)
        // Half of the 90 dp animation size; at density 3 that is 135 px.
        val animationHalfSize = DisplayUtil.dp2px(this, 45f)

        // 将动画中心点对齐到 item 中心点
        // x 和 y 是相对于父容器的位置，需要减去动画尺寸的一半
        val animationX = itemCenterX - rootLocation[0] - animationHalfSize
        // Example: center (375, 1875), root at (0, 72) and 135 px half size give x = 240 and y =
        // 1668.
        val animationY = itemCenterY - rootLocation[1] - animationHalfSize
        Log.d("分析动画偏上的原因", "动画尺寸: animationSizeDp=$animationSizeDp, animationSizePx=$animationSizePx, animationHalfSizePx=$animationHalfSize")
        Log.d("分析动画偏上的原因", "计算出的动画位置: animationX=$animationX, animationY=$animationY")

        // 检查 svgaStarIndicator 状态
        val svgaStarIndicator = mDataBinding.svgaStarIndicator
        Log.d("分析动画偏上的原因", "svgaStarIndicator设置前状态: x=${svgaStarIndicator.x}, y=${svgaStarIndicator.y}, width=${svgaStarIndicator.width}, height=${svgaStarIndicator.height}, visibility=${svgaStarIndicator.visibility}")

        // 如果 svgaStarIndicator 是 GONE，需要先设置为 INVISIBLE 以便完成首次布局和测量
        // 注意：带约束的 View 在 GONE 状态下不会被测量，必须先设置为 INVISIBLE
        if (svgaStarIndicator.visibility == View.GONE) {
            Log.d("分析动画偏上的原因", "svgaStarIndicator是GONE状态，先设置为INVISIBLE以完成测量...")
            // The position was computed above; the deferred paths below reuse those values after
            // measuring.
            svgaStarIndicator.visibility = View.INVISIBLE
            // 等待下一次布局完成
            svgaStarIndicator.post {
                if (!isFinishing && isAlive) {
                    Log.d("分析动画偏上的原因", "svgaStarIndicator设置为INVISIBLE后: width=${svgaStarIndicator.width}, height=${svgaStarIndicator.height}")
                    // Once the view has a size after one post, it is placed directly.
                    if (svgaStarIndicator.width > 0 && svgaStarIndicator.height > 0) {
                        showStarAt(svgaStarIndicator, animationX, animationY, position, score)
                    } else {
                        Log.d("分析动画偏上的原因", "svgaStarIndicator仍未测量完成，使用ViewTreeObserver监听...")
                        // 如果还是未测量完成，使用 ViewTreeObserver
                        val observer = svgaStarIndicator.viewTreeObserver
                        if (observer.isAlive) {
                            observer.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                                override fun onGlobalLayout() {
                                    svgaStarIndicator.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                    if (!isFinishing && isAlive) {
                                        Log.d("分析动画偏上的原因", "svgaStarIndicator布局完成，设置位置: width=${svgaStarIndicator.width}, height=${svgaStarIndicator.height}")
                                        showStarAt(svgaStarIndicator, animationX, animationY, position, score)
                                    }
                                }
                            })
                        } else {
                            Log.d("分析动画偏上的原因", "ViewTreeObserver不可用，直接设置位置（兜底）")
                            showStarAt(svgaStarIndicator, animationX, animationY, position, score)
                        }
                    }
                }
            }
            return
        }
        
        // 如果已经测量完成（width 和 height > 0），直接使用
        if (svgaStarIndicator.width > 0 && svgaStarIndicator.height > 0) {
            // Measured already, so it is placed and played at once.
            showStarAt(svgaStarIndicator, animationX, animationY, position, score)
            return
        }

        // 如果还未测量完成，使用 post 确保在下一次布局时执行
        Log.d("分析动画偏上的原因", "svgaStarIndicator未测量完成，等待测量...")
        // Not measured yet: first try one post, then fall back to a single global layout pass.
        svgaStarIndicator.post {
            if (!isFinishing && isAlive) {
                if (svgaStarIndicator.width > 0 && svgaStarIndicator.height > 0) {
                    Log.d("分析动画偏上的原因", "svgaStarIndicator测量完成，设置位置: width=${svgaStarIndicator.width}, height=${svgaStarIndicator.height}")
                    showStarAt(svgaStarIndicator, animationX, animationY, position, score)
                } else {
                    // 如果还是未测量完成，使用 ViewTreeObserver
                    Log.d("分析动画偏上的原因", "svgaStarIndicator仍未测量完成，使用ViewTreeObserver监听...")
                    val observer = svgaStarIndicator.viewTreeObserver
                    if (observer.isAlive) {
                        observer.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                svgaStarIndicator.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                if (!isFinishing && isAlive) {
                                    Log.d("分析动画偏上的原因", "svgaStarIndicator布局完成，设置位置: width=${svgaStarIndicator.width}, height=${svgaStarIndicator.height}")
                                    showStarAt(svgaStarIndicator, animationX, animationY, position, score)
                                }
                            }
                        })
                    } else {
                        Log.d("分析动画偏上的原因", "ViewTreeObserver不可用，直接设置位置（兜底）")
                        showStarAt(svgaStarIndicator, animationX, animationY, position, score)
                    }
                }
            }
        }
    }
}
