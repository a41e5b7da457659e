/*
 * Shows one curriculum's header and its lessons in a list, loading both from the network each time
 * the screen starts. A detail request runs first; its subscriber calls getLessonData, and the
 * lesson subscriber then stores detailData and lessonList and calls back into the show and update
 * methods here. Loading, network error, empty lessons and the list are switched by toggling four
 * views. Taps on a lesson's extra items arrive in handleMoreRvItemClick, which opens a screen
 * chosen by item kind, work type and status.
 */
package com.syvatro.live.control.curriculum.ten.detail

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.growingio.android.sdk.utils.CollectionsUtil
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.network.ApiClient
import com.synolor.common.network.bean.reponse.curriculum.ten.TenCurriculumDetailData
import com.synolor.common.network.bean.response.curriculum.ten.TenCurriculumDetailLessonData
import com.synolor.common.util.ToastUtils
import com.synolor.common.wxShare.WeChatShare
import com.syvatro.live.R
import com.syvatro.live.animation2.SubjectResources
import com.syvatro.live.control.curriculum.detail.ten.ktt.TenKttCommitActivity
import com.syvatro.live.control.curriculum.detail.ten.part.TenKQYXPartActivity
import com.syvatro.live.control.curriculum.detail.ten.part.TenZSGGPartActivity
import com.syvatro.live.control.curriculum.ten.english.common.answerresult.TenAnswerResultActivity
import com.syvatro.live.control.curriculum.ten.english.phonics.TenPhonicsActivity
import com.syvatro.live.control.curriculum.ten.english.word.TenWordActivity
import com.syvatro.live.control.timu.single.pager.TimuSinglePagerActivity
import com.syvatro.live.control.timu.tiku.result.TimuTikuAnswerResultActivity
import com.syvatro.live.control.webreport.TenReportWebActivity
import kotlinx.android.synthetic.main.activity_ten_curriculum_detail.*
import kotlinx.android.synthetic.main.activity_ten_curriculum_detail_header.view.*

@Route(path = "/app/tenCurriculumDetail")
class TenCurriculumDetailActivity : CommonActivity() {

    // Listener for the title bar's back image; it only reacts to that view.
    private val backClickListener = BackClickListener(this)
    // Inflated in initializeViews and added as the list header; the views bindHeaderData fills are
    // looked up through mXListView, so they live in this header.
    internal var mHeaderView: View? = null

    private val adapter = TenCurriculumDetailLessonAdapter(this)
    // Both requests are kept so loadCurriculumDetail can dispose them before starting over.
    private var detailSubscriber: DetailSubscriber? = null
    private var lessonSubscriber: LessonListSubscriber? = null
    // Replaced as a whole by LessonListSubscriber, which also reads the old value to carry over
    // expanded lessons; showLoadFailure treats an empty list as nothing loaded yet.
    var lessonList: ArrayList<TenCurriculumDetailLessonData> = ArrayList()
    // Set only once the lesson request succeeds, so the header is bound only together with a
    // loaded lesson list.
    var detailData: TenCurriculumDetailData? = null
    // Empty string when no id was passed; both requests still send it.
    internal var mCurriculumId = ""

    private var wxApi: IWXAPI? = null

    companion object {
        const val TAG = "TenCurriculumDetailActivity"

        /**
         * The extra key must match the one read in initData.
         */
        @JvmStatic
        fun start(context: Context, curriculumId: String) {
            context.startActivity(Intent(context, TenCurriculumDetailActivity::class.java).apply {
                putExtra("curriculumId", curriculumId)
            })
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_ten_curriculum_detail

    override fun getLogTag(): String = TAG

    override fun initData(bundle: Bundle?) {
        val curriculumId = intent.getStringExtra("curriculumId")
        mCurriculumId = if (curriculumId.isNullOrEmpty()) "" else curriculumId
    }

    // The loading state is shown once here; later reloads from onStart keep whatever is on screen
    // until the response arrives.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showLoading()
    }

    // Reloads every time the activity starts, so returning from a task or report screen fetches
    // the curriculum and lessons again.
    override fun onStart() {
        super.onStart()
        loadCurriculumDetail()
    }

    override fun initializeViews() {
        wxApi = WeChatShare.api
        mTitleView.titleTextView.typeface = Typeface.DEFAULT_BOLD
        mHeaderView = layoutInflater.inflate(R.layout.activity_ten_curriculum_detail_header, mXListView, false)
        mXListView.addHeaderView(mHeaderView)
    }

    // Pull refresh and load more are off, so reloads come only from onStart and the error view's
    // reload button.
    override fun setViewListeners() {
        adapter.setOnItemClickListener(MoreListClickListener(this))
        mXListView.apply {
            setPullRefreshEnable(false)
            setPullLoadEnable(false, false)
            setAdapter(this@TenCurriculumDetailActivity.adapter)
            setOnScrollListener(TenCurriculumDetailScrollListener(this@TenCurriculumDetailActivity))
        }
        mTitleView.leftImageView.setOnClickListener(backClickListener)
    }

    // Animations and nested item lists are released before the base class tears the activity down.
    override fun onDestroy() {
        adapter.cancelAllAnimations()
        clearMoreRecyclerViews()
        super.onDestroy()
    }

    // Only the list rows currently attached are visited; each row whose tag is a WorkViewHolder
    // has its inner moreRecyclerView detached from its adapter, emptied of views and stripped of
    // adapter and layout manager.
    private fun clearMoreRecyclerViews() {
        if (mXListView.childCount > 0) {
            for (i in 0 until mXListView.childCount) {
                val view = mXListView.getChildAt(i)
                val holder = view?.tag
                if (holder is TenCurriculumDetailLessonAdapter.WorkViewHolder) {
                    holder.itemView.findViewById<RecyclerView>(R.id.moreRecyclerView)
                        .adapter?.onDetachedFromRecyclerView(holder.itemView.findViewById(R.id.moreRecyclerView))
                    holder.itemView.findViewById<RecyclerView>(R.id.moreRecyclerView).removeAllViews()
                    holder.itemView.findViewById<RecyclerView>(R.id.moreRecyclerView).adapter = null
                    holder.itemView.findViewById<RecyclerView>(R.id.moreRecyclerView).layoutManager = null
                }
            }
        }
    }

    // Disposes both earlier requests before starting the detail request; its success leads to
    // getLessonData, giving a fixed detail-then-lessons order.
    internal fun loadCurriculumDetail() {
        ApiClient.dispose(detailSubscriber)
        ApiClient.dispose(lessonSubscriber)
        val observable = ApiClient.getInstance().appService.tutor.getClassDetail(mCurriculumId)
        detailSubscriber = DetailSubscriber(this)
        ApiClient.subscribe(observable, detailSubscriber)
        addRetrofitSubscriber(detailSubscriber)
    }

    // The detail result rides along in the subscriber rather than being stored here, so header and
    // list are published together when the lessons arrive.
    fun getLessonData(data: TenCurriculumDetailData) {
        val observable = ApiClient.getInstance().appService.tutor.getCourseLessons(mCurriculumId)
        lessonSubscriber = LessonListSubscriber(this, data)
        ApiClient.subscribe(observable, lessonSubscriber)
        addRetrofitSubscriber(lessonSubscriber)
    }

    // A full-screen error replaces the content only when nothing has been shown yet: no lessons
    // and no visible empty view. Otherwise a toast leaves the loaded content in place, e.g. a
    // reload from onStart that fails after lessons were listed only shows the toast.
    fun showLoadFailure() {
        if (!isFinishing && !isDestroyed) {
            if (CollectionsUtil.isEmpty(lessonList)
                && mLessonEmptyView.visibility != View.VISIBLE
            ) {
                showNetworkError()
            } else {
                ToastUtils.showToastResId(this, R.string.base_network_error, null, 0, 1)
            }
        }
    }

    // The reload button gets a new ReloadClickListener each time this page is shown.
    private fun showNetworkError() {
        mGifTipsView.hide()
        mXListView.visibility = View.GONE
        mLessonEmptyView.visibility = View.GONE
        mCommonTipsView.visibility = View.VISIBLE
        mCommonTipsView.setTips(
            R.drawable.ic_base_network_error,
            getString(R.string.base_network_connection_fail),
            getString(R.string.base_reload)
        )
        mCommonTipsView.buttonTextView.setOnClickListener(ReloadClickListener(this))
    }

    // The list stays visible alongside the empty view so its header with the curriculum details
    // still shows.
    fun showEmptyLessons() {
        mGifTipsView.hide()
        mCommonTipsView.visibility = View.GONE
        mXListView.visibility = View.VISIBLE
        mLessonEmptyView.visibility = View.VISIBLE
        mLessonEmptyView.setTips(R.drawable.bg_data_empty, getString(R.string.base_no_lesson_today), null)
    }

    // Hides list, error and empty views and shows the animated loading tip; called from onCreate.
    fun showLoading() {
        mXListView.visibility = View.GONE
        mCommonTipsView.visibility = View.GONE
        mLessonEmptyView.visibility = View.GONE
        mGifTipsView.showGif(R.drawable.anim_base_loading, getString(R.string.base_loading))
    }

    fun showLessonList() {
        mGifTipsView.hide()
        mCommonTipsView.visibility = View.GONE
        mLessonEmptyView.visibility = View.GONE
        mXListView.visibility = View.VISIBLE
    }

    // Hands the adapter the current list reference and redraws every row.
    fun updateLessonList() {
        adapter.setLessonListData(lessonList)
        adapter.notifyDataSetChanged()
    }

    // Does nothing while detailData is null. Missing teacher or study manager names, and a missing
    // date, fall back to placeholder strings; the total line is formatted from finishedCourse and
    // totalCourse in that order.
    fun bindHeaderData() {
        detailData?.let {
            SubjectResources.setSubjectGradient(
                mXListView.mTitleLayout,
                mXListView.mTitleSubjectIcon,
                it.subjectName
            )
            mXListView.mCurriculumTitleTv.text = it.className
            mXListView.mCurriculumTeacherTv.text = getString(
                R.string.base_ten_curriculum_detail_teachers_format,
                if (it.subjectTeacher.isNullOrEmpty()) getString(R.string.base_ten_curriculum_detail_no_info)
                else it.subjectTeacher,
                if (it.studyManagerName.isNullOrEmpty()) getString(R.string.base_ten_curriculum_detail_no_info)
                else it.studyManagerName
            )

            mXListView.mCurriculumTimeTv.text = if (it.date.isNullOrEmpty()) getString(R.string.base_no_lesson_time)
            else it.date

            mXListView.mTotalTv.text = getString(
                R.string.base_ten_curriculum_detail_total_lesson_format,
                it.finishedCourse,
                it.totalCourse
            )
        }
    }

    // The position indexes moreArrayList, which LessonListSubscriber fills with work items first
    // and the report last. Work items dispatch on workType: types 3, 18, 19 and 24 open a task
    // screen unless status is 2, which opens a result screen instead; types 5 and 6 ignore status;
    // any other type does nothing. An empty list makes the tap a no-op.
    fun handleMoreRvItemClick(positionFromMoreArray: Int, data: TenCurriculumDetailLessonData) {
        if (!CollectionsUtil.isEmpty(data.moreArrayList)) {
            val itemData = data.moreArrayList[positionFromMoreArray]
            when (itemData) {
                is TenCurriculumDetailLessonData.WorkDetail -> {
                    when (itemData.workType) {
                        3 -> {
                            if (itemData.status != 2) {
                                TenKttCommitActivity.start(
                                    this,
                                    itemData.assignmentId.toString(),
                                    mCurriculumId,
                                    data.courseId
                                )
                            } else {
                                TimuTikuAnswerResultActivity.start(
                                    this,
                                    3,
                                    0,
                                    itemData.assignmentId.toString(),
                                    null,
                                    mCurriculumId,
                                    "shiRenKeTang",
                                    data.courseId
                                )
                            }
                        }
                        // Status is not checked for this type; the part screen receives the work
                        // type itself.
                        6 -> {
                            TenKQYXPartActivity.start(
                                this,
                                itemData.assignmentId,
                                data.courseNum,
                                itemData.workType,
                                mCurriculumId,
                                "shiRenKeTang",
                                data.courseId,
                                1
                            )
                        }
                        5 -> {
                            TenZSGGPartActivity.start(
                                this,
                                itemData.assignmentId,
                                data.courseNum,
                                itemData.workType,
                                mCurriculumId,
                                data.courseId
                            )
                        }
                        19 -> {
                            openTimuWork(itemData, data)
                        }
                        18 -> {
                            openPhonics(itemData, data)
                        }
                        24 -> {
                            openWord(itemData, data)
                        }
                    }
                }
                is TenCurriculumDetailLessonData.ReportDetail -> {
                    // className is null here if detailData is unset.
                    TenReportWebActivity.start(
                        this,
                        mCurriculumId,
                        detailData?.className,
                        data.courseId,
                        data.courseNum,
                        itemData.studentReportId,
                        itemData.reportUrl
                    )
                }
            }
        }
    }

    // Word tasks: status 2 opens the shared result screen with 0 as its last argument, while
    // openPhonics passes 1 and openTimuWork passes 2.
    private fun openWord(itemData: TenCurriculumDetailLessonData.WorkDetail, data: TenCurriculumDetailLessonData) {
        if (itemData.status != 2) {
            TenWordActivity.start(
                this,
                itemData.assignmentId.toString(),
                data.courseId
            )
        } else {
            TenAnswerResultActivity.start(
                this,
                itemData.assignmentId.toString(),
                data.courseId,
                0
            )
        }
    }

    // Other statuses open the single-pager screen with the assignment id passed as is, not
    // converted to a string as in the other openers.
    private fun openTimuWork(itemData: TenCurriculumDetailLessonData.WorkDetail, data: TenCurriculumDetailLessonData) {
        if (itemData.status != 2) {
            TimuSinglePagerActivity.start(
                this,
                4,
                itemData.assignmentId,
                data.courseId,
                true,
                0
            )
        } else {
            TenAnswerResultActivity.start(
                this,
                itemData.assignmentId.toString(),
                data.courseId,
                2
            )
        }
    }

    // Same status split as openWord, with TenPhonicsActivity as the task screen and result value
    // 1.
    private fun openPhonics(itemData: TenCurriculumDetailLessonData.WorkDetail, data: TenCurriculumDetailLessonData) {
        if (itemData.status != 2) {
            TenPhonicsActivity.start(
                this,
                itemData.assignmentId.toString(),
                data.courseId
            )
        } else {
            TenAnswerResultActivity.start(
                this,
                itemData.assignmentId.toString(),
                data.courseId,
                1
            )
        }
    }

}
