/*
 * Shows a curriculum's lessons on one screen and routes taps on them to the matching assignment,
 * result or report screen. requestDetail loads the class detail by classId, and only then
 * getLessonData loads the lesson list by curriculumId. The callbacks keep the results in
 * detailData and lessonList, and refreshViews themes the page and hands both to
 * TTCurriculumDetailAdapter. The page switches between a loading, content, lesson-empty and error
 * state. Each state has a show method that sets the visibility of every view involved, so the
 * states can follow each other in any order. A full reload runs on every onStart and on every new
 * intent.
 */
package com.syvatro.live.control.curriculum.tt.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.growingio.android.sdk.utils.CollectionsUtil
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.network.ApiClient
import com.synolor.common.network.ApiSubscriber
import com.synolor.common.network.bean.reponse.ApiGsonBean
import com.synolor.common.network.bean.reponse.curriculum.tt.TTCurriculumDetailData
import com.synolor.common.network.bean.response.curriculum.tt.TTCurriculumDetailLessonData
import com.synolor.common.util.ToastUtils
import com.synolor.common.widget.pulltorefresh.XListView
import com.synolor.common.widget.tipslayout.CommonTipsView
import com.synolor.common.widget.tipslayout.GifTipsView
import com.synolor.framework.util.ScreenUtil
import com.syvatro.live.R
import com.syvatro.live.animation2.SubjectResources
import com.syvatro.live.control.curriculum.detail.tt.newpart.TwoTeacherNewPartActivity
import com.syvatro.live.control.curriculum.detail.tt.topic.TwoTeacherZSGGTopicResultActivity
import com.syvatro.live.control.curriculum.detail.twoteacher.part.TwoTeacherKQYXPartActivity
import com.syvatro.live.control.curriculum.detail.twoteacher.part.TwoTeacherZSGGPartActivity
import com.syvatro.live.control.curriculum.tt.english.WordPhonicsReportWebActivity
import com.syvatro.live.control.curriculum.tt.english.phonics.PhonicsActivity
import com.syvatro.live.control.curriculum.tt.english.wordpass.WordPassActivity
import com.syvatro.live.control.curriculum.tt.stage_report.TTStageReportWebActivity
import com.syvatro.live.control.timu.tiku.result.TimuTikuAnswerResultActivity
import com.syvatro.live.control.timu.tiku.result.tt.TtZSGGTimuAnswerResultActivity
import com.syvatro.live.control.webreport.TTReportWebActivity

/**
 * Launched through start(), which writes the two extras that initData and onNewIntent read back
 * under the same keys "curriculumId" and "class_Id".
 */
@Route(path = "/app/ttCurriculumDetail")
class TTCurriculumDetailActivity : CommonActivity() {

    /**
     * Lazy, so the adapter is first built when initializeViews installs its click listener and
     * attaches it to the list.
     */
    private val adapter: TTCurriculumDetailAdapter by lazy {
        TTCurriculumDetailAdapter(this)
    }

    private var curriculumId: String = ""
    private var classId: String = ""
    /**
     * Internal so the request callbacks can store the loaded detail here; it stays null until the
     * first detail response arrives.
     */
    internal var detailData: TTCurriculumDetailData? = null
    /**
     * Kept so the next requestDetail can pass it to ApiClient.dispose before starting a new detail
     * request.
     */
    private var detailRequest: ApiSubscriber<TTCurriculumDetailData>? = null
    /**
     * Internal so the lesson callback can replace it; it starts empty, which checkLessonsEmpty
     * treats as "nothing loaded".
     */
    internal var lessonList: ArrayList<TTCurriculumDetailLessonData> = ArrayList()
    /**
     * Kept for the same reason as detailRequest, so that a reload also disposes an unfinished
     * lesson request.
     */
    private var lessonRequest: ApiSubscriber<ApiGsonBean<ArrayList<TTCurriculumDetailLessonData>>>? = null

    private val backClickListener = BackClickListener(this)

    companion object {
        @JvmStatic
        fun start(context: Context, curriculumId: String, classId: String) {
            // A missing extra is read back as an empty string, so callers should pass both ids.
            val intent = Intent(context, TTCurriculumDetailActivity::class.java)
            intent.putExtra("curriculumId", curriculumId)
            intent.putExtra("class_Id", classId)
            context.startActivity(intent)
        }
    }

    /**
     * Decides how a failed load is shown: the full error page only when no lessons are present and
     * the lesson-empty page is not already up, and otherwise just a toast above the current
     * content.
     */
    internal fun checkLessonsEmpty() {
        // A response can arrive after the screen has been closed, and touching its views then
        // would be pointless.
        if (isFinishing || isDestroyed) {
            return
        }
        if (CollectionsUtil.isEmpty(lessonList)) {
            val lessonEmptyView = findViewById<CommonTipsView>(R.id.mLessonEmptyView)
            if (lessonEmptyView.visibility != View.VISIBLE) {
                // 没有课程且未显示空状态时，显示错误页
                showErrorState()
                return
            }
        }
        // Also reached when the list is empty but the lesson-empty view is showing, so an existing
        // empty page stays in place and only the toast appears.
        ToastUtils.showToastResId(this, R.string.requestFailText, null, 0, 1)
    }

    /**
     * Second step of a load, started with the already-loaded detail, which the callback receives
     * so that it can store it together with the lessons.
     */
    internal fun getLessonData(detail: TTCurriculumDetailData) {
        val call = ApiClient.getInstance().appService.feed.getTwoTeacherCourseList(
            curriculumId
        )
        // LessonListCallback fills each lesson's moreArrayList, stores the detail and the lessons,
        // and shows the content, empty or error state.
        val apiSubscriber = LessonListCallback(this, detail)
        ApiClient.subscribe(call, apiSubscriber)
        // Stored so the next requestDetail disposes it if it is still running.
        lessonRequest = apiSubscriber
        addRetrofitSubscriber(apiSubscriber)
    }

    /**
     * The position must point at a WorkDetail entry of moreArrayList; any other entry type makes
     * the cast throw ClassCastException, and a position outside the list throws
     * IndexOutOfBoundsException. The same holds for every open and click method below that casts
     * an entry.
     */
    internal fun openNewPart(position: Int, detailData: TTCurriculumDetailLessonData) {
        (detailData.moreArrayList[position] as TTCurriculumDetailLessonData.WorkDetail).let {
            TwoTeacherNewPartActivity.start(
                this,
                it.assignmentId,
                detailData.courseNum,
                curriculumId,
                detailData.courseId
            )
        }
    }

    /**
     * Same as openNewPart but opens TwoTeacherKQYXPartActivity with the fixed argument 6 in place
     * of nothing.
     */
    internal fun openPartWork(position: Int, detailData: TTCurriculumDetailLessonData) {
        (detailData.moreArrayList[position] as TTCurriculumDetailLessonData.WorkDetail).let {
            TwoTeacherKQYXPartActivity.start(
                this,
                it.assignmentId,
                detailData.courseNum,
                6,
                curriculumId,
                detailData.courseId
            )
        }
    }

    /**
     * The parameter detailData shadows the activity field, so the class name is read through
     * this@TTCurriculumDetailActivity. It is null when the detail has not been loaded.
     */
    internal fun openReport(position: Int, detailData: TTCurriculumDetailLessonData) {
        (detailData.moreArrayList[position] as TTCurriculumDetailLessonData.ReportDetail).let {
            TTReportWebActivity.start(
                this,
                curriculumId,
                this@TTCurriculumDetailActivity.detailData?.className,
                detailData.courseId,
                detailData.courseNum,
                it.studentReportId,
                it.reportUrl
            )
        }
    }

    /**
     * Works on the whole lesson rather than on an entry. A lesson without stageReportDetail still
     * opens the report screen, with an empty URL and an empty report id.
     */
    internal fun clickToStageReport(detailData: TTCurriculumDetailLessonData) {
        TTStageReportWebActivity.start(
            this,
            detailData.stageReportDetail?.reportUrl ?: "",
            this.detailData?.subjectName,
            detailData.stageReportDetail?.studentReportId ?: "",
            curriculumId
        )
    }

    /**
     * Status 4 opens the report web page (fixed arguments 57 and 1). Every other status opens the
     * exercise screen, WordPassActivity.
     */
    internal fun clickToDCCG(position: Int, detailData: TTCurriculumDetailLessonData) {
        (detailData.moreArrayList[position] as TTCurriculumDetailLessonData.WorkDetail).let {
            if (it.status == 4) {
                WordPhonicsReportWebActivity.start(
                    this,
                    it.assignmentId.toString(),
                    detailData.courseId,
                    detailData.courseNum,
                    57,
                    1
                )
            } else {
                WordPassActivity.start(
                    this,
                    it.assignmentId.toString(),
                    detailData.courseId,
                    detailData.courseNum
                )
            }
        }
    }

    /**
     * Mirrors clickToDCCG: status 4 opens the same report web page with the fixed arguments 59 and
     * 2, and any other status opens PhonicsActivity.
     */
    internal fun openWordPhonics(position: Int, detailData: TTCurriculumDetailLessonData) {
        (detailData.moreArrayList[position] as TTCurriculumDetailLessonData.WorkDetail).let {
            if (it.status == 4) {
                WordPhonicsReportWebActivity.start(
                    this,
                    it.assignmentId.toString(),
                    detailData.courseId,
                    detailData.courseNum,
                    59,
                    2
                )
            } else {
                PhonicsActivity.start(
                    this,
                    it.assignmentId.toString(),
                    detailData.courseId,
                    detailData.courseNum
                )
            }
        }
    }

    /**
     * For example, status 2 opens TwoTeacherZSGGTopicResultActivity. A status outside 1–4 matches
     * no branch, so the tap does nothing.
     */
    internal fun openZsggResult(position: Int, detailData: TTCurriculumDetailLessonData) {
        (detailData.moreArrayList[position] as TTCurriculumDetailLessonData.WorkDetail).let {
            // 按作业状态打开对应页面
            when (it.status) {
                // Only this branch and branch 2 receive assignmentId unconverted; branches 3 and 4
                // receive it as a string.
                1 -> {
                    TwoTeacherZSGGPartActivity.start(
                        this,
                        it.assignmentId,
                        detailData.courseNum,
                        5,
                        curriculumId,
                        detailData.courseId,
                        detailData.subjectId
                    )
                }
                2 -> {
                    TwoTeacherZSGGTopicResultActivity.start(
                        this,
                        it.assignmentId,
                        detailData.courseNum,
                        curriculumId,
                        detailData.courseId,
                        detailData.subjectId
                    )
                }
                // Statuses 3 and 4 open the same result screen with the same arguments and differ
                // only in the boolean, true here and false in branch 4.
                3 -> {
                    TtZSGGTimuAnswerResultActivity.start(
                        this,
                        it.assignmentId.toString(),
                        "0",
                        curriculumId,
                        detailData.courseId,
                        detailData.courseNum,
                        true,
                        detailData.subjectId
                    )
                }
                4 -> {
                    TtZSGGTimuAnswerResultActivity.start(
                        this,
                        it.assignmentId.toString(),
                        "0",
                        curriculumId,
                        detailData.courseId,
                        detailData.courseNum,
                        false,
                        detailData.subjectId
                    )
                }
            }
        }
    }

    /**
     * Opens the shared answer-result screen with fixed arguments, including the literal source tag
     * "shuangshi", regardless of the entry's status.
     */
    internal fun openShuangshiResult(position: Int, detailData: TTCurriculumDetailLessonData) {
        (detailData.moreArrayList[position] as TTCurriculumDetailLessonData.WorkDetail).let {
            TimuTikuAnswerResultActivity.start(
                this,
                10,
                0,
                it.assignmentId.toString(),
                null,
                curriculumId,
                "shuangshi",
                detailData.courseId
            )
        }
    }

    /**
     * Applies the subject theme first, keyed by the subject name, which may be null, and then
     * gives the adapter the current detail and lesson list. The list redraws only because
     * notifyDataSetChanged follows.
     */
    internal fun refreshViews() {
        val mRootLayout = findViewById<ConstraintLayout>(R.id.mRootLayout)
        val mTopBgIv = findViewById<ImageView>(R.id.mTopBgIv)
        val mBottomBgIv = findViewById<ImageView>(R.id.mBottomBgIv)
        SubjectResources.setSubjectTheme(
            mRootLayout, mTopBgIv, mBottomBgIv, detailData?.subjectName
        )
        adapter.setLessonData(detailData, lessonList)
        adapter.notifyDataSetChanged()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_tt_curriculum_detail
    }

    override fun getLogTag(): String {
        return "TTCurriculumDetailActivity"
    }

    /**
     * Needed because initializeViews lets the layout extend under the status bar. For example,
     * with a top inset of 0 the title bar's top padding falls back to ScreenUtil's status bar
     * height, so the title never sits under the bar.
     */
    override fun reportCutoutInsets(left: Int, top: Int, right: Int, bottom: Int) {
        super.reportCutoutInsets(left, top, right, bottom)
        findViewById<FrameLayout>(R.id.mTitleBarLayout).setPadding(
            findViewById<FrameLayout>(R.id.mTitleBarLayout).paddingLeft,
            if (top > 0) top else ScreenUtil.getStatusBarHeight(this),
            findViewById<FrameLayout>(R.id.mTitleBarLayout).paddingRight,
            findViewById<FrameLayout>(R.id.mTitleBarLayout).paddingBottom
        )
    }

    /**
     * Both earlier requests are passed to ApiClient.dispose before a new one starts, because
     * onStart and onNewIntent can each trigger a reload while an earlier one is still running.
     */
    internal fun requestDetail() {
        ApiClient.dispose(detailRequest)
        ApiClient.dispose(lessonRequest)
        val call = ApiClient.getInstance().appService.feed.getTwoTeacherClassDetail(
            classId
        )
        // The lesson request starts only after the detail has loaded (DetailCallback), so
        // refreshViews always sees the detail that belongs to this lesson list. The detail is
        // fetched by classId and the lessons by curriculumId.
        val apiSubscriber = DetailCallback(this)
        ApiClient.subscribe(call, apiSubscriber)
        detailRequest = apiSubscriber
        addRetrofitSubscriber(apiSubscriber)
    }

    /**
     * Estimates the list's scroll offset as row height × first visible position − top of the first
     * visible child. For example, rows 120 px high with position 3 first and its top at −40 give
     * 120 × 3 + 40 = 400. The result is exact only when all rows share that child's height, and it
     * is 0 while the list has no children.
     */
    fun getScrollY(): Int {
        val firstVisibleChild = findViewById<XListView>(R.id.mXListView).getChildAt(0)
        return if (firstVisibleChild != null) {
            firstVisibleChild.height * findViewById<XListView>(R.id.mXListView).getFirstVisiblePosition() - firstVisibleChild.getTop()
        } else {
            0
        }
    }

    /**
     * The Bundle parameter is not used; both ids come from the launching intent, with an empty
     * string when an extra is missing.
     */
    override fun initData(intent: Bundle?) {
        curriculumId = getIntent()?.getStringExtra("curriculumId") ?: ""
        classId = getIntent()?.getStringExtra("class_Id") ?: ""
    }

    /**
     * Only prepares the views and shows the loading state; the first request is started by
     * onStart.
     */
    override fun initializeViews() {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        adapter.setOnItemClickListener(LessonItemClickListener(this))
        findViewById<XListView>(R.id.mXListView).adapter = adapter
        findViewById<XListView>(R.id.mXListView).setOnScrollListener(ScrollListener(this))
        showLoadingState()
    }

    override fun isStatusBarTranslucent(): Boolean = true

    override fun shouldUseInsetsListener(): Boolean = true

    /**
     * Replaces both ids from the new intent, so the screen can be reused for another curriculum,
     * then shows loading and reloads.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        curriculumId = intent?.getStringExtra("curriculumId") ?: ""
        classId = intent?.getStringExtra("class_Id") ?: ""
        showLoadingState()
        requestDetail()
    }

    /**
     * Runs every time the screen becomes visible again, so the lesson data is reloaded after the
     * user comes back from any screen opened here.
     */
    override fun onStart() {
        super.onStart()
        requestDetail()
    }

    override fun setViewListeners() {
        findViewById<FrameLayout>(R.id.mTitleBackClickLayout).setOnClickListener(backClickListener)
    }

    /**
     * The only state that shows the list and the background images, and it makes the title bar
     * transparent over them. The root background is not reset here.
     */
    internal fun showContentState() {
        findViewById<FrameLayout>(R.id.mTitleBarLayout).setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.transparent
            )
        )
        findViewById<ImageView>(R.id.mTopBgIv).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.mBottomBgIv).visibility = View.VISIBLE
        findViewById<XListView>(R.id.mXListView).visibility = View.VISIBLE
        findViewById<GifTipsView>(R.id.mGifTipsView).hide()
        findViewById<CommonTipsView>(R.id.mCommonTipsView).visibility = View.GONE
        findViewById<CommonTipsView>(R.id.mLessonEmptyView).visibility = View.GONE
    }

    /**
     * Hides every other state's views, including both tips views, so it can follow any state.
     */
    internal fun showLoadingState() {
        findViewById<ConstraintLayout>(R.id.mRootLayout).setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.loading_bg
            )
        )
        findViewById<FrameLayout>(R.id.mTitleBarLayout).setBackgroundResource(R.drawable.loading_title_bg)
        findViewById<CommonTipsView>(R.id.mCommonTipsView).visibility = View.GONE
        findViewById<CommonTipsView>(R.id.mLessonEmptyView).visibility = View.GONE
        findViewById<ImageView>(R.id.mTopBgIv).visibility = View.GONE
        findViewById<ImageView>(R.id.mBottomBgIv).visibility = View.GONE
        findViewById<XListView>(R.id.mXListView).visibility = View.GONE
        findViewById<GifTipsView>(R.id.mGifTipsView).showGif(
            R.drawable.loading_view,
            resources.getString(R.string.t_loading_text)
        )
    }

    /**
     * Private and reached only through checkLessonsEmpty. It is the only state that wires up the
     * retry button, which gets a new RetryClickListener each time.
     */
    private fun showErrorState() {
        findViewById<ConstraintLayout>(R.id.mRootLayout).setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.loading_bg
            )
        )
        findViewById<FrameLayout>(R.id.mTitleBarLayout).setBackgroundResource(R.drawable.loading_title_bg)
        findViewById<ImageView>(R.id.mTopBgIv).visibility = View.GONE
        findViewById<ImageView>(R.id.mBottomBgIv).visibility = View.GONE
        findViewById<XListView>(R.id.mXListView).visibility = View.GONE
        findViewById<CommonTipsView>(R.id.mLessonEmptyView).visibility = View.GONE
        findViewById<GifTipsView>(R.id.mGifTipsView).hide()
        findViewById<CommonTipsView>(R.id.mCommonTipsView).visibility = View.VISIBLE
        findViewById<CommonTipsView>(R.id.mCommonTipsView).setTips(
            R.drawable.error_view, resources.getString(R.string.request_error_text), resources.getString(
                R.string.refresh_text))
        findViewById<CommonTipsView>(R.id.mCommonTipsView).buttonTextView.setOnClickListener(RetryClickListener(this))
    }

    /**
     * Shows the lesson-empty view. Because that view is visible, a later checkLessonsEmpty keeps
     * this page and only shows a toast instead of switching to the error page.
     */
    internal fun showLessonEmptyState() {
        findViewById<ConstraintLayout>(R.id.mRootLayout).setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.loading_bg
            )
        )
        findViewById<FrameLayout>(R.id.mTitleBarLayout).setBackgroundResource(R.drawable.loading_title_bg)
        findViewById<CommonTipsView>(R.id.mCommonTipsView).visibility = View.GONE
        findViewById<ImageView>(R.id.mTopBgIv).visibility = View.GONE
        findViewById<ImageView>(R.id.mBottomBgIv).visibility = View.GONE
        findViewById<XListView>(R.id.mXListView).visibility = View.GONE
        findViewById<GifTipsView>(R.id.mGifTipsView).hide()
        findViewById<CommonTipsView>(R.id.mLessonEmptyView).visibility = View.VISIBLE
        // Passes null as the button text, so unlike the error page this state offers no retry
        // button text.
        findViewById<CommonTipsView>(R.id.mLessonEmptyView).setTips(
            R.drawable.lesson_empty_icon, getString(R.string.empty_curriculum), null
        )
    }
}
