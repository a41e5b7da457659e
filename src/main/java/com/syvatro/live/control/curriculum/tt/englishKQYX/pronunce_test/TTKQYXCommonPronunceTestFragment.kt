/*
 * Base fragment for one pronunciation test page. It reads its arguments into fields, shows any
 * best score passed in, shows a one-time guide dialog and asks for the microphone on show, and on
 * first entry plays the sample audio once. Each recording result either stays local or is uploaded
 * to OSS and its URL submitted with the best score. The fields mPassed, mFailedCount,
 * mHightestScore, mHightestWavPath and mStuUrl are shared between onResult, which updates them,
 * and onShow and canNext, which read them. Subclasses supply the header and record views, the two
 * score TextViews and updateContent.
 */
package com.syvatro.live.control.curriculum.tt.englishKQYX.pronunce_test

import android.Manifest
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
import com.synolor.common.oss.v2.OssHelper
import com.synolor.common.oss.v2.OssUploadListener
import com.synolor.common.oss.v2.OssUploadRequestInfo
import com.synolor.common.oss.v2.OssUploadResponseInfo
import com.synolor.common.sharedPreferences.curriculum.TwoTeacherPreferences
import com.synolor.common.util.KLog
import com.synolor.common.util.NetworkUtil
import com.synolor.common.util.XToast
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.invisible
import com.synolor.common.util.ext.visible
import com.synolor.framework.BaseApplication
import com.synolor.framework.base.view.fragment.BaseFragment
import com.synolor.framework.bus.RxBus
import com.synolor.framework.util.DisplayUtil
import com.syvatro.live.R
import com.syvatro.live.control.curriculum.tt.englishKQYX.IKQYXControllerInterface
import com.syvatro.live.singsound.SingSoundProxy
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlin.annotation.AnnotationRetention
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * Subclasses must return live views from the four abstract getters, because the lifecycle methods
 * and listener callbacks call them without checks. This class exposes mRecordViewListener but
 * never attaches it to the record view itself.
 */
abstract class TTKQYXCommonPronunceTestFragment : CommonFragment() {

    companion object {
        /**
         * Argument keys read in initData. The merge flag is read under the literal key "isMerge",
         * which is not among these constants.
         */
        const val KEY_ASSIGNMENT_ID = "AssignmentId"
        const val KEY_AUDIO_URL = "audioUrl"
        const val KEY_NAME = "name"
        const val KEY_REFTEXT = "reftext"
        const val KEY_CORETYPE = "coretype"
        const val KEY_SYMBOL = "symbol"
        const val KEY_SMALL_QUESTION_INDEX = "small_question_index"
        const val KEY_QUESTION_ID = "questionId"
        const val KEY_HIGHTEST_SCORE = "hightestScore"
        const val KEY_LESSION_ID = "lessionId"
        const val KEY_PAGE_TYPE = "pageType"
        const val KEY_STU_URL = "stuUrl"
        const val KEY_SENT = "sent"
        const val KEY_EXPLANATION = "explanation"
        const val KEY_IS_DOING = "isDoing"


        /**
         * Page types stored in mPageType. In onResult, WORDPASS picks a different statistic code
         * from the other types, and the submit type maps 1 to 3, 2 and 3 to 4, and 4 to 5.
         */
        const val WORDPASS = 1
        const val PHONICS_WORD = 2
        const val PHONICS_SYMBOL = 3
        const val SENT = 4

        /**
         * A score at or above PASS_MARK passes and gets the more_than_60 background. After
         * MAX_FAILED_COUNT counted attempts a page can pass even with a low score.
         */
        const val PASS_MARK = 60
        const val MAX_FAILED_COUNT = 2

        /**
         * Source retention only, so the annotation is a lint hint. mPageType can still hold 0 when
         * the argument is missing, and submitPageType then falls to its else branch.
         */
        @IntDef(WORDPASS, PHONICS_WORD, PHONICS_SYMBOL, SENT)
        @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
        annotation class PageType
    }

    override fun getFragmentVisibleType() = 12

    override fun getStatisticTag() = "PronunceTestFragment"
    abstract fun getHeaderView(): TTKQYXPronunceTestHeaderView
    abstract fun getRecordView(): TTKQYXPronunceTestRecordView

    abstract fun getHigtestScoreTv(): TextView?
    abstract fun getLastAudioScoreTv(): TextView?

    var mIsMerge: Boolean = false // 是否是合并课程

    var mPassed = false //是否完成了此项作业，能否下一页

    /**
     * Counts attempts rather than only failures. The upload path adds one per successful submit
     * while not passed. The local path adds one per take but stops at MAX_FAILED_COUNT.
     */
    var mFailedCount: Int = 0
    /**
     * Keeps onShow from opening a second guide dialog while one is still waiting for OK.
     */
    var mGuideShowing = false


    var mQuestionId: Int = 0
    /**
     * Holds -1 when no best score was passed in. canNext treats that value, and 0, as nothing
     * recorded yet.
     */
    var mHightestScore: Int = 0
    var mCurrentScore: Int = 0

    var mAssignmentId: String = ""
    var mAudioUrl: String = ""
    var mName: String = ""
    var mRefText: String = ""
    var mCoreType: String = ""
    var mSymbol: String = ""
    var mSent: String = ""
    var mExplanation: String = ""
    /**
     * Local wav file of the best take so far. A later upload sends this file when the new take
     * scores lower.
     */
    var mHightestWavPath: String = ""
    /**
     * Server URL of the stored take. Empty means the server holds no recording. It is set only
     * after a submit succeeds.
     */
    var mStuUrl: String = ""
    var mLessionId: String = ""
    /**
     * Sent back in the score update event, so listeners can tell which small question changed.
     */
    var mSmallQuestionIndex: Int = -1


    @PageType
    var mPageType = WORDPASS

    /**
     * Together with mIsEnterRequestPermission, gates the permission request in onShow and the
     * auto-play in requestRecordPermission.
     */
    var mIsFirstEnter = true
    var mIsEnterRequestPermission = true //标识是否需要在显示时请求权限
    /**
     * When false, the next button is never shown, the guide dialog is skipped and the upload path
     * passes true to the reward animation.
     */
    var mIsDoing = true

    /**
     * Each read falls back to a default when the bundle or key is missing: empty strings, best
     * score -1, page type 0, mIsDoing true and small question index -1.
     */
    override fun initData(savedInstanceState: Bundle?) {
        mAssignmentId = arguments?.getString(KEY_ASSIGNMENT_ID) ?: ""
        mAudioUrl = arguments?.getString(KEY_AUDIO_URL) ?: ""
        mName = arguments?.getString(KEY_NAME) ?: ""
        mRefText = arguments?.getString(KEY_REFTEXT) ?: ""
        mCoreType = arguments?.getString(KEY_CORETYPE) ?: ""
        mSymbol = arguments?.getString(KEY_SYMBOL) ?: ""
        mSent = arguments?.getString(KEY_SENT) ?: ""
        mExplanation = arguments?.getString(KEY_EXPLANATION) ?: ""
        // getInt without a default yields 0 for a missing key.
        mQuestionId = arguments?.getInt(KEY_QUESTION_ID) ?: 0
        mHightestScore = arguments?.getInt(KEY_HIGHTEST_SCORE, -1) ?: -1
        mStuUrl = arguments?.getString(KEY_STU_URL) ?: ""
        mPageType = arguments?.getInt(KEY_PAGE_TYPE, 0) ?: 0
        mLessionId = arguments?.getString(KEY_LESSION_ID) ?: ""
        mIsDoing = arguments?.getBoolean(KEY_IS_DOING, true) ?: true
        mSmallQuestionIndex = arguments?.getInt(KEY_SMALL_QUESTION_INDEX, -1) ?: -1
        // When true, onResult submits through submitPronunceTestV2 instead of submitPronunceTest.
        mIsMerge = arguments?.getBoolean("isMerge", false) ?: false
    }

    override fun initializeViews() {
        // Runs only when a best score was passed in. For example, 75 sets mPassed to true and 59
        // leaves it false. The score views are shown only if a stored take URL exists; otherwise
        // the last-score view is hidden.
        if (mHightestScore >= 0) {
            if (!TextUtils.isEmpty(mStuUrl)) {
                getHigtestScoreTv()?.text = "你当前的最高分数：${mHightestScore}"
                getHigtestScoreTv()?.visible()
                getLastAudioScoreTv()?.text = mHightestScore.toString()
                getLastAudioScoreTv()?.setBackgroundResource(if (mHightestScore < PASS_MARK) R.drawable.tt_bg_pronunce_test_score_less_than_60 else R.drawable.tt_bg_pronunce_test_score_more_than_60)
                getLastAudioScoreTv()?.visible()
            } else {
                getLastAudioScoreTv()?.gone()
            }
            mPassed = mHightestScore >= PASS_MARK
        }
        (getHigtestScoreTv()?.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            DisplayUtil.getScaledDimenWithHeight(
                context,
                DisplayUtil.dp2px(context, 16f).toFloat(),
                812
            )
    }

    /**
     * Clears mIsEnterRequestPermission first, so onShow will not ask again. If a stored take
     * exists, the sentence explanation and the next button appear before the permission prompt.
     */
    fun requestRecordPermission() {
        mIsEnterRequestPermission = false
        if (!TextUtils.isEmpty(mStuUrl)) {
            if (this.mPageType == SENT) {
                getHeaderView().findViewById<TextView>(R.id.mSentExplanationTv).visible()
            }
            updateNextButton()
        }
        getPermissions(arrayListOf(Manifest.permission.RECORD_AUDIO),
            2003,
            object : BaseFragment.PermissionResultListener {
                @SuppressLint("CheckResult")
                override fun onSuccess(grantedPermissions: List<String>?) {
                    KLog.d(statisticTag, "获得权限:${grantedPermissions?.toString()}")
                    //第一次进来且没做过测评直接播放，然后可以重录
                    if (mIsFirstEnter && TextUtils.isEmpty(mStuUrl) && !TextUtils.isEmpty(mAudioUrl)) {
                        getRecordView().enable(false)
                        Single.timer(500, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(Consumer {
                                if (isVisibleToUser) {
                                    //只有在前台时才可以播放
                                    getRecordView().enterPlay()
                                }
                            })
                    }
                }

                override fun onFailed(
                    grantedPermissions: List<String>?,
                    deniedPermissions: List<String>?
                ) {
                    KLog.w(statisticTag, "拒绝权限:${deniedPermissions?.toString()}")
                    // Skips the view work when the fragment is no longer alive, since the callback
                    // can arrive after teardown.
                    if (isAlive()) {
                        getRecordView().enable(true)
                        showPermissionDeniedDialog("提示", "录音请求开启麦克风权限")
                    }
                }

            })
    }

    /**
     * Releases the record view after the base class has torn down the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        getRecordView().destroy()
    }

    /**
     * Stops any playback or recording on the record view. Recording hides the score views, so they
     * are shown again here when a stored take exists.
     */
    override fun onHide() {
        super.onHide()
        getRecordView().stop()
        if (!TextUtils.isEmpty(mStuUrl)) {
            getHigtestScoreTv()?.visible()
            getLastAudioScoreTv()?.visible()
        }
    }

    /**
     * Order matters: the content is refreshed first, then the next button is shown if the page has
     * passed, then the guide or the permission request runs.
     */
    override fun onShow() {
        super.onShow()
        updateContent()
        if (mPassed) {
            updateNextButton()
        }
        if (mIsDoing) {
            // The guide is shown only in doing mode while its preference is unset. Tapping OK
            // saves the preference on the application context and then asks for the permission, so
            // the prompt never overlaps the dialog.
            if (!TwoTeacherPreferences.isEnglishKQYXPronunceTestGuide(context)) {
                if (!mGuideShowing) {
                    val guideDialog = TTKQYXPronunceTestGuideDialog()
                    guideDialog.setListener(object : TTKQYXPronunceTestGuideDialog.Listener {
                        override fun onOKClicked() {
                            TwoTeacherPreferences.setEnglishKQYXPronunceTestGuide(
                                BaseApplication.getApplication(),
                                true
                            )
                            mGuideShowing = false
                            requestRecordPermission()
                        }
                    })
                    guideDialog.show(childFragmentManager, "测评引导")
                    mGuideShowing = true
                }
            } else {
                // Without the guide, the permission is requested only on first entry and only if
                // requestRecordPermission has not already run.
                if (!mGuideShowing && mIsEnterRequestPermission && mIsFirstEnter) {
                    requestRecordPermission()
                }
            }
        } else {
            if (mIsEnterRequestPermission && mIsFirstEnter) {
                requestRecordPermission()
            }
        }
    }

    /**
     * Does nothing when not in doing mode or when the activity does not implement
     * IKQYXControllerInterface.
     */
    fun updateNextButton() {
        if (mIsDoing) {
            (activity as? IKQYXControllerInterface)?.showNextButton()
        }
    }

    /**
     * Called at the start of every onShow.
     */
    abstract fun updateContent()

    val mRecordViewListener: TTKQYXPronunceTestRecordView.Listener = object :
        TTKQYXPronunceTestRecordView.Listener {
        // Tapping start checks the permission again and then the network before recording. Tapping
        // stop only calls stopRecord.
        override fun onRecordClick(start: Boolean) {
            if (start) {
                getPermissions(arrayListOf(Manifest.permission.RECORD_AUDIO),
                    2003,
                    object : BaseFragment.PermissionResultListener {
                        override fun onSuccess(grantedPermissions: List<String>?) {
                            KLog.d(statisticTag, "获得权限:${grantedPermissions?.toString()}")
                            if (NetworkUtil.isNetworkConnected(activity)) {
                                // The best score becomes invisible, so it keeps its layout space,
                                // while the last score is removed.
                                getHigtestScoreTv()?.invisible()
                                getLastAudioScoreTv()?.gone()
                                getRecordView().startRecord(false)
                            } else {
                                // Re-enables the record view so the user can tap again once back
                                // online.
                                getRecordView().enable(true)
                                XToast.show(context, getString(R.string.net_tips_no_net), null)
                            }
                        }

                        override fun onFailed(
                            grantedPermissions: List<String>?,
                            deniedPermissions: List<String>?
                        ) {
                            KLog.w(statisticTag, "拒绝权限:${deniedPermissions?.toString()}")
                            if (isAlive()) {
                                getRecordView().enable(true)
                                showPermissionDeniedDialog("提示", "录音请求开启麦克风权限")
                            }
                        }

                    })

            } else {
                getRecordView().stopRecord()
            }
        }

        override fun onError(recordError: Boolean, errorMsg: String) {
            // A recording error has already ended the take; the view goes back to normal before
            // the message shows. A playback error only shows the message.
            if (recordError) {
                getRecordView().hideLoadingView()
                getRecordView().setStateToNormal()
            }
            XToast.show(context, errorMsg, null)
        }

        // The score views were hidden when recording started and reappear when the reward
        // animation ends.
        override fun onRewardAnimStop() {
            getHigtestScoreTv()?.visible()
            getLastAudioScoreTv()?.visible()
        }

        // The start, stop and cancel callbacks do nothing. Only onResult and onError change state.
        override fun onRecordStart() {

        }

        override fun onRecordStop() {

        }

        override fun onRecordCancel() {

        }

        override fun onResult(score: Int, wavPath: String, result: JSONObject?) {
            // The statistic is sent before the visibility check, so a result that arrives while
            // the page is hidden is still counted. WORDPASS pages pass 24 and the others pass 26.
            SingSoundProxy.statisticRecordSuccess(
                mAssignmentId, if (mPageType == WORDPASS) 24 else 26,
                result
            )
            // A hidden page drops the result: no score, counter or pass state changes.
            if (!isVisibleToUser) {
                return
            }
            KLog.d(statisticTag, "最高分数为:${mHightestScore}，当前分数为${score}")
            if (mPageType == SENT) {
                getHeaderView()!!.findViewById<TextView>(R.id.mSentExplanationTv).visible()
            }
            //本次分数大于最高分，或无服务器上的音频且失败次数已到2次或分数及格时上传
            if (mStuUrl.isNotEmpty() && score > mHightestScore || mStuUrl.isEmpty() && (mFailedCount + 1) >= MAX_FAILED_COUNT || mStuUrl.isEmpty() && score >= PASS_MARK) {
                var highestScore = mHightestScore
                var highestWavPath = mHightestWavPath
                // A tie takes the new take. Otherwise the earlier best is uploaded. Example: best
                // 50 at file A and this take 40 upload A with 50.
                if (score >= highestScore) {
                    highestScore = score
                    highestWavPath = wavPath
                }
                KLog.d(statisticTag, "最高分,上传文件到oss")
                val requestList = arrayListOf<OssUploadRequestInfo>().apply {
                    add(OssUploadRequestInfo(highestWavPath, false, highestWavPath))
                }

                val mOssHelper = OssHelper(
                    2,
                    requestList,
                    object : OssUploadListener {
                        override fun onAllEnd(
                            successList: ArrayList<OssUploadResponseInfo>?,
                            failedList: ArrayList<OssUploadResponseInfo>?
                        ) {
                            // Drops the result if the activity is gone, since the callbacks below
                            // touch its views.
                            if (activity == null || activity!!.isDestroyed) {
                                return
                            }
                            // The upload counts as successful only when nothing failed and at
                            // least one success exists. Its first URL is the one submitted.
                            if ((failedList == null || failedList.isEmpty()) && !successList.isNullOrEmpty()) {
                                KLog.d(statisticTag, "上传文件到服务器,录音Url=" + successList[0].url)
                                val submitPageType: Int

                                when (mPageType) {
                                    WORDPASS -> submitPageType = 3
                                    PHONICS_WORD, PHONICS_SYMBOL -> submitPageType = 4
                                    SENT -> submitPageType = 5
                                    else -> submitPageType = 4//默认自然拼读单词
                                }
                                val subscribe =
                                    object :
                                        BaseSubscriber<EmptyEntity>() {
                                        override fun onSuccess(response: EmptyEntity?) {
                                            KLog.d(statisticTag, "上传录音成功")
                                            // The pass rule is applied only once. Example: count 1
                                            // and best 50 give 1+1 >= 2, so the page passes and
                                            // the count becomes 2. Best 70 passes at any count.
                                            if (!mPassed) {
                                                if (highestScore >= PASS_MARK) {
                                                    mPassed = true
                                                } else {
                                                    if (mFailedCount + 1 >= MAX_FAILED_COUNT) {
                                                        mPassed = true //刚好是第二次策评
                                                    }
                                                }
                                                ++mFailedCount
                                            }
                                            // The event carries the new URL and best score and is
                                            // posted before the fields below change.
                                            RxBus.getInstance().post(
                                                RxEvents.TtEnglishKQYXUpdatePronunceScoreEvent(
                                                    mSmallQuestionIndex,
                                                    successList[0].url, highestScore
                                                )
                                            )
                                            // The fields change only after the server accepts the
                                            // submit, so a failed submit keeps the previous best
                                            // and URL.
                                            mStuUrl = successList[0].url
                                            mHightestScore = highestScore
                                            mHightestWavPath = highestWavPath
                                            Observable.create<Any> { emitter ->
                                                getRecordView().hideLoadingView()
                                                getRecordView().setStateToNormal()
                                                showRewardAnim(!mIsDoing)
                                                getHigtestScoreTv()?.text =
                                                    "你当前的最高分数：${mHightestScore}"
                                                getHigtestScoreTv()?.visible()
                                                getLastAudioScoreTv()?.visible()
                                                // The last-score view shows this take's score, which
                                                // can be below the best score shown above it.
                                                getLastAudioScoreTv()?.text = score.toString()
                                                updateNextButton()
                                                getLastAudioScoreTv()?.setBackgroundResource(if (score < PASS_MARK) R.drawable.tt_bg_pronunce_test_score_less_than_60 else R.drawable.tt_bg_pronunce_test_score_more_than_60)
                                            }.observeOn(AndroidSchedulers.mainThread()).subscribe()
                                        }

                                        override fun onFailed(
                                            errCode: Int,
                                            errTipsMsg: String,
                                            httpResponse: String?,
                                            hasShowToast: Boolean
                                        ) {
                                            KLog.w(statisticTag, "上传录音失败")
                                            // A failed submit resets the record view and asks for
                                            // a new take, leaving the counter and pass state as
                                            // they were.
                                            Observable.create<Any> { emitter ->
                                                getRecordView().hideLoadingView()
                                                getRecordView().setStateToNormal()
                                                XToast.show(context, "上传失败，请重新录音", null)
                                            }.observeOn(AndroidSchedulers.mainThread()).subscribe()
                                        }
                                    }
                                // Both endpoints get the same parameters. Only the merge flag
                                // picks between them.
                                if (mIsMerge) {
                                    KRetrofit.subscriber(
                                        KRetrofit.getInstance().newXiaoHttpsService.twoTeacherCurriculumApi.submitPronunceTestV2(
                                            PronunceTestParams(
                                                mAssignmentId,
                                                submitPageType, mQuestionId,
                                                highestScore.toDouble(), successList[0].url, 0
                                            )
                                        ), subscribe
                                    )
                                } else {
                                    KRetrofit.subscriber(
                                        KRetrofit.getInstance().newXiaoHttpsService.twoTeacherCurriculumApi.submitPronunceTest(
                                            PronunceTestParams(
                                                mAssignmentId,
                                                submitPageType, mQuestionId,
                                                highestScore.toDouble(), successList[0].url, 0
                                            )
                                        ), subscribe
                                    )
                                }
                                // Hands the subscriber to addRetrofitSubscriber after the request
                                // has been started.
                                addRetrofitSubscriber(subscribe)
                            } else {
                                KLog.w(statisticTag, "上传录音到OSS失败")
                                // An OSS failure resets the record view and asks for a new take,
                                // with no change to the score or pass state.
                                Observable.create<Any> { emitter ->
                                    getRecordView().hideLoadingView()
                                    getRecordView().setStateToNormal()
                                    XToast.show(context, "上传失败，请重新录制", null)
                                }.subscribeOn(AndroidSchedulers.mainThread()).subscribe()
                            }

                        }

                        // Only onAllEnd acts. The per-file callbacks are empty.
                        override fun onEachSuccess(successInfo: OssUploadResponseInfo?) {
                        }

                        override fun onEachProgress(everyProgressInfo: OssUploadResponseInfo?) {
                        }

                    })
                mOssHelper.start()
            } else {
                // The local path keeps the take on the device. The best score and file path also
                // change on a tie. The counter stops at MAX_FAILED_COUNT.
                mCurrentScore = score
                if (mCurrentScore >= mHightestScore) {
                    mHightestScore = mCurrentScore
                    mHightestWavPath = wavPath
                }
                if (mFailedCount < MAX_FAILED_COUNT) {
                    ++mFailedCount
                }
                getRecordView().hideLoadingView()
                getRecordView().setStateToNormal()
                // The try-again animation plays when not in doing mode or while the count is below
                // the limit. Example: in doing mode, a first take of 40 gives count 1, so it
                // plays.
                showRewardAnim(!mIsDoing || mFailedCount < MAX_FAILED_COUNT)
                // A page with a stored take passes after two counted local attempts, even if both
                // scores were low.
                if (mFailedCount >= MAX_FAILED_COUNT && !TextUtils.isEmpty(
                        mStuUrl
                    )
                ) {
                    KLog.d(statisticTag, "失败2次且服务器上已有答案，可以下一步")
                    mPassed = true
                    updateNextButton()
                }
                // post queues the text and background update on the view's message queue, after
                // the current UI work.
                getLastAudioScoreTv()?.post {
                    getLastAudioScoreTv()?.text = mCurrentScore.toString()
                    getLastAudioScoreTv()?.setBackgroundResource(if (score < PASS_MARK) R.drawable.tt_bg_pronunce_test_score_less_than_60 else R.drawable.tt_bg_pronunce_test_score_more_than_60)
                }
            }
        }
    }

    fun showRewardAnim(playTryAgianAnim: Boolean = false) {
        getRecordView().showRewardAnim(playTryAgianAnim)
    }

    /**
     * Returns mPassed unchanged. When it is false, a toast tells the user why before false is
     * returned.
     */
    fun canNext(): Boolean {
        if (mPassed) {
            //已经完成作业
            return true
        } else if (mFailedCount == 0) {
            // A best score of zero or below (-1 when none was passed in) with no attempts is read
            // as never recorded; any other value is a low score.
            if (mHightestScore <= 0) {
                XToast.show(context, "这一题还没有完成录音哦", null)
            } else {
                XToast.show(context, "分数太低了,再录一次吧", null)
            }
        } else if (!mPassed) {
            //已做过测评但未通过
            XToast.show(context, "分数太低了,再录一次吧", null)
        }
        return false
    }
}
