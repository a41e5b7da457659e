/*
 * Base screen for one pronunciation-test question. It reads the question and any earlier result
 * from its arguments, shows the best score, and asks for microphone permission on first show. Each
 * scored recording reaches mRecordViewListener.onResult, which either keeps the attempt locally
 * (best score, best wav path, failure count) or uploads the best wav through HqOssHelper and then
 * submits the score and file URL to the server API. The shared fields mStuUrl, mHightestScore,
 * mFailedCount and mPassed decide which path is taken and whether the host activity's next button
 * is shown. initializeViews and onShow depend on the fields that initData fills.
 */
package com.syvatro.live.hq.control.curriculum.tt.englishKQYX.pronunce_test

import android.Manifest.permission.RECORD_AUDIO
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IntDef
import com.synolor.common.base.view.fragment.CommonFragment
import com.synolor.common.event.RxEvents
import com.synolor.common.network.bean.request.curriculum.tt.english.common.pronuncetest.PronunceTestParams
import com.synolor.common.network.bean.reponse.common.EmptyEntity
import com.synolor.common.network.retrofit.BaseSubscriber
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.sharedPreferences.curriculum.TwoTeacherPreferences
import com.synolor.common.util.KLog
import com.synolor.common.util.NetworkUtil
import com.synolor.common.util.XToast
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.invisible
import com.synolor.common.util.ext.visible
import com.synolor.framework.BaseApplication
import com.synolor.framework.base.view.fragment.BaseFragment
import com.synolor.framework.rxbus.RxBus
import com.synolor.framework.util.DisplayUtil
import com.syvatro.live.R
import com.syvatro.live.hq.control.curriculum.tt.englishKQYX.IKQYXControllerInterface
import com.syvatro.live.hq.oss.v2.HqOssHelper
import com.syvatro.live.hq.oss.v2.HqOssUploadListener
import com.syvatro.live.hq.oss.v2.HqOssUploadRequestInfo
import com.syvatro.live.hq.oss.v2.HqOssUploadResponseInfo
import com.syvatro.live.singsound.SingSoundProxy
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import org.json.JSONObject

/**
 * Subclasses provide the record and header views, the two score TextViews and updateContent.
 * mRecordViewListener is protected and is not attached to recordView anywhere in this class.
 */
abstract class TTKQYXCommonPronunceTestFragment: CommonFragment() {

    companion object {
        /**
         * Argument keys read once in initData; the merge flag is read with the literal key
         * "isMerge" instead of a constant here.
         */
        const val KEY_ASSIGNMENT_ID = "AssignmentId"
        const val KEY_NAME = "name"
        const val KEY_REFTEXT = "reftext"
        const val KEY_CORETYPE = "coretype"
        const val KEY_SYMBOL = "symbol"
        const val KEY_SENT = "sent"
        const val KEY_EXPLANATION = "explanation"
        const val KEY_QUESTION_ID = "questionId"
        const val KEY_AUDIO_URL = "audioUrl"
        const val KEY_STU_URL = "stuUrl"
        const val KEY_PAGE_TYPE = "pageType"
        const val KEY_LESSION_ID = "lessionId"
        const val KEY_IS_DOING = "isDoing"
        const val KEY_SMALL_QUESTION_INDEX = "small_question_index"
        const val KEY_HIGHTEST_SCORE = "hightestScore"

        /** 最大失败次数 */
        const val MAX_FAILED_COUNT = 2

        /**
         * Values for mPageType. WORDPASS and SENT also pick the submission type and statistics
         * code in onResult, and SENT reveals the sentence explanation view once a score exists.
         */
        const val WORDPASS = 1
        const val PHONICS_WORD = 2
        const val PHONICS_SYMBOL = 3
        const val SENT = 4

        /** 及格分 */
        const val PASS_MARK = 60

        /**
         * Source-retention IntDef, so lint checks values given to mPageType against these four
         * page types.
         */
        @IntDef(WORDPASS, PHONICS_WORD, PHONICS_SYMBOL, SENT)
        @Retention(AnnotationRetention.SOURCE)
        annotation class PageType
    }

    /**
     * Recorder and scorer widget. This class stops it on hide and destroys it in onDestroyView,
     * and the result callbacks move it between its loading, normal and reward states.
     */
    abstract val recordView: TTKQYXPronunceTestRecordView

    /**最高分的路径*/
    protected var mHightestWavPath: String = ""

    /**
     * Holds mSentExplanationTv, which is looked up by id and made visible on SENT pages.
     */
    abstract val headerView: TTKQYXPronunceTestHeaderView

    /**
     * When true, onResult submits through submitPronunceTestV2 instead of submitPronunceTest, with
     * identical parameters and callback.
     */
    protected var mIsMerge: Boolean = false
    
    /** 题号id */
    protected var mQuestionId = 0

    /**最高分(-1,初始化)*/
    protected var mHightestScore = -1

    /** 服务器上音频的url */
    protected var mStuUrl: String = ""

    /**
     * 最高分
     */
    abstract val higtestScoreTv : TextView?

    /**
     * 最新分
     */
    abstract val lastAudioScoreTv : TextView?

    protected var mAssignmentId: String = ""

    /**
     * Reference audio URL. When it is non-empty and no server recording exists, the first
     * permission grant calls recordView.enterPlay after a short delay.
     */
    protected var mAudioUrl: String = ""

    /**
     * Name, reference text, core type, symbol, sentence and explanation are only filled from
     * arguments; nothing else in this class reads them.
     */
    protected var mName: String = ""

    protected var mRefText: String = ""

    protected var mCoreType: String = ""

    protected var mSymbol: String = ""

    protected var mSent: String = ""

    protected var mExplanation = ""

    @PageType
    protected var mPageType: Int = WORDPASS

    protected var mLessionId: String = ""

    /**
     * Guards the automatic permission request and the delayed playback; nothing in this class
     * resets it.
     */
    protected var mIsFirstEnter: Boolean = true

    /**
     * Cleared on the first call to requestRecordPermission, so onShow asks for the microphone
     * automatically at most once per instance.
     */
    protected var mIsEnterRequestPermission: Boolean = true

    /** 当前分数 */
    protected var mCurrentScore = 0

    /** 是否测评通过 */
    protected var mPassed = false

    /** 失败次数*/
    protected var mFailedCount = 0

    /** 测评指导中 */
    protected var mGuideShowing = false

    /** 作业做题任务还是便签任务 */
    protected var mIsDoing = true

    /** 小题下标*/
    protected var mSmallQuestionIndex = -1

    override fun getFragmentVisibleType(): Int {
        return 12
    }

    /**
     * Also serves as the log tag for every KLog call in this class.
     */
    override val statisticTag: String
        get() = "PronunceTestFragment"


    /**
     * Each missing argument falls back to an empty string or a default value, so none of these
     * fields ends up null.
     */
    override fun initData(savedInstanceState: Bundle?) {
        mAssignmentId = arguments?.getString(KEY_ASSIGNMENT_ID,"") ?: ""
        mAudioUrl = arguments?.getString(KEY_AUDIO_URL,"") ?: ""
        mName = arguments?.getString(KEY_NAME,"") ?: ""
        mRefText = arguments?.getString(KEY_REFTEXT,"") ?: ""
        mCoreType = arguments?.getString(KEY_CORETYPE,"") ?: ""
        mSymbol = arguments?.getString(KEY_SYMBOL,"") ?: ""
        mSent = arguments?.getString(KEY_SENT,"") ?: ""
        mExplanation = arguments?.getString(KEY_EXPLANATION,"") ?: ""
        mQuestionId = arguments?.getInt(KEY_QUESTION_ID,0) ?: 0
        // Stays -1 when no earlier score was passed. Every real score is >= -1, so the first
        // result always replaces it as the best score.
        mHightestScore = arguments?.getInt(KEY_HIGHTEST_SCORE,-1) ?: -1
        // An empty URL means no recording of this question is stored on the server. It controls
        // score-view visibility and which rule onResult applies.
        mStuUrl = arguments?.getString(KEY_STU_URL,"") ?: ""
        mPageType = arguments?.getInt(KEY_PAGE_TYPE,0) ?: 0
        mLessionId = arguments?.getString(KEY_LESSION_ID,"") ?: ""
        mIsDoing = arguments?.getBoolean(KEY_IS_DOING,true) ?: true
        // Sent back in the score-update event posted after a successful submission.
        mSmallQuestionIndex = arguments?.getInt(KEY_SMALL_QUESTION_INDEX,-1) ?: -1
        mIsMerge = arguments?.getBoolean("isMerge",false) ?: false
    }

    /**
     * Restores an earlier result. With both a score and a server URL, both score views show it;
     * with a score but no URL, the latest-score view is hidden. Example: a passed-in 72 with a URL
     * shows 72 on the pass background and sets mPassed, so onShow shows the next button.
     */
    override fun initializeViews() {
        if (mHightestScore >= 0){
            if (!TextUtils.isEmpty(mStuUrl)){
                higtestScoreTv?.text = "你当前的最高分数："+mHightestScore
                higtestScoreTv?.visible()
                lastAudioScoreTv?.text = mHightestScore.toString()
                lastAudioScoreTv?.setBackgroundResource(if (mHightestScore < PASS_MARK) {
                    R.drawable.tt_bg_pronunce_test_score_less_than_60
                } else {
                    R.drawable.tt_bg_pronunce_test_score_more_than_60
                })
                lastAudioScoreTv?.visible()
            }else {
                lastAudioScoreTv?.gone()
            }
            // Set from the score alone, even when no server URL exists.
            mPassed = mHightestScore >= PASS_MARK
        }

        (higtestScoreTv?.layoutParams as  ViewGroup.MarginLayoutParams).apply {
            // The best-score view's top margin is 16dp, scaled through DisplayUtil against screen
            // height, and it is reapplied on every initializeViews call.
            topMargin  = DisplayUtil.getScaledDimenWithHeight(context,DisplayUtil.dp2px(context,16f).toFloat(),812)
        }
    }

    /**
     * Called at the start of every onShow, before the next-button and permission logic.
     */
    abstract fun updateContent()

    override fun onDestroyView() {
        super.onDestroyView()
        recordView.destroy()
    }

    /**
     * Stops any recording in progress. When a server result exists, it shows again the score views
     * that onRecordClick hid during recording.
     */
    override fun onHide() {
        super.onHide()
        recordView.stop()
        if (!TextUtils.isEmpty(mStuUrl)){
            higtestScoreTv?.visible()
            lastAudioScoreTv?.visible()
        }

    }
    
    /**
     * Runs on each show. In homework mode, the guide dialog comes first if it was never
     * acknowledged; otherwise the first entry triggers the automatic permission request.
     * mGuideShowing stops repeated onShow calls from opening a second dialog while one is open.
     */
    override fun onShow() {
        super.onShow()
        updateContent()
        if (mPassed){
            showNextButton()
        }
        if (mIsDoing){
            //作业过来
            if (!TwoTeacherPreferences.isEnglishKQYXPronunceTestGuide(context)){
                if (!mGuideShowing){
                    //第一次进入，弹出指导弹窗
                    TTKQYXPronunceTestGuideDialog().apply {
                        // Pressing OK stores the preference, so the guide never returns, clears
                        // mGuideShowing and only then requests permission.
                        listener = object : TTKQYXPronunceTestGuideDialog.Listener {
                            override fun onOKClicked() {
                                TwoTeacherPreferences.setEnglishKQYXPronunceTestGuide(BaseApplication.getApplication(), true)
                                mGuideShowing = false
                                requestRecordPermission()
                            }
                        }
                    }.show(childFragmentManager,"测评引导")
                    // Set after show(). A later onShow before OK is pressed therefore skips both
                    // the dialog and the permission request.
                    mGuideShowing = true
                }
            }else {
                if (!mGuideShowing){
                    if (mIsEnterRequestPermission && mIsFirstEnter){
                        //第一次进入，申请权限
                        requestRecordPermission()
                    }
                }
            }
        }else{
            //便签过来
            if (mIsEnterRequestPermission && mIsFirstEnter){
                //第一次进入，申请权限
                requestRecordPermission()
            }
        }
    }


    /**
     * With a server recording, the next button appears at once, before permission is even
     * answered. On grant, a first entry with no server recording and a reference audio URL
     * disables the recorder and plays the audio after 500 ms.
     */
    private fun requestRecordPermission() {
        mIsEnterRequestPermission = false
        if (!TextUtils.isEmpty(mStuUrl)){
            //有录音评分，立即显示下一步按钮
            if (mPageType == SENT){
                headerView.findViewById<TextView>(R.id.mSentExplanationTv).visible()
            }
            showNextButton()
        }
        // On denial, the recorder is re-enabled and the permission dialog shown, but only while
        // the fragment is alive.
        getPermissions(arrayListOf<String>(RECORD_AUDIO), 2003, object : BaseFragment.PermissionResultListener {

            override fun onFailed(grantedPermissions: MutableList<String>?, deniedPermissions: MutableList<String>?) {
                KLog.w(statisticTag,"拒绝权限:$deniedPermissions")
                if (isAlive) {
                    recordView.enable(true)
                    showPermissionDeniedDialog("提示", "录音请求开启麦克风权限")
                }
            }

            @SuppressLint("CheckResult")
            override fun onSuccess(grantedPermissions: MutableList<String>?) {
                KLog.d(statisticTag,"获得权限:$grantedPermissions")
                if (mIsFirstEnter){
                    if (TextUtils.isEmpty(mStuUrl) && !TextUtils.isEmpty(mAudioUrl)){
                        //没录过音并且有音频链接，播放音频
                        recordView.enable(false)
                        // The timer is subscribed on an io scheduler and delivers on the main
                        // thread. isShowing skips enterPlay if the fragment was hidden during the
                        // delay.
                        Single.timer(500,TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .apply {
                            subscribe {
                                if (isShowing){
                                    recordView.enterPlay()
                                }
                            }
                        }
                    }
                }
            }

        })
    }
    
    /**
     * Start, cancel and stop need no action here. Results drive scoring, upload, pass state and
     * navigation.
     */
    protected val mRecordViewListener = object: TTKQYXPronunceTestRecordView.Listener {
        override fun onRecordStart() {
        }

        override fun onRecordCancel() {
        }

        override fun onRecordStop() {
        }

        // Both cases show the message; only a recording error also clears the loading view and
        // returns the recorder to normal.
        override fun onError(recordError: Boolean, errorMsg: String) {
            if (recordError){
                recordView.hideLoadingView()
                recordView.setStateToNormal()
                XToast.show(context, errorMsg, null, 0, 1)
            }else{
                XToast.show(context, errorMsg, null, 0, 1)
            }
        }

        // Permission is checked again on every start, and a network connection is required before
        // recording. The score views are hidden while recording; onHide or onRewardAnimStop shows
        // them again.
        override fun onRecordClick(start: Boolean) {
            if (start){
                getPermissions(arrayListOf<String>(RECORD_AUDIO), 2003, object : BaseFragment.PermissionResultListener {
                
                    override fun onFailed(grantedPermissions: MutableList<String>?, deniedPermissions: MutableList<String>?) {
                        KLog.w(statisticTag,"拒绝权限:$deniedPermissions")
                        if (isAlive) {
                            recordView.enable(true)
                            showPermissionDeniedDialog("提示", "录音请求开启麦克风权限")
                        }
                    }

                    override fun onSuccess(grantedPermissions: MutableList<String>?) {
                        KLog.d(statisticTag,"获得权限:$grantedPermissions")
                        if (NetworkUtil.isNetworkConnected(activity)) {
                            higtestScoreTv?.invisible()
                            lastAudioScoreTv?.gone()
                            recordView.startRecord(false)
                        } else {
                            recordView.enable(true)
                            XToast.show(context, R.string.net_tips_no_net, null, 0, 1)
                        }
                    }

                })
            }else{
                recordView.stopRecord()
            }
        }

        // Statistics are reported before the isShowing check. A result that arrives while hidden
        // is still counted but otherwise ignored.
        override fun onResult(score: Int, wavPath: String, result: JSONObject?) {
            SingSoundProxy.statisticRecordSuccess(mAssignmentId,if (mPageType == WORDPASS) 24 else 26, result)
            if (!isShowing){
                return
            }
            KLog.d(statisticTag,"最高分数为:${mHightestScore}，当前分数为$score")
            if (mPageType == SENT){
                headerView.findViewById<TextView>(R.id.mSentExplanationTv).visible()
            }

            // Uploads in three cases: no server recording and this is the last allowed try; no
            // server recording and the score passes; or a recording exists and this score beats
            // it. Example: a first try of 45 with no URL and 0 failures stays local, and a second
            // try of 30 makes 1+1 >= 2, so it uploads.
            if ((TextUtils.isEmpty(mStuUrl) && mFailedCount + 1 >= MAX_FAILED_COUNT) ||
                    (TextUtils.isEmpty(mStuUrl) && score >= PASS_MARK) ||  (!TextUtils.isEmpty(mStuUrl) && score > mHightestScore)){
                // The uploaded attempt is the best one, not necessarily the latest. With a best of
                // 45 and a new 30, the earlier 45 wav and score are sent; a tie uses the new file.
                var uploadScore = mHightestScore
                var uploadFilePath = mHightestWavPath
                if (score >= mHightestScore){
                    //上传高分
                    uploadScore = score
                    uploadFilePath = wavPath
                }

                KLog.d(statisticTag,"最高分,上传文件到oss")
                // Uploads a single file. Results arrive in onAllEnd, which does nothing if the
                // activity is null or destroyed.
                HqOssHelper(
                    2,
                    arrayListOf<HqOssUploadRequestInfo>(HqOssUploadRequestInfo(uploadFilePath, false, uploadFilePath)),
                    object : HqOssUploadListener{
                        override fun onAllEnd(successList: ArrayList<HqOssUploadResponseInfo>?, failedList: ArrayList<HqOssUploadResponseInfo>?) {
                            activity?.let {
                                if (it.isDestroyed){
                                    return
                                }
                                // Submission only goes ahead when nothing failed and at least one
                                // upload succeeded; the file URL used is successList[0].
                                if (failedList.isNullOrEmpty() && !successList.isNullOrEmpty()){KLog.d(statisticTag,"上传文件到服务器,录音Url=${successList[0].url}")
                                    // Submission type: WORDPASS gives 3, SENT gives 5, and both
                                    // phonics types give 4.
                                    val type = if (mPageType == WORDPASS) 3 else if (mPageType == SENT) 5 else 4
                                    // Captured as a val, so both callbacks use the score chosen at
                                    // upload time.
                                    val updateScore = uploadScore
                                    val callback = object: BaseSubscriber<EmptyEntity>(){
                                        override fun onFailed(errCode: Int, errTipsMsg: String, httpResponse: String?, hasShowToast: Boolean) {
                                            KLog.w(statisticTag,"上传录音失败")
                                            Observable.create<Any> {
                                                recordView.hideLoadingView()
                                                recordView.setStateToNormal()
                                                XToast.show(context, "上传失败，请重新录音", null, 0, 1)
                                            }
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe()
                                        }
    
                                        override fun onSuccess(response: EmptyEntity?) {
                                            KLog.d(statisticTag,"上传录音成功")
                                            // The pass rule after submission is a passing score or
                                            // reaching the failure limit. Continuing the example,
                                            // 45 with mFailedCount 1 gives 1+1 >= 2, so mPassed
                                            // becomes true and the count becomes 2.
                                            if (!mPassed){
                                                if (updateScore >= PASS_MARK){
                                                    //作业通过
                                                    mPassed = true
                                                }else if ((mFailedCount + 1) >= MAX_FAILED_COUNT){
                                                    //超过两次机会，测评通过
                                                    mPassed = true
                                                }
                                                mFailedCount++
                                            }
                                            //通知更新状态
                                            RxBus.getInstance().post(RxEvents.TtEnglishKQYXUpdatePronunceScoreEvent(mSmallQuestionIndex,successList[0].url,updateScore))
                                            
                                            // Local state follows the server only after submission
                                            // succeeds. A failed submit leaves mStuUrl and the
                                            // best score as they were.
                                            mStuUrl = successList[0].url
                                            mHightestScore = updateScore
                                            mHightestWavPath = uploadFilePath
                                            Observable.create<Any> { 
                                                recordView.hideLoadingView()
                                                recordView.setStateToNormal()
                                                // Passes !mIsDoing as the try-again flag, so only
                                                // note mode plays it after an upload.
                                                showRewardAnim(!mIsDoing)
                                                higtestScoreTv?.text = "你当前的最高分数："+ mHightestScore
                                                higtestScoreTv?.visible()
                                                lastAudioScoreTv?.visible()
                                                // The latest-score view shows this attempt's score,
                                                // while the best-score text shows the uploaded best.
                                                lastAudioScoreTv?.text = score.toString()
                                                showNextButton()
                                                lastAudioScoreTv?.setBackgroundResource(if (score < PASS_MARK) {
                                                    R.drawable.tt_bg_pronunce_test_score_less_than_60
                                                } else {
                                                    R.drawable.tt_bg_pronunce_test_score_more_than_60
                                                })
                                                }
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe()
                                        }
                                    }

                                    // mIsMerge only chooses the endpoint; both endpoints receive
                                    // the same PronunceTestParams and the same callback.
                                    if (!mIsMerge){
                                        KRetrofit.subscriber(
                                            KRetrofit.getInstance().newXiaoHttpsService.twoTeacherCurriculumApi
                                                .submitPronunceTest(
                                                    PronunceTestParams(
                                                        mAssignmentId,
                                                        type,
                                                        mQuestionId,
                                                        updateScore.toDouble(),
                                                        successList[0].url,
                                                        0
                                                    )
                                                ),
                                            callback
                                        )
                                    }else{
                                        KRetrofit.subscriber(
                                            KRetrofit.getInstance().newXiaoHttpsService.twoTeacherCurriculumApi
                                                .submitPronunceTestV2(
                                                    PronunceTestParams(
                                                        mAssignmentId,
                                                        type,
                                                        mQuestionId,
                                                        updateScore.toDouble(),
                                                        successList[0].url,
                                                        0
                                                    )
                                                ),
                                            callback
                                        )
                                    }
                                    addRetrofitSubscriber(callback)
                                }else{
                                    // An OSS failure changes no state and asks the user to record
                                    // again.
                                    KLog.w(statisticTag,"上传录音到OSS失败")
                                    Observable.create<Any> {
                                        recordView.hideLoadingView()
                                        recordView.setStateToNormal()
                                        XToast.show(context, "上传失败，请重新录制", null, 0, 1)
                                    }
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe()
                                }
                            }
                        }
    
                        override fun onEachProgress(responseInfo: HqOssUploadResponseInfo?) {
    
                        }
    
                        override fun onEachSuccess(responseInfo: HqOssUploadResponseInfo?) {
    
                        }

                    }
                ).start()
            }else{
                // In the local branch, the attempt updates the best score and path and counts a
                // failure up to the limit. It reaches the server only through a later upload.
                mCurrentScore = score
                if (mCurrentScore >= mHightestScore){
                    mHightestScore = mCurrentScore
                    mHightestWavPath = wavPath
                }
                // Capped at MAX_FAILED_COUNT, so repeated low scores cannot push the count past
                // the limit.
                if (mFailedCount < MAX_FAILED_COUNT){
                    mFailedCount++
                }
                recordView.hideLoadingView()
                recordView.setStateToNormal()
                // The try-again animation plays in note mode, or while failures are still below
                // the limit.
                showRewardAnim(!mIsDoing || mFailedCount < MAX_FAILED_COUNT)
                // If a server recording already exists, reaching the limit lets the user move on
                // without uploading this lower score.
                if(mFailedCount >= MAX_FAILED_COUNT && !TextUtils.isEmpty(mStuUrl)){
                    //已经录过了并且失败两次，设置passed=true
                    KLog.d(statisticTag,"失败2次且服务器上已有答案，可以下一步")
                    mPassed = true
                    showNextButton()
                }
                // Shows this attempt's score, not the best score; the update is posted to the
                // view's message queue.
                lastAudioScoreTv?.post{
                                    lastAudioScoreTv?.text = mCurrentScore.toString()
                    lastAudioScoreTv?.setBackgroundResource(if (score < PASS_MARK) {
                        R.drawable.tt_bg_pronunce_test_score_less_than_60
                    } else {
                        R.drawable.tt_bg_pronunce_test_score_more_than_60
                    })
                }
            }
        }

        // Brings back the score views, which recording hid, once the reward animation ends.
        override fun onRewardAnimStop() {
            higtestScoreTv?.visible()
            lastAudioScoreTv?.visible()
        }

    }

    fun showRewardAnim(playTryAgianAnim: Boolean = false) {
        recordView.showRewardAnim(playTryAgianAnim)
    }

    /**
     * Only homework mode asks the host. A host activity that does not implement
     * IKQYXControllerInterface is skipped without notice.
     */
    internal fun showNextButton() {
        if (mIsDoing){
            (activity as? IKQYXControllerInterface)?.showNextButton()
        }
    }

    /**
     * Returns true once passed; otherwise it shows a toast and returns false. The "not recorded
     * yet" message needs zero failures and a best score of exactly 0. Every other case tells the
     * user the score is too low.
     */
    fun canNext(): Boolean {
        if (mPassed){
            return true
        }
        if (mFailedCount == 0){
            if (mHightestScore == 0){
                XToast.show(context, "这一题还没有完成录音哦", null, 0, 1)
            }else{
                XToast.show(context, "分数太低了,再录一次吧", null, 0, 1)
            }
        }else{
            XToast.show(context, "分数太低了,再录一次吧", null, 0, 1)
        }
        return false
    }


}
