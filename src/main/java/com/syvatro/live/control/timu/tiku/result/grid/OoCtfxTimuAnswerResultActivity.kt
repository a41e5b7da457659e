/*
 * Shows the graded answer grid for one assignment part: launch identifiers arrive as intent
 * extras, the view is a 360-span grid with a header, and loading runs as a chain of network calls.
 * startLoading fetches the question template only when QuestionTemplateCache has none, then the
 * question list, whose subscriber requests reward status and finally shows the grid. The
 * subscribers, listeners and span lookup all reach back through this activity's internal members.
 * showLoading, showError and showSuccess each switch the same three views, so only one of loading,
 * error or content is visible.
 */
package com.syvatro.live.control.timu.tiku.result.grid

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.event.RxEvents
import com.synolor.common.config.ApiUrls
import com.synolor.common.network.ApiClient
import com.synolor.common.network.bean.reponse.timu.TimuList
import com.synolor.common.widget.DebouncedClickListener
import com.synolor.common.widget.tipslayout.CommonTipsView
import com.synolor.common.widget.tipslayout.GifTipsView
import com.synolor.framework.bus.RxBus
import com.syvatro.live.R
import com.syvatro.live.animation.visibility.ViewVisibility
import com.syvatro.live.personalmenu.QuestionTemplateCache

/**
 * 答题结果列表：先加载题目模板，再加载题目列表
 */
class OoCtfxTimuAnswerResultActivity : CommonActivity() {
    /**
     * Launch identifiers, read in initData under the keys start writes. Each may be null when its
     * extra is absent, and they go unchanged to the adapter, the API calls and the next screens.
     */
    internal var assignmentId: String? = null
    internal var partId: String? = null
    internal var curriculumId: String? = null
    internal var curriculumType: String? = null
    internal var lessonId: String? = null
    internal var lessonPlanId: String? = null
    internal var subjectId: String? = null
    /**
     * Read from the extra named isBossSubjectId, which start fills from its isBossSubject
     * parameter; false when absent.
     */
    internal var isBossSubjectId = false
    /**
     * Set in initializeViews. TimuSpanSizeLookup and the subscribers read it, and reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var adapter: ResultGridAdapter
    private lateinit var header: ResultHeader
    /**
     * Null until TimuListSubscriber stores a reordered response; showTimuList does nothing while
     * it is null.
     */
    internal var timuList: TimuList? = null
    /**
     * Assigned in the init block at construction. AnswerTabClickListener looks views up only when
     * clicked, so it can be built before the layout exists.
     */
    private val clickListener: DebouncedClickListener

    override fun initData(bundle: Bundle?) {
        val intent = intent
        assignmentId = intent.getStringExtra("assignmentId")
        partId = intent.getStringExtra("partId")
        subjectId = intent.getStringExtra("subjectId")
        isBossSubjectId = intent.getBooleanExtra("isBossSubjectId", false)
        curriculumId = intent.getStringExtra("curriculumId")
        curriculumType = intent.getStringExtra("curriculumType")
        lessonId = intent.getStringExtra("lessonId")
        lessonPlanId = intent.getStringExtra("lessonPlanId")
    }

    override fun initializeViews() {
        adapter = ResultGridAdapter(
            this,
            assignmentId, partId, curriculumId, curriculumType, lessonId, lessonPlanId, 5
        )
        header = ResultHeader()
        // 360 spans per row: TimuSpanSizeLookup gives each question cell 70 or 75 spans, and gives
        // header and footer all 360.
        val gridLayoutManager = GridLayoutManager(this, 360)
        gridLayoutManager.spanSizeLookup = TimuSpanSizeLookup(this)
        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = gridLayoutManager
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = adapter
        // The header is initialised against the RecyclerView first, and its view is handed to the
        // adapter only when init produced one.
        header.init(this, findViewById(R.id.mRecyclerView))
        header.headerView?.let {
            adapter.setHeaderView(it)
        }
        showLoading()
    }

    override fun getLayoutId(): Int = R.layout.activity_ooctfx_timu_answer_result

    override fun setViewListeners() {
        findViewById<TextView>(R.id.mAllQuestionBtn).setOnClickListener(clickListener)
        findViewById<TextView>(R.id.mWrongQuestionBtn).setOnClickListener(clickListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts the request chain after the base onCreate returns. The responses use adapter and
        // header, so initializeViews must have run by then.
        startLoading()
    }

    /**
     * Used for both the first load and a retry from TipsRetryClickListener, and it always restarts
     * from the template check.
     */
    internal fun startLoading() {
        loadTemplate()
    }

    private fun loadTemplate() {
        // A cached template skips straight to the question list. Otherwise
        // QuestionTemplateSubscriber saves the fetched template, then calls loadTimuList, or shows
        // the error state on failure.
        if (null == QuestionTemplateCache.getQuestionTemplate(applicationContext)) {
            val subscriber = QuestionTemplateSubscriber(this)
            val observable =
                ApiClient.getInstance().loginService.timuApi(ApiUrls.getResourceBaseUrl())
                    .loadQuestionTemplate(ApiUrls.getTemplateFileName())
            ApiClient.subscribe(observable, subscriber)
            addRetrofitSubscriber(subscriber)
        } else {
            loadTimuList()
        }
    }

    internal fun loadTimuList() {
        val subscriber = TimuListSubscriber(this)
        val observable = ApiClient.getInstance().apiService.questionApi().fetchQuestions(
                16, assignmentId, partId, lessonId, lessonPlanId
            )
        ApiClient.subscribe(observable, subscriber)
        addRetrofitSubscriber(subscriber)
    }

    internal fun loadRewardStatus() {
        val subscriber = RewardStatusSubscriber(this)
        val observable = ApiClient.getInstance().appService.lesson
            .getRewardStatus(lessonId, partId, 60)
        ApiClient.subscribe(observable, subscriber)
        addRetrofitSubscriber(subscriber)
    }

    /**
     * Feeds the stored list to the adapter and to the header's accuracy display before redrawing.
     * The button styling then depends on whether any wrong questions exist.
     */
    internal fun showTimuList() {
        if (null != timuList) {
            adapter.setTimuList(timuList!!)
            header.showAccuracy(timuList!!)
            adapter.notifyDataSetChanged()
            // With no wrong questions, the wrong-question button is removed and the all-questions
            // button takes the full-width background with white text. Otherwise both buttons show,
            // and the all-questions button uses the left-hand background and colored text.
            if (timuList!!.wrongTimuList.isEmpty()) {
                ViewVisibility.gone(findViewById<View>(R.id.mWrongQuestionBtn))
                findViewById<TextView>(R.id.mAllQuestionBtn).setBackgroundResource(R.drawable.ctfx_all_btn_bkg_all)
                findViewById<TextView>(R.id.mAllQuestionBtn).setTextColor(Color.WHITE)
            } else {
                ViewVisibility.visible(findViewById<View>(R.id.mWrongQuestionBtn))
                findViewById<TextView>(R.id.mAllQuestionBtn).setBackgroundResource(R.drawable.ctfx_all_btn_bkg_left)
                findViewById<TextView>(R.id.mAllQuestionBtn).setTextColor(Color.parseColor("#956CDE"))
            }
        }
    }

    /**
     * Swaps the loading animation and content for the error tips. The retry listener is set again
     * on each call, and tapping it returns to loading and restarts the chain.
     */
    internal fun showError() {
        findViewById<GifTipsView>(R.id.mGifTipsView).hide()
        header.clearTitleBackground()
        ViewVisibility.gone(findViewById<View>(R.id.mSuccessLayout))
        ViewVisibility.visible(findViewById<View>(R.id.mCommonTipsView))
        findViewById<CommonTipsView>(R.id.mCommonTipsView)
            .setTips(R.drawable.img_tips_empty, getString(R.string.common_textview_systemerro), getString(R.string.common_textview_tryagain))
        findViewById<CommonTipsView>(R.id.mCommonTipsView).buttonTextView
            .setOnClickListener(TipsRetryClickListener(this))
    }

    internal fun showLoading() {
        findViewById<GifTipsView>(R.id.mGifTipsView).showGifWithDelay(R.drawable.img_gif_loding, getString(R.string.common_textview_loding))
        header.resetTitleBackground()
        ViewVisibility.gone(findViewById<View>(R.id.mCommonTipsView))
        ViewVisibility.gone(findViewById<View>(R.id.mSuccessLayout))
    }

    internal fun showSuccess() {
        // Posts OOCTFXReadEvent on RxBus before switching views, once per finished-list response.
        RxBus.getInstance().post(RxEvents.OOCTFXReadEvent())
        header.setTitleBackgroundColored()
        findViewById<GifTipsView>(R.id.mGifTipsView).hide()
        ViewVisibility.gone(findViewById<View>(R.id.mCommonTipsView))
        ViewVisibility.visible(findViewById<View>(R.id.mSuccessLayout))
    }

    override fun getLogTag(): String = "OoCtfxTimuAnswerResultActivity"

    override fun isStatusBarTranslucent(): Boolean {
        return true
    }

    override fun shouldUseInsetsListener(): Boolean {
        return true
    }

    init {
        clickListener = AnswerTabClickListener(this)
    }

    companion object {
        // 标签
        const val TAG = "OoCtfxTimuAnswerResultActivity"

        @JvmStatic
        fun start(
            context: Context,
            assignmentId: String?,
            partId: String?,
            subjectId: String?,
            isBossSubject: Boolean,
            curriculumId: String?,
            curriculumType: String?,
            lessonId: String?,
            lessonPlanId: String?
        ) {
            val intent = Intent(context, OoCtfxTimuAnswerResultActivity::class.java)
            intent.putExtra("assignmentId", assignmentId)
            intent.putExtra("partId", partId)
            intent.putExtra("subjectId", subjectId)
            intent.putExtra("isBossSubjectId", isBossSubject)
            intent.putExtra("curriculumId", curriculumId)
            intent.putExtra("curriculumType", curriculumType)
            intent.putExtra("lessonId", lessonId)
            intent.putExtra("lessonPlanId", lessonPlanId)
            context.startActivity(intent)
        }
    }
}
