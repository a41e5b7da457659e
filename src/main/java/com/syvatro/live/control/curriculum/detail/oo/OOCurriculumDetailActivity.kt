/*
 * Shows a curriculum detail screen: a header with counts, total-time entry and the next course,
 * above a paged list of finished courses in an XListView. The screen is opened through start,
 * whose four string extras are read in initData and again in onNewIntent. Each load begins with
 * loadCurriculum, which subscribes a CurriculumCallback. loadCourseList and loadStatistics issue
 * the other two requests, and every callback receives this activity and a request type. The
 * fetched content, statistics, course list, total count and pageIndex live in internal fields that
 * updateHeaderViews renders. The screen switches between loading, content, empty, not-logged-in
 * and load-failed states.
 */
package com.syvatro.live.control.curriculum.detail.oo

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.AbsListView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.synolor.common.account.UserSession
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.model.CourseRefreshEvent
import com.synolor.common.model.CurriculumRefreshEvent
import com.synolor.common.model.ScheduleRefreshEvent
import com.synolor.common.model.ReportNoticeReadEvent
import com.synolor.common.network.ApiSubscriber
import com.synolor.common.network.ApiClient
import com.synolor.common.network.bean.response.curriculum.oodetail.OOCurriculumContent
import com.synolor.common.network.bean.reponse.curriculum.oodetail.OOFinishCourse
import com.synolor.common.network.bean.reponse.curriculum.oodetail.OOStatisticsTime
import com.synolor.common.network.bean.response.user.Subject
import com.synolor.common.widget.DebouncedClickListener
import com.synolor.common.widget.pulltorefresh.XListView
import com.synolor.framework.util.ScreenUtil
import com.syvatro.live.R
import com.syvatro.live.animation.visibility.gone
import com.syvatro.live.animation.visibility.visible
import kotlinx.android.synthetic.main.activity_curriculum_detail.*
import kotlinx.android.synthetic.main.layout_oocurriculum_detail_header.view.*

@Route(path = "/app/ooCurriculumDetail")
class OOCurriculumDetailActivity : CommonActivity(), XListView.XListViewListener {
    // Kept so that a new load can dispose the previous request. loadCurriculum disposes all three
    // subscribers, while clearCookies disposes only the curriculum and finished-course ones.
    private var curriculumSubscriber: ApiSubscriber<OOCurriculumContent>? = null
    private var statisticsSubscriber: ApiSubscriber<OOStatisticsTime>? = null
    private var finishCourseSubscriber: ApiSubscriber<OOFinishCourse>? = null
    // Compared with nextCourses.size in updateHeaderViews to decide whether load-more stays
    // enabled. showEmptyState resets it to 0.
    internal var finishCourseTotalNum = 0
    internal var curriculumContent: OOCurriculumContent? = null
    internal var statisticsTime: OOStatisticsTime? = null
    private var totalTimeDialog: OOCurriculumDetailTotalTimeDialog? = null
    internal var subjectId = ""
    internal var curriculumId = ""
    internal var curriculumName = ""
    internal var gradeId = ""
    internal var needRefresh = false

    // Inflated with no parent and added as a list header in initializeViews, so the header is
    // always child 0 when the list is scrolled to the top.
    internal val headerView: View by lazy {
        View.inflate(this@OOCurriculumDetailActivity, R.layout.layout_oocurriculum_detail_header, null)
    }

    // 150dp converted to pixels for the current display. It is the scroll distance over which the
    // title background fades from transparent to opaque.
    internal val scrollDistance: Float by lazy {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150f, resources.displayMetrics)
    }
    private val courseAdapter: OOCurriculumDetailAdapter by lazy {
        LessonActionPopupProvider(this@OOCurriculumDetailActivity).invoke()
    }

    // 1-based. loadCourseList reads it to pick the next page, and showLoadFailed uses a value
    // above 1 to choose which request to retry.
    internal var pageIndex = 1

    internal var nextCourses = arrayListOf<OOCurriculumContent.NextCourse>()

    // Debounced, so rapid repeated taps trigger one action. A single listener is dispatched by
    // view id for the back button, the total-time entry and the two header entries.
    private val clickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            when (v.id) {
                R.id.mBackIv -> {
                    finish()
                }
                R.id.mTotalTimeLayout -> {
                    showTotalTimeDialog()
                }
                R.id.mGFFALayout -> {
                    // Both header entries pass the current subjectId and gradeId, which
                    // onNewIntent can replace.
                    OOGFFAListActivity.start(this@OOCurriculumDetailActivity, subjectId, gradeId)
                }
                R.id.mJCFXLayout -> {
                    OOJCFXListActivity.start(this@OOCurriculumDetailActivity, subjectId, gradeId)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, curriculumId: String, curriculumName: String, subjectId: String, gradeId: String) {
            Intent(context, OOCurriculumDetailActivity::class.java).apply {
                putExtra("curriculum_id", curriculumId)
                putExtra("curriculum_name", curriculumName)
                putExtra("subject_id", subjectId)
                putExtra("grade_id", gradeId)
            }.let { context.startActivity(it) }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_curriculum_detail

    override fun initData(bundle: Bundle?) {
        // Missing extras become empty strings rather than null, so the request methods always
        // receive non-null ids.
        subjectId = intent.getStringExtra("subject_id") ?: ""
        curriculumId = intent.getStringExtra("curriculum_id") ?: ""
        curriculumName = intent.getStringExtra("curriculum_name") ?: ""
        gradeId = intent.getStringExtra("grade_id") ?: ""
    }

    override fun setViewListeners() {
        mBackIv.setOnClickListener(clickListener)
        mTotalTimeLayout.setOnClickListener(clickListener)
        headerView.mGFFALayout.setOnClickListener(clickListener)
        headerView.mJCFXLayout.setOnClickListener(clickListener)
    }

    override fun initializeViews() {
        // The header is added before the adapter is attached, and pull-to-refresh is disabled,
        // which is why onRefresh does nothing.
        mListView.addHeaderView(headerView)
        mListView.setPullRefreshEnable(false)
        mListView.setPullLoadEnable(true, true)
        mListView.setXListViewListener(this)
        mListView.setAdapter(courseAdapter)
        mListView.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
            }

            // For the header row (firstVisibleItem 0) the distance is -top, how far the header has
            // scrolled off. For example, with top at -225px and scrollDistance at 450px, alpha is
            // 0.5. Once a later row is first, the distance becomes that row's height minus its
            // top, which is clamped to 1 whenever it reaches scrollDistance.
            override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                var distance = 0
                if (mListView.childCount != 0) {
                    val firstChild = mListView.getChildAt(0)
                    distance = (Math.min(firstVisibleItem, 1) * firstChild.height - firstChild.top)
                }
                var alpha = distance.toFloat() / scrollDistance
                if (alpha < 0) {
                    alpha = 0f
                } else if (alpha > 1) {
                    alpha = 1f
                }
                mTitleLayoutBg.alpha = alpha
            }
        })

        // Without a login no request is made, and the not-logged-in state offers a button that
        // routes to the login page.
        if (UserSession.getInstance().isLoggedIn()) {
            showLoadingState()
            loadCurriculum(1)
        } else {
            showErrorState()
        }
    }

    private fun showErrorState() {
        mTotalTimeLayout.gone()
        mListView.gone()
        mTitleLayoutBg.alpha = 0f
        mGifTipsView.hide()
        mCommonTipsView.visible()
        mCommonTipsView.setTips(R.drawable.load_empty, getString(R.string.curriculum_no_login), getString(R.string.not_login_button_tips))
        // The listener is replaced on every call, so the tips button only ever performs the action
        // of the most recent state shown.
        mCommonTipsView.buttonTextView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                ARouter.getInstance().build("/app/login").navigation()
            }
        })
    }

    private fun showContent() {
        mCommonTipsView.visibility = View.GONE
        mGifTipsView.hide()
        mTotalTimeLayout.visible()
        mListView.visible()
        headerView.mEmptyCommonTipsView.gone()
        mTitleLayoutBg.alpha = 0f
    }

    internal fun showLoadingState() {
        mTotalTimeLayout.gone()
        mListView.gone()
        mTitleLayoutBg.alpha = 0f
        mCommonTipsView.visibility = View.GONE
        mGifTipsView.showLoading(R.drawable.loading_gif, "")
    }

    internal fun showTotalTimeDialog() {
        // The previous dialog is dismissed first, so at most one is held. statisticsTime may still
        // be null if the statistics request has not completed.
        totalTimeDialog?.dismiss()
        totalTimeDialog = OOCurriculumDetailTotalTimeDialog(this, statisticsTime)
        totalTimeDialog?.show()
    }

    @SuppressLint("SetTextI18n")
    internal fun updateHeaderViews() {
        headerView.mCurriculumTitleTv.text = curriculumName
        // Counts above zero are shown in half-transparent white (alpha 0x80), and zero counts in
        // opaque white. Missing statistics reset both counts to 0 and hide the total-time entry
        // and the new icons.
        curriculumContent?.statistics?.let {
            mTotalTimeLayout.visibility = if (it.totalHours > 0) View.VISIBLE else View.GONE
            headerView.mGFFATotalTv.text = "共${it.tutorPlanTotal}份"
            headerView.mGFFATotalTv.setTextColor(Color.parseColor(if (it.tutorPlanTotal > 0) "#80FFFFFF" else "#FFFFFFFF"))
            headerView.mJCFXTotalTv.text = "共${it.evaluateAnalysisTotal}份"
            headerView.mJCFXTotalTv.setTextColor(Color.parseColor(if (it.evaluateAnalysisTotal > 0) "#80FFFFFF" else "#FFFFFFFF"))
            headerView.mGFFANewIcon.visibility = if (it.hasNewTutorPlan) View.VISIBLE else View.GONE
            headerView.mJCFXNewIcon.visibility = if (it.hasNewEvaluateAnalysis) View.VISIBLE else View.GONE
        } ?: run {
            mTotalTimeLayout.gone()
            headerView.mGFFANewIcon.gone()
            headerView.mJCFXNewIcon.gone()
            headerView.mGFFATotalTv.text = "共0份"
            headerView.mGFFATotalTv.setTextColor(Color.parseColor("#FFFFFFFF"))
            headerView.mJCFXTotalTv.text = "共0份"
            headerView.mJCFXTotalTv.setTextColor(Color.parseColor("#FFFFFFFF"))
        }
        curriculumContent?.nextCourse?.let {
            headerView.mNextCourseTitleTv.visible()
            headerView.mNextCourseLayout.visible()
            headerView.mNextCourseTimeTv.visible()
            headerView.mNextCourseContentIcon.visible()
            headerView.mNextCourseContentTv.visible()
            headerView.mNextCourseLocationIcon.visible()
            headerView.mNextCourseLocationTv.visible()
            headerView.mNextLayoutVisibleView.visible()
            // The content line is the teacher, followed by " | title" only when a course title
            // exists. For teacher "A" and title "B" it shows "A | B", and with an empty title just
            // "A".
            headerView.mNextCourseTimeTv.text = "${it.courseDate} ${it.dayOfWeek} ${it.courseStartAt}-${it.courseEndAt}"
            val builder = StringBuilder()
            builder.append(it.teacher)
            if (!TextUtils.isEmpty(it.courseTitle)) {
                builder.append(" | ${it.courseTitle}")
            }
            headerView.mNextCourseContentTv.text = builder.toString()
            headerView.mNextCourseLocationTv.text = it.campus
        } ?: run {
            headerView.mNextCourseTitleTv.gone()
            headerView.mNextCourseLayout.gone()
            headerView.mNextCourseTimeTv.gone()
            headerView.mNextCourseContentIcon.gone()
            headerView.mNextCourseContentTv.gone()
            headerView.mNextCourseLocationIcon.gone()
            headerView.mNextCourseLocationTv.gone()
            headerView.mNextLayoutVisibleView.gone()
        }
        headerView.mCourseListTotalTv.text = "已上${finishCourseTotalNum}次课"
        // Load-more stays on while fewer items are held than the total. For example, 20 loaded of
        // 45 keeps it enabled, and 45 of 45 turns it off.
        mListView.setPullLoadEnable(nextCourses.size < finishCourseTotalNum, nextCourses.size >= finishCourseTotalNum)
        courseAdapter.setLessonList(nextCourses)
        courseAdapter.notifyDataSetChanged()
        // Ends by switching to the content state, which also hides the header's empty tips.
        showContent()
    }

    // requestType: 1 = first load / refresh, 3 = load more
    internal fun loadCurriculum(requestType: Int) {
        // Disposing all three subscribers first lets a new load replace any requests still in
        // flight, so earlier responses do not overwrite newer ones.
        ApiClient.dispose(curriculumSubscriber)
        ApiClient.dispose(statisticsSubscriber)
        ApiClient.dispose(finishCourseSubscriber)
        // Fetches the next course and statistics for the current grade and subject. The response
        // is handled by CurriculumCallback, which receives the request type.
        val observable = ApiClient.getInstance().appService.oOCurriculum.getNextCourseAndStatistics(gradeId, subjectId)
        val subscriber = CurriculumCallback(this, requestType)
        ApiClient.subscribe(observable, subscriber)
        curriculumSubscriber = subscriber
        addRetrofitSubscriber(subscriber)
    }

    internal fun loadCourseList(requestType: Int) {
        // Only the previous finished-course request is cancelled here, so a running curriculum
        // request continues.
        ApiClient.dispose(finishCourseSubscriber)
        // pageIndex is 1-based and is advanced only when the page arrives. Any other request type
        // restarts at page 1.
        val requestPage = if (requestType == 3) pageIndex + 1 else 1
        // Pages hold 20 items. For example, with pageIndex 2 a load-more (type 3) asks for page 3,
        // while any other type asks for page 1.
        val observable = ApiClient.getInstance().appService.oOCurriculum.getFinishedCourseList(gradeId, requestPage, 20, subjectId)
        // The requested page is handed to the callback, so pageIndex can be updated from the page
        // that actually arrived.
        val subscriber = FinishCourseCallback(this, requestType, requestPage)
        ApiClient.subscribe(observable, subscriber)
        finishCourseSubscriber = subscriber
        addRetrofitSubscriber(subscriber)
    }

    internal fun loadStatistics(requestType: Int) {
        // Unlike the other two loaders, this one disposes nothing before subscribing.
        val observable = ApiClient.getInstance().apiService.classApi().getStatistics()
        val subscriber = StatisticsTimeCallback(this, requestType)
        ApiClient.subscribe(observable, subscriber)
        statisticsSubscriber = subscriber
        addRetrofitSubscriber(subscriber)
    }

    // For each visible row whose tag is an adapter ViewHolder, the nested moreRecyclerView is
    // detached from its adapter and emptied. Its adapter and layout manager are then cleared so
    // they no longer hold the row views.
    private fun recycleItemViews() {
        if (mListView.childCount > 0) {
            for (i in 0 until mListView.childCount) {
                val childView = mListView.getChildAt(i)
                val holder = childView?.tag as? OOCurriculumDetailAdapter.ViewHolder
                holder?.let {
                    val moreRecyclerView = it.getItemView().findViewById<RecyclerView>(R.id.moreRecyclerView)
                    moreRecyclerView.adapter?.onDetachedFromRecyclerView(it.getItemView().findViewById<RecyclerView>(R.id.moreRecyclerView))
                    it.getItemView().findViewById<RecyclerView>(R.id.moreRecyclerView).removeAllViews()
                    it.getItemView().findViewById<RecyclerView>(R.id.moreRecyclerView).adapter = null
                    it.getItemView().findViewById<RecyclerView>(R.id.moreRecyclerView).layoutManager = null
                }
            }
        }
    }

    internal fun refreshData() {
        loadCurriculum(1)
    }

    internal fun showEmptyState() {
        // The count is zeroed before updateHeaderViews so the header shows 0 courses. Load-more
        // and the empty tips are set afterwards because updateHeaderViews and showContent would
        // otherwise re-enable the first and hide the second.
        finishCourseTotalNum = 0
        updateHeaderViews()
        mListView.setPullLoadEnable(false, false)
        headerView.mEmptyCommonTipsView.visible()
        headerView.mEmptyCommonTipsView.setTips(R.mipmap.bg_no_data_3, "暂未排课", null)
    }

    internal fun showLoadFailed() {
        mTotalTimeLayout.gone()
        mListView.gone()
        mTitleLayoutBg.alpha = 0f
        mGifTipsView.hide()
        mCommonTipsView.visible()
        mCommonTipsView.setTips(R.mipmap.bg_no_data_2, getString(R.string.error_network), getString(R.string.retry))
        mCommonTipsView.buttonTextView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // Retry reloads the course list from page 1 when later pages had been loaded.
                // Otherwise it restarts the full load through loadCurriculum.
                if (pageIndex > 1) {
                    loadCourseList(1)
                } else {
                    loadCurriculum(1)
                }
            }
        })
    }

    override fun reportCutoutInsets(left: Int, top: Int, right: Int, bottom: Int) {
        super.reportCutoutInsets(left, top, right, bottom)
        // A zero or negative top inset falls back to the system status bar height, so the spacer
        // under the translucent status bar always has a height.
        mStatusBar.layoutParams.height = if (top <= 0) ScreenUtil.getStatusBarHeight(this) else top
        mStatusBar.requestLayout()
    }

    override fun shouldUseInsetsListener(): Boolean = true

    override fun isStatusBarTranslucent(): Boolean {
        return true
    }

    override fun registerEventHandlers() {
        super.registerEventHandlers()
        // All four events reload with type 1 without showing the loading state, so the current
        // content stays visible while the request runs.
        subscribeEvent(CurriculumRefreshEvent::class.java) {
            loadCurriculum(1)
        }
        subscribeEvent(ScheduleRefreshEvent::class.java) {
            loadCurriculum(1)
        }
        subscribeEvent(CourseRefreshEvent::class.java) {
            loadCurriculum(1)
        }
        subscribeEvent(ReportNoticeReadEvent::class.java) {
            loadCurriculum(1)
        }
    }

    override fun onRefreshEvent() {
        super.onRefreshEvent()
        showLoadingState()
        loadCurriculum(1)
    }

    override fun clearCookies() {
        super.clearCookies()
        // The statistics subscriber is not disposed here. The screen then shows the not-logged-in
        // state with its login button.
        ApiClient.dispose(curriculumSubscriber)
        ApiClient.dispose(finishCourseSubscriber)
        showErrorState()
    }

    override fun onResume() {
        super.onResume()
        // needRefresh is internal and is set outside this class. It triggers one reload on the
        // next resume and is then cleared.
        if (needRefresh) {
            refreshData()
            needRefresh = false
        }
    }

    override fun onDestroy() {
        // The dialog, adapter animations and nested list views are released before
        // super.onDestroy.
        totalTimeDialog?.dismiss()
        courseAdapter.cancelAllAnimations()
        recycleItemViews()
        super.onDestroy()
    }

    override fun onRefresh() {
    }

    // XListView calls this when load-more is triggered, and type 3 makes loadCourseList request
    // the page after pageIndex.
    override fun onLoadMore() {
        loadCourseList(3)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The new intent replaces the stored one so later reads of intent see the new extras. A
        // missing subject falls back to Subject.CHINESE.id here, whereas initData falls back to an
        // empty string.
        setIntent(intent)
        intent?.let {
            subjectId = it.getStringExtra("subject_id") ?: Subject.CHINESE.id
            curriculumId = it.getStringExtra("curriculum_id") ?: ""
            curriculumName = it.getStringExtra("curriculum_name") ?: ""
            gradeId = it.getStringExtra("grade_id") ?: ""
        }
        showLoadingState()
        loadCurriculum(1)
    }

    override fun getLogTag(): String = "OOCurriculumDetailActivity"
}
