/*
 * Abstract base fragment for one pronunciation test item. initData copies the word, audio and
 * score arguments into fields, initializeViews shows the best score and sets the pass flag from
 * it, and each time the page becomes visible it shows the host activity's next button and may ask
 * for the record-audio permission. The header and record listeners get this fragment and read or
 * change its internal state (passed, failCount, highestScore, stuUrl). readArguments then decides
 * whether the user may move on, and on the last passed word it starts the reward requests instead.
 */
package com.syvatro.live.control.curriculum.tt.english.common

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.growingio.android.sdk.autoburry.VdsAgent
import com.synolor.common.base.view.fragment.CommonFragment
import com.synolor.common.model.point.PointBean
import com.synolor.common.network.ApiClient
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.util.ToastUtils
import com.syvatro.live.control.curriculum.tt.english.phonics.PhonicsActivity
import com.syvatro.live.control.curriculum.tt.english.wordpass.WordPassActivity

abstract class CommonPronunceTestFragment: CommonFragment() {

    /**
     * 是否已经通关
     */
    internal var passed = false

    /**
     * 失败次数
     */
    internal var failCount: Int = 0

    /**
     * 页面类型
     */
    internal var pageType: Int = 1

    /**
     * 发音评测按钮是否可用
     */
    internal var recordEnabled: Boolean = true

    /**
     * 是否需要请求权限
     */
    private var needPermission: Boolean = true

    /**
     * 作业id
     */
    internal var assignmentId: String = ""
    /**
     * 音频的url
     */
    internal var audioUrl: String = ""
    /**
     * 单词 or 句子
     */
    private var word: String = ""
    /**
     * 音标
     */
    private var symbol: String = ""
    /**
     * 句子中文释义
     */
    private var explanation : String = ""
    /**
     * 问题Id
     */
    internal var questionId : Int = 0
    /**
     * 最高得分
     */
    internal var highestScore : Int = 0
    /**
     * 学生录音url
     */
    internal var stuUrl : String = ""

    /**
     * Read from arguments with a false default; readArguments clears it once it has started the
     * reward fetch, so the fetch happens only once.
     */
    private var isLastWord: Boolean = false

    /**
     * Read from the "lessionId" key and sent with both reward requests.
     */
    private var lessonId: String = ""
    /**
     * 录音提示view的监听
     */
    private val headerListener: PronunceTestHeaderView.StatusListener = PronunceTestListener(this)
    /**
     * 录音按钮的监听
     */
    private val recordListener: PronunceTestRecordView.RecordListener = RecordListener(this)


    override fun getLoadMode(): Int {
        return 12
    }

    override fun getLogTag(): String {
        return "PronunceTestFragment"
    }

    abstract fun getScoreView(): TextView

    abstract fun getHeaderView(): PronunceTestHeaderView

    abstract fun getRecordView(): PronunceTestRecordView

    abstract fun prepareRecord()

    abstract override fun onShow()

    /**
     * Keys are read exactly as spelled, including "hightestScore" and "lessionId"; missing strings
     * become "" and missing ints become 0.
     */
    override fun initData(bundle: Bundle?) {
        arguments?.let {
            assignmentId = it.getString("AssignmentId","")!!
            audioUrl = it.getString("audioUrl","")!!
            word = it.getString("word" ,"")!!
            symbol = it.getString("symbol","")!!
            explanation = it.getString("explanation","")!!
            questionId = it.getInt("questionId",0)
            highestScore = it.getInt("hightestScore",0)
            stuUrl = it.getString("stuUrl","")!!
            pageType = it.getInt("pageType",0)
            lessonId =  it.getString("lessionId","")!!
             isLastWord = it.getBoolean("isLastWord")
        }
    }

    /**
     * Depends on highestScore, so initData must already have run; with a score of 0 the label
     * stays as laid out and passed keeps its current value.
     */
    override fun initializeViews() {
        if (highestScore > 0) {
            getScoreView().text = "你当前的最高分数："+highestScore
            val scoreView = getScoreView()
            scoreView.visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(scoreView, View.VISIBLE)
            // Pass threshold: a best score of 59 leaves passed false, and 60 or more sets it true.
            passed = highestScore >= 60
        }
    }

    /**
     * Stops audio and recording and re-enables the buttons so the page is not left mid-recording
     * or locked when it is shown again.
     */
    override fun onInvisible() {
        super.onInvisible()
        getHeaderView().stopPlayback()
        getRecordView().stopRecording()
        getRecordView().setButtonsEnabled(true)
    }

    override fun onVisible() {
        super.onVisible()
        onShow()
        val activity = activity
        activity?.let {
            // Both host activity types get their next button shown; any other activity is left
            // alone.
            if(activity is WordPassActivity){
                activity.showNextBtn()
            }else if(activity is PhonicsActivity){
                activity.showNextBtn()
            }

        }
        // If recording is disabled on the first show, needPermission stays true, so a later show
        // with recording enabled still asks.
        if (needPermission && recordEnabled) {
            needPermission = false
            getPermissions(listOf("android.permission.RECORD_AUDIO"), 2003, PronunceTestFragmentListener(this))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        getHeaderView().release()
        getRecordView().destroy()
    }

    /**
     * 录音结束后判断是否可以进行下一步
     * @return true:进行下一步操作,false:不进行下一步
     */
    fun readArguments(): Boolean {
        if (passed) { //已经通关
            if(isLastWord){
                isLastWord = false
                fetchResult()
                return false
            }
            return true
        }
        if (failCount != 0) {
            // A failed attempt in this session wins over the saved score when picking the message.
            ToastUtils.showToastWithDefaultOffset(context,"分数太低了,再录一次吧", null, 0, 1)
        } else {
            // No saved score and no failures means nothing has been recorded yet.
            if (highestScore == 0) {
                ToastUtils.showToastWithDefaultOffset(context,"这一题还没有完成录音哦", null, 0, 1)
            } else {
                ToastUtils.showToastWithDefaultOffset(context,"分数太低了,再录一次吧", null, 0, 1)
            }
        }
        return false
    }

    /**
     * 最后一个单词通关时获取结果
     */
    private fun fetchResult() {
        // Uses lessonId and the same constant 58 that submitRecord sends; RewardStatusCallback
        // receives this fragment.
        val request = KRetrofit.getInstance().newXiaoHttpsService.xPetApi
            .getRewardStatus(lessonId, null, 58)
        val callback = RewardStatusCallback(this)
        ApiClient.subscribe(request, callback)
        // The callback is registered as a lifecycle task as well as subscribed.
        addLifecycleTask(callback)
    }
    /**
     * 提交积分信息
     */
    internal fun submitRecord() {
        // Builds the points request from lessonId and constant 58, with the other two fields null.
        val pointBean = PointBean(lessonId, null, 58, null)
        val request = ApiClient.getInstance().appService.lesson
            .submitCurriculumReward(pointBean)
        val callback = RewardPointCallback(this)
        ApiClient.subscribe(request, callback)
        addLifecycleTask(callback)
    }

    /**
     * 跳转到下一页
     */
    internal fun goToNextPage(){
        // Only PhonicsActivity moves forward here; in any other host this does nothing.
        activity?.let {
            if(it is PhonicsActivity){
                it.toNext()
            }
        }
    }

    protected fun getAssignmentId(): String = assignmentId

    protected fun getAudioUrl(): String = audioUrl

    protected fun getWord(): String = word

    protected fun getSymbol(): String = symbol

    protected fun getExplanation2(): String = explanation

    protected fun getQuestionId(): Int = questionId

    protected fun getHighestScore() : Int = highestScore

    protected fun getStuUrl() : String = stuUrl

    protected fun isPassed() : Boolean = passed

    protected fun isRecordEnabled() : Boolean =recordEnabled

    protected fun getRecordListener(): PronunceTestRecordView.RecordListener = recordListener

    protected fun getHeaderListener(): PronunceTestHeaderView.StatusListener = headerListener

    protected fun getPageType():Int = pageType

    protected fun getFailCount(): Int = failCount

    protected fun setFailCount(count:Int){
        failCount = count
    }

    protected fun setStuUrl(url:String){
        stuUrl = url
    }

    protected fun setHighestScore(score : Int){
        highestScore = score
    }

    protected fun setRecordEnabled(enabled: Boolean){
        recordEnabled = enabled
    }

    protected fun setPassed(passed:Boolean){
        this.passed = passed
    }

    companion object
}
