/*
 * Shows a lesson report in a web view after two requests: the reward status and a word or spell
 * star report chosen by page. ReportCombiner zips them and ReportSubscriber handles the result: it
 * stores reportUrl and starNum, loads the page, and calls requestReward when the reward is not yet
 * taken. What is visible moves between showLoading, showContent and showError, and
 * RetryClickListener either reloads reportUrl or repeats loadReport. A ReloadEvent only sets
 * reload, so the refetch waits for the next onResume, while page buttons send JS actions that open
 * practice or exam screens.
 */
package com.syvatro.live.control.curriculum.tt.english

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import com.google.gson.Gson
import com.synolor.common.base.view.activity.web.CommonWebViewActivity
import com.synolor.common.event.ReloadEvent
import com.synolor.common.model.point.PointBean
import com.synolor.common.network.ApiClient
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.bean.request.twoteacher.WordPhonicsReportWebInfo
import com.syvatro.live.R
import com.syvatro.live.animation.visibility.ViewVisibility
import com.syvatro.live.control.curriculum.tt.english.finalexam.FinalExamActivity
import com.syvatro.live.control.curriculum.tt.english.phonics.PhonicsActivity
import com.syvatro.live.control.curriculum.tt.english.wordpass.WordPassActivity
import io.reactivex.Observable

/**
 * 课堂报告web页
 */
class WordPhonicsReportWebActivity : CommonWebViewActivity() {

    /**
     * Null until a report response arrives; the retry button uses null to choose a full refetch
     * over reloading the page.
     */
    var reportUrl: String? = null
    private var lessonNum: Int = 0
    /**
     * Star count from the report, later shown in the reward points dialog.
     */
    var starNum: Int = 0
    /**
     * Set by ReloadConsumer, then cleared and acted on in onResume.
     */
    var reload: Boolean = false
    /**
     * readIntent overwrites this default, and a missing extra leaves null.
     */
    private var lessonId: String? = "0"
    private var assignmentId: String? = "0"
    private var pointKindId: Int = -1
    /**
     * 1 selects the word report and WordPassActivity; any other value selects the spell report
     * and, for record, PhonicsActivity.
     */
    private var page: Int = -1

    /**
     * Ignores the title passed in, so the bar always shows the fixed report title.
     */
    override fun updateTitle(title: String?) {
        titleBar.setTitle("课堂报告")
    }

    override fun registerEventHandlers() {
        super.registerEventHandlers()
        subscribeEvent(ReloadEvent::class.java, ReloadConsumer(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Extras are read before the base creation, so the fields already hold intent values while
        // it runs.
        readIntent()
        super.onCreate(savedInstanceState)
        showLoading()
        loadReport()
        tipsView.buttonTextView.setOnClickListener(RetryClickListener(this))
    }

    override fun onResume() {
        super.onResume()
        // Clearing the flag first means one event causes one refetch, even across several resumes.
        if (reload) {
            reload = false
            showLoading()
            loadReport()
        }
    }

    /**
     * Returns the loaded report URL, or null before the first report arrives.
     */
    override fun openAlbum(): String? {
        return reportUrl
    }

    private fun readIntent() {
        intent.apply {
            lessonId = getStringExtra("lessonId")
            assignmentId = getStringExtra("assignmentId")
            lessonNum = getIntExtra("lessonNum", 0)
            pointKindId = getIntExtra("pointKindId", -1)
            page = getIntExtra("page", -1)
        }
    }


    fun loadReport() {
        val observableReward = KRetrofit.getInstance().newXiaoHttpsService.xPetApi.getRewardStatus(lessonId, null, pointKindId)
        val observableReport = if (page == 1) {
            // The word report call turns a null assignmentId into an empty string; the spell call
            // passes it unchanged.
            ApiClient.getInstance().appService.feed.getWordStarReport(assignmentId ?: "", lessonNum)
        } else {
            ApiClient.getInstance().appService.feed.getSpellStarReport(assignmentId, lessonNum)
        }
        // zip emits one RewardReport only after both calls emit, and passes on the error if either
        // fails.
        val observable = Observable.zip(observableReward, observableReport, ReportCombiner)
        val reportSubscriber = ReportSubscriber(this)
        ApiClient.subscribe(observable, reportSubscriber)
        addRetrofitSubscriber(reportSubscriber)
    }

    fun requestReward() {
        // Submits the reward for this lesson and point kind; RewardPointSubscriber then shows the
        // points and ends loading.
        val pointBean = PointBean(lessonId, null, pointKindId, null)
        val observable = ApiClient.getInstance().appService.lesson.submitCurriculumReward(pointBean)
        val rewardPointSubscriber = RewardPointSubscriber(this)
        ApiClient.subscribe(observable, rewardPointSubscriber)
        addRetrofitSubscriber(rewardPointSubscriber)
    }

    fun showError() {
        // With no web view there is nothing to swap, so the tips view is not shown.
        if (webView == null) {
            return
        }
        loadingView.hide()
        ViewVisibility.visible(tipsView)
        ViewVisibility.gone(webView)
    }

    fun showLoading() {
        loadingView.showLoading(R.drawable.loading_gif, null)
        ViewVisibility.gone(tipsView)
        ViewVisibility.visible(webView)
        // Resets any ProgressBar inside the web view to 0, so a new load starts from an empty bar.
        for (i in 0 until webView.childCount) (webView.getChildAt(i) as? ProgressBar)?.progress = 0
    }

    /**
     * Leaves the web view visible, as showLoading set it.
     */
    fun showContent() {
        loadingView.hide()
        ViewVisibility.gone(tipsView)
    }

    override fun handleJsAction(action: String?, params: Array<String>?) {
        super.handleJsAction(action, params)
        // Actions other than these three get only the base handling.
        when (action) {
            "record" -> handleRecord(params)
            "review" -> handleReview(params)
            "exam" -> handleExam(params)
        }
    }

    //处理测试请求
    private fun handleExam(params: Array<String>?) {
        // Each handler needs exactly one param, a JSON string; a parse error or a null id hitting
        // !! is caught and printed, and no screen opens.
        if (params != null && params.size == 1) {
            try {
                val info = Gson().fromJson(params[0], WordPhonicsReportWebInfo::class.java)
                FinalExamActivity.start(this@WordPhonicsReportWebActivity,
                        assignmentId!!, lessonId!!, lessonNum, page, info.papQuestionId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    //处理复习请求
    private fun handleReview(params: Array<String>?) {
        if (params != null && params.size == 1) {
            try {
                val info = Gson().fromJson(params[0], WordPhonicsReportWebInfo::class.java)
                // Review acts only on page 1, so on other pages it does nothing.
                if (page == 1) {
                    WordPassActivity.start(this@WordPhonicsReportWebActivity,
                            assignmentId!!, lessonId!!, lessonNum,
                            info.papQuestionId, 4, info.questionId)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    //处理跟练请求
    private fun handleRecord(params: Array<String>?) {
        if (params != null && params.size == 1) {
            try {
                val info = Gson().fromJson(params[0], WordPhonicsReportWebInfo::class.java)
                // Record opens WordPassActivity on page 1, while other pages go to PhonicsActivity
                // without a mode number.
                if (page == 1) {
                    WordPassActivity.start(this@WordPhonicsReportWebActivity,
                            assignmentId!!, lessonId!!, lessonNum,
                            info.papQuestionId, 5)
                } else {
                    PhonicsActivity.start(this@WordPhonicsReportWebActivity,
                            assignmentId!!, lessonId!!, lessonNum,
                            info.papQuestionId)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, assignmentId: String, lessonId: String, lessonNum: Int, pointKindId: Int, page: Int) {
            // These extra keys must match the ones readIntent reads, or the fields keep null or
            // their defaults.
            val intent = Intent(context, WordPhonicsReportWebActivity::class.java)
            intent.putExtra("lessonId", lessonId)
            intent.putExtra("lessonNum", lessonNum)
            intent.putExtra("assignmentId", assignmentId)
            intent.putExtra("pointKindId", pointKindId)
            intent.putExtra("page", page)
            context.startActivity(intent)
        }
    }
}
