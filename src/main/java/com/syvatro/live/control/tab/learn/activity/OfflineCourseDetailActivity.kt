/*
 * Shows one offline class's course materials. The class arrives through the intent and fills the
 * list header, and a materials request fills the list under two tabs. onCreate shows a loading
 * state and fires the materials and domain requests. A non-empty materials reply is kept in
 * materialList, grouped for tab 0 by buildResourceList and handed to the adapter, while an empty
 * reply or a failure goes through showError. The tab views regroup the same materialList,
 * scrolling fades in a title bar over the header, and the four show*View methods each set the
 * title bar, list and tips views together to switch between loading, content, empty and error
 * states.
 */
package com.syvatro.live.control.tab.learn.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AbsListView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.network.bean.request.gf.OfflineCourseMaterialsReq
import com.synolor.common.network.bean.response.curriculum.ten.TenCurriculumDetailBO
import com.synolor.common.network.bean.response.curriculum.ten.TenCurriculumDetailLessonData
import com.synolor.common.network.bean.response.gf.DomainResp
import com.synolor.common.network.bean.response.gf.OfflineCourseMaterialsResp
import com.synolor.common.network.bean.response.gf.OfflineCourseResp
import com.synolor.common.network.bean.response.gf.RecourseInfo
import com.synolor.common.network.retrofit.BaseGfSubscriber
import com.synolor.common.network.retrofit.KRetrofitGf
import com.synolor.common.network.retrofit.gf.ErrorObserver
import com.synolor.common.network.retrofit.gf.RxHttpReponseCompat
import com.synolor.common.sharedPreferences.commonh5.CommonH5Preferences
import com.synolor.common.sharedPreferences.login.LoginPreferences
import com.synolor.common.statistics.GrowingIOSource
import com.synolor.common.util.KLog
import com.synolor.common.util.XToast
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.common.widget.pulltorefresh.XListView
import com.synolor.common.widget.tipslayout.CommonTipsView
import com.synolor.common.widget.tipslayout.GifTipsView
import com.synolor.common.widget.titlebar.LImageRTextFullScreenTitle
import com.synolor.framework.BaseApplication
import com.synolor.framework.util.DisplayUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.curriculum.ten.detail.TenCurriculumAction
import com.syvatro.live.control.tab.learn.adapter.OfflineCourseDetailAdapter
import com.syvatro.live.control.tab.learn.adapter.OfflineCourseDetailMoreAdapter
import com.syvatro.live.control.tab.learn.widget.TabLearnCurriculumFlagView2

class OfflineCourseDetailActivity : CommonActivity() {
    lateinit var mAdapter: OfflineCourseDetailAdapter
    /**
     * Read from the intent in initData. It is the source of the header text, the status badge and
     * the contractProductId sent with the materials request.
     */
    var classData: OfflineCourseResp? = null
    lateinit var mHeaderView: View
    var courseId: String? = null
    /**
     * Set by LoadDetailSubscriber on a detail reply. Item clicks in setViewListeners need it to be
     * non-null.
     */
    var curriculumDetail: TenCurriculumDetailBO? = null
    var courseTitle: String = ""

    //课程资料列表，用于存储从网络上获取的资料
    val materialList = mutableListOf<OfflineCourseMaterialsResp>()
    val cachedMaterialList = mutableListOf<OfflineCourseMaterialsResp>()
    /**
     * Closes the screen only when the click came from the title bar's left image. Any other view
     * reaching this listener does nothing.
     */
    val titleClickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View?) {
            if (v == findViewById<LImageRTextFullScreenTitle>(R.id.mActivityTitleView).leftImageView) {
                finish()
            }
        }
    }

    /**
     * Marks the first tab in the header flag view and regroups the passed activity's materialList
     * for tab 0.
     */
    fun onOngoingTabClick(activity: OfflineCourseDetailActivity, v: View?) {
        activity.findViewById<XListView>(R.id.mXListView).findViewById<TabLearnCurriculumFlagView2>(R.id.mTabLearnCurriculumFlagView).updateTab(false)
        activity.buildResourceList(0, activity.materialList)
    }

    /**
     * Marks the second tab and regroups the same materialList for tab 1, overwriting the tab 0
     * grouping on every entry.
     */
    fun onEndedTabClick(activity: OfflineCourseDetailActivity, v: View?) {
        activity.findViewById<XListView>(R.id.mXListView).findViewById<TabLearnCurriculumFlagView2>(R.id.mTabLearnCurriculumFlagView).updateTab(true)
        activity.buildResourceList(1, activity.materialList)
    }
    /**
     * 课程列表分级
     */
    fun buildCourseList(curriculumDetail: TenCurriculumDetailBO): ArrayList<TenCurriculumDetailLessonData> {
        if (curriculumDetail.courseList == null) {
            return ArrayList<TenCurriculumDetailLessonData>()
        }
        for (data in curriculumDetail.courseList!!) {
            data.moreArrayList.clear()
            data.workDetailList?.let {
                data.moreArrayList.addAll(it)
            }
            if (data.reportDetail != null) {
                data.moreArrayList.add(1)
            }
            if (data.classReportDetail != null) {
                data.moreArrayList.add(2)
            }
            // teachModel 2 always gets a 3, and teachModel 3 gets a 4 only with a non-empty
            // videoId; other models get nothing extra. The marker goes right after a leading work
            // detail of workType 6, otherwise at the front. Example: [work(type 6), work(type 1),
            // 1] with teachModel 2 becomes [work(type 6), 3, work(type 1), 1], while [work(type
            // 1), 2] becomes [3, work(type 1), 2].
            when (data.teachModel) {
                2 -> if (data.moreArrayList.size > 0 && data.moreArrayList[0] is TenCurriculumDetailLessonData.WorkDetail) {
                    if ((data.moreArrayList[0] as TenCurriculumDetailLessonData.WorkDetail).workType == 6) {
                        data.moreArrayList.add(1, 3)
                    } else {
                        data.moreArrayList.add(0, 3)
                    }
                } else {
                    data.moreArrayList.add(0, 3)
                }
                3 -> if (!data.videoId.isNullOrEmpty()) {
                    if (data.moreArrayList.size > 0 && data.moreArrayList[0] is TenCurriculumDetailLessonData.WorkDetail) {
                        if ((data.moreArrayList[0] as TenCurriculumDetailLessonData.WorkDetail).workType == 6) {
                            data.moreArrayList.add(1, 4)
                        } else {
                            data.moreArrayList.add(0, 4)
                        }
                    } else {
                        data.moreArrayList.add(0, 4)
                    }
                }
                else -> {
                }
            }
        }
        return curriculumDetail.courseList!!
    }

    /**
     * Regroups every material entry for the chosen tab: tabIndex 0 is the text-book tab and any
     * other value is the mini-class tab. Each entry gets a fresh list of RecourseInfo groups, one
     * per event type with at least one matching resource, in a fixed order. The groups are stored
     * on the entry, and the whole list is handed to the adapter and redrawn. Entries are changed
     * in place, so switching tabs replaces the earlier grouping.
     */
    fun buildResourceList(tabIndex: Int, dataList: MutableList<OfflineCourseMaterialsResp>) {
        for (resp in dataList){
            val recourseList = mutableListOf<RecourseInfo>()
            // Tab 0 order is REPLAYS from the mini-class resources, then NOTES, EXTRA_V2, WORDS
            // and SENTENCE_READ from the text-book resources. Example: text-book resources typed
            // NOTES, WORDS, NOTES give two groups, NOTES with two items and then WORDS with one.
            if (tabIndex == 0) {
                resp.tabType = "tab_text_book"
                if (resp.miniClassCourseResourceList != null && !resp.miniClassCourseResourceList.isEmpty()) {
                    var miniClassCourseResourceList = resp.miniClassCourseResourceList
                        .filter {
                            it.eventType == "REPLAYS"
                        }
                    var recourseInfo = RecourseInfo()
                    recourseInfo.type = "REPLAYS"
                    // An empty REPLAYS match is not added. As with every other type here, a group
                    // is only added when it has items.
                    if (miniClassCourseResourceList.isEmpty()) {
                        recourseInfo.moreList = null;
                    } else {
                        recourseInfo.moreList = miniClassCourseResourceList
                        recourseList.add(recourseInfo)
                    }
                }


                if (resp.textbookContentResourceList != null && !resp.textbookContentResourceList.isEmpty()) {
                    //笔记
                    var textbookContentResourceList = resp.textbookContentResourceList
                        .filter {
                            it.eventType == "NOTES"
                        }
                    if (textbookContentResourceList.isNotEmpty()) {
                        var recourseInfo = RecourseInfo()
                        recourseInfo.type = "NOTES"
                        recourseInfo.moreList = textbookContentResourceList
                        recourseList.add(recourseInfo)
                    }

                    var extraResourceList = resp.textbookContentResourceList
                        .filter {
                            it.eventType == "EXTRA_V2"
                        }
                    if (extraResourceList.isNotEmpty()){
                        var recourseInfo = RecourseInfo()
                        recourseInfo.type = "EXTRA_V2"
                        recourseInfo.moreList = extraResourceList
                        recourseList.add(recourseInfo)
                    }

                    var textbookContentResourceList3 = resp.textbookContentResourceList
                        .filter {
                            it.eventType == "WORDS"
                        }
                    if (textbookContentResourceList3.isNotEmpty()) {
                        var recourseInfo = RecourseInfo()
                        recourseInfo.type = "WORDS"
                        recourseInfo.moreList = textbookContentResourceList3
                        recourseList.add(recourseInfo)
                    }

                    var textbookContentResourceList4 = resp.textbookContentResourceList
                        .filter {
                            it.eventType == "SENTENCE_READ"
                        }
                    if (textbookContentResourceList4.isNotEmpty()) {
                        var recourseInfo = RecourseInfo()
                        recourseInfo.type = "SENTENCE_READ"
                        recourseInfo.moreList = textbookContentResourceList4
                        recourseList.add(recourseInfo)
                    }
                }
            } else {
                // Other tabs take only NOTES and then EXTRA_V2, both from the mini-class
                // resources; text-book resources are ignored on this tab.
                resp.tabType = "tab_min_class"
                if (resp.miniClassCourseResourceList != null && !resp.miniClassCourseResourceList.isEmpty()) {
                    //笔记

                    var list = resp.miniClassCourseResourceList
                        .filter {
                            it.eventType == "NOTES"
                        }
                    if (list.isNotEmpty()) {
                        var recourseInfo = RecourseInfo()
                        recourseInfo.type = "NOTES"
                        recourseInfo.moreList = list
                        recourseList.add(recourseInfo)
                    }

                    var extraResourceList = resp.miniClassCourseResourceList
                        .filter {
                            it.eventType == "EXTRA_V2"
                        }
                    if (extraResourceList.isNotEmpty()) {
                        var recourseInfo = RecourseInfo()
                        recourseInfo.type = "EXTRA_V2"
                        recourseInfo.moreList = extraResourceList
                        recourseList.add(recourseInfo)
                    }
                }
            }
            resp.setWorkDetailList(recourseList)
            // The expanded area is one item height per group, for example three groups times the
            // item dimension. An entry with no groups gets zero height.
            resp.moreRecyclerViewHeight = resources.getDimensionPixelSize(R.dimen.ten_curriculum_detail_lv_item_more_rv_item_height) * resp.getWorkDetailList().size
            // While the adapter reports zero items, as on a first build, every entry starts
            // collapsed. Later rebuilds keep each entry's current isShowMore.
            if (mAdapter.count == 0) {
                resp.isShowMore = false
            }
        }
        Log.e("offline", "getLessonList23: " + dataList.size)
        // The cast needs dataList to be an ArrayList at runtime. materialList, created by
        // mutableListOf, is one.
        mAdapter.mLessonListData = dataList as ArrayList<OfflineCourseMaterialsResp>
        mAdapter.notifyDataSetChanged()
    }



    /**
     * Fades in the title bar background as the header scrolls away. Skipped once the activity is
     * no longer alive, and while no materials are loaded.
     */
    fun updateTitleOnScroll() {
        if (!isAlive) {
            return
        }
        if (materialList.isNotEmpty()){
            // Once the first visible row lies past the header rows, the header is off screen. The
            // background is then fully opaque and the class name becomes the title.
            if (findViewById<XListView>(R.id.mXListView).firstVisiblePosition > findViewById<XListView>(R.id.mXListView).headerViewsCount) {
                findViewById<LImageRTextFullScreenTitle>(R.id.mActivityTitleViewBackground).setAlpha(1f)
                findViewById<LImageRTextFullScreenTitle>(R.id.mActivityTitleView).setTitle(classData?.miniClassName)
            } else {
                // value is how far the header's top has moved above the list top. Fading starts
                // past a tenth of the header height and ends at 15 percent. Example: with header
                // height 1000 and top -125, value is 125 and alpha is (125 - 100) / (150 - 100) =
                // 0.5. A top of -200 gives 2.0, which is capped at 1. Up to the threshold the
                // background stays clear and the fixed title text is shown.
                val value = -mHeaderView.top
                val minValue = mHeaderView.height / 10
                val maxValue = (mHeaderView.height * 0.15)
                if (value > minValue) {
                    val s = Math.min(1.0, (value - mHeaderView.height / 10.0) / (maxValue - mHeaderView.height / 10.0))
                    findViewById<LImageRTextFullScreenTitle>(R.id.mActivityTitleViewBackground).setAlpha(s.toFloat())
                    findViewById<LImageRTextFullScreenTitle>(R.id.mActivityTitleView).setTitle(classData?.miniClassName)
                } else {
                    findViewById<LImageRTextFullScreenTitle>(R.id.mActivityTitleViewBackground).setAlpha(0f)
                    findViewById<LImageRTextFullScreenTitle>(R.id.mActivityTitleView).setTitle("课程资料")
                }
            }
        }

    }

    /**
     * Requests the class's materials with the stored H5 token and the class's contractProductId,
     * limiting each resource list to the listed event types. materialList is cleared first, so
     * until the reply arrives showError treats the screen as having no data.
     */
    fun loadMaterials() {
        materialList.clear()
        val materialsReq = OfflineCourseMaterialsReq()
        materialsReq.appToken = CommonH5Preferences.getH5Token()
        materialsReq.contractProductId = classData?.contractProductId
        val listOf = mutableListOf("NOTES", "EXTRA", "WORDS", "SENTENCE_READ")
        val listOfEvent = mutableListOf("NOTES", "REPLAYS", "EXTRA")
        materialsReq.textbookContentResourceEventTypeList = listOf
        materialsReq.miniClassCourseResourceEventTypeList = listOfEvent

        KRetrofitGf.getInstance().gfXiaoHttpsService.offlineCourseApi.getOfflineCourseMaterialsList(materialsReq)
            .compose(RxHttpReponseCompat.applySchedulersT<List<OfflineCourseMaterialsResp>>())
            .subscribe(object : ErrorObserver<List<OfflineCourseMaterialsResp>?>(false) {

                override fun onSuccess(t: List<OfflineCourseMaterialsResp>?) {
                    Log.e("offline", "loadDetail2 onSuccess: " + t?.size)

                    // A null or empty list shows the fixed error message with its retry button
                    // hidden. Because materialList was cleared above, showError picks the full
                    // error view.
                    if (t==null || t.isEmpty()){
                        KLog.e(TAG, "detail response null", false)
                        showError("暂无排课")
                        findViewById<CommonTipsView>(R.id.mCommonTipsView).buttonTextView.visibility = View.INVISIBLE
                    }else{
                        // The results are kept, the list is shown and grouped for tab 0, and the
                        // header is filled from classData.
                        materialList.addAll(t)
                        showContentView()
                        buildResourceList(0,materialList)
                        bindCourseInfo()
                        bindCourseInfo()
                    }
                }
                // materialList was cleared when this load began, so this normally shows the full
                // error view with its retry button.
                override fun onFailed(errCode: Int, errTipsMsg: String) {
                    Log.e("offline", "loadDetail2 onFailed: " + errTipsMsg)
                    showError(errTipsMsg)
                }
            })
    }

    /**
     * Fetches the service domain and saves its url in LoginPreferences when both the reply and the
     * url are non-null. A failure is ignored and does not change what the screen shows.
     */
    fun loadDomain() {
        LoginPreferences.getGfDomain(BaseApplication.getContext())
        KRetrofitGf.subscriber(
            KRetrofitGf.getInstance().gfXiaoHttpsService.useApi.domain,
            object : BaseGfSubscriber<DomainResp>() {
                override fun onNewSuccess(data: DomainResp?) {
                    if (data != null && data.url != null)
                        LoginPreferences.setGfDomain(BaseApplication.getContext(), data.url)
                }
                override fun onNewFailed(errCode: Int, msg: String, data: DomainResp?, hasShowToast: Boolean) {
                }
            }
        )
    }



    /**
     * With no materials loaded, this replaces the screen with showErrorView and its retry button;
     * otherwise a toast leaves the current content in place. Does nothing once the activity is no
     * longer alive, so replies that arrive after close touch no views.
     */
    fun showError(errTipsMsg: String) {
        if (!isAlive) {
            return
        }
        if (materialList.isNullOrEmpty()){
            showErrorView(errTipsMsg)
        }else{
            XToast.show(this, errTipsMsg, null, 1, 1)
        }
    }

    fun onLessonListReady(lessonList: ArrayList<TenCurriculumDetailLessonData>) {}

    /**
     * Keeps the list and its header visible but swaps the header's progress area for an
     * empty-lesson tips view. The title bar is transparent, with a dark back arrow and dark title
     * text. LoadDetailSubscriber reaches this when the detail has no lessons.
     */
    fun showEmptyView() {
        findViewById<LImageRTextFullScreenTitle>(R.id.mActivityTitleViewBackground).setAlpha(0f)
        findViewById<LImageRTextFullScreenTitle>(R.id.mActivityTitleView).setBackgroundColor(Color.TRANSPARENT)
        findViewById<LImageRTextFullScreenTitle>(R.id.mActivityTitleView).leftImageView.setImageResource(R.drawable.common_sel_back_arrow)
        findViewById<LImageRTextFullScreenTitle>(R.id.mActivityTitleView).titleTextView.text = getString(R.string.curriculum_detail)
        findViewById<LImageRTextFullScreenTitle>(R.id.mActivityTitleView).titleTextView.setTextColor(Color.parseColor("#33364B"))
        findViewById<XListView>(R.id.mXListView).visibility = View.VISIBLE
        findViewById<CommonTipsView>(R.id.mCommonTipsView).visibility = View.GONE
        findViewById<GifTipsView>(R.id.mGifTipsView).hide()
        findViewById<XListView>(R.id.mXListView).findViewById<RelativeLayout>(R.id.mProgressLayout).gone()
        findViewById<XListView>(R.id.mXListView).findViewById<CommonTipsView>(R.id.mLessonEmptyView).visible()
        findViewById<XListView>(R.id.mXListView).findViewById<CommonTipsView>(R.id.mLessonEmptyView).setData(
            R.drawable.tips_not_search,
            getString(R.string.empty_lesson),
            null
        )
    }

    /**
     * Fills the header rows from classData and does nothing while it is null. The teacher row
     * falls back to a fixed label when the name is empty, and progress reads attended over total,
     * for example 3/10.
     */
    fun bindCourseInfo() {
        if (classData!=null){
            findViewById<XListView>(R.id.mXListView).findViewById<TextView>(R.id.mCurriculumNameTv).text = classData?.miniClassName
            findViewById<XListView>(R.id.mXListView).findViewById<TextView>(R.id.mTeacherNameTv).text = if (classData?.teacherName.isNullOrEmpty()) "老师：未选择" else "老师：${classData?.teacherName}"
            findViewById<XListView>(R.id.mXListView).findViewById<TextView>(R.id.mCurriculumTimeTv).text = "${classData?.startDate} ${classData?.courseTime}-${classData?.courseEndTime}"
            findViewById<XListView>(R.id.mXListView).findViewById<TextView>(R.id.mProgressTv).text = "${classData?.attendanceCourseNumber}/${classData?.totalCourseNumber}"
            // Each of the three known status values shows the badge with its own text, color and
            // background. Any other value, including null, hides the badge.
            when (classData?.status) {
                "PENDDING_START" -> {
                    findViewById<XListView>(R.id.mXListView).findViewById<LinearLayout>(R.id.mStatusLl).visibility = View.VISIBLE
                    findViewById<XListView>(R.id.mXListView).findViewById<TextView>(R.id.mTvCourseStatusProgress).text = "待开课"
                    findViewById<XListView>(R.id.mXListView).findViewById<TextView>(R.id.mTvCourseStatusProgress).setTextColor(Color.parseColor("#FFB20D"))
                    findViewById<XListView>(R.id.mXListView).findViewById<TextView>(R.id.mTvCourseDotProgress).setBackgroundResource(R.drawable.bg_shape_dot_yellow)
                    findViewById<XListView>(R.id.mXListView).findViewById<LinearLayout>(R.id.mStatusLl).setBackgroundResource(R.drawable.bg_shape_status_yellow)
                }
                "STARTED" -> {
                    findViewById<XListView>(R.id.mXListView).findViewById<LinearLayout>(R.id.mStatusLl).visibility = View.VISIBLE
                    findViewById<XListView>(R.id.mXListView).findViewById<TextView>(R.id.mTvCourseStatusProgress).text = "上课中"
                    findViewById<XListView>(R.id.mXListView).findViewById<TextView>(R.id.mTvCourseStatusProgress).setTextColor(Color.parseColor("#21CC93"))
                    findViewById<XListView>(R.id.mXListView).findViewById<TextView>(R.id.mTvCourseDotProgress).setBackgroundResource(R.drawable.bg_shape_dot_green)
                    findViewById<XListView>(R.id.mXListView).findViewById<LinearLayout>(R.id.mStatusLl).setBackgroundResource(R.drawable.bg_shape_status_green)
                }
                "CONPELETE" -> {
                    findViewById<XListView>(R.id.mXListView).findViewById<LinearLayout>(R.id.mStatusLl).visibility = View.VISIBLE
                    findViewById<XListView>(R.id.mXListView).findViewById<TextView>(R.id.mTvCourseStatusProgress).text = "已结课"
                    findViewById<XListView>(R.id.mXListView).findViewById<TextView>(R.id.mTvCourseStatusProgress).setTextColor(Color.parseColor("#AAACB6"))
                    findViewById<XListView>(R.id.mXListView).findViewById<TextView>(R.id.mTvCourseDotProgress).setBackgroundResource(R.drawable.bg_shape_dot_gray)
                    findViewById<XListView>(R.id.mXListView).findViewById<LinearLayout>(R.id.mStatusLl).setBackgroundResource(R.drawable.bg_shape_status_gray)
                }
                else -> {
                    findViewById<XListView>(R.id.mXListView).findViewById<LinearLayout>(R.id.mStatusLl).visibility = View.GONE
                }
            }
        }
    }

    /**
     * Creates the adapter with whatever classData holds at this point and builds the header row.
     * The header is inflated against the list for its layout params without being attached, then
     * added as a list header. Its status-bar spacer gets the status bar height because the content
     * fills the status bar. On older Android versions addHeaderView must come before setAdapter,
     * which is called in setViewListeners.
     */
    override fun initializeViews() {
        mAdapter = OfflineCourseDetailAdapter(this, classData)
        mHeaderView = layoutInflater.inflate(R.layout.ten_curriculum_detail_lv_head_view2, findViewById<XListView>(R.id.mXListView), false)
        mHeaderView.findViewById<View>(R.id.mHeaderStatusBarView).layoutParams.height = DisplayUtil.getStatusBarHeight(this)
        (findViewById<View>(R.id.mXListView) as ListView).addHeaderView(mHeaderView)
    }

    /**
     * Starts both requests together; only the materials reply changes what the screen shows. Used
     * on create and by the retry button.
     */
    fun loadData() {
        loadMaterials()
        loadDomain()
    }

    /**
     * Reads the class that start put under the same key. A missing extra makes this non-null cast
     * throw.
     */
    override fun initData(savedInstanceState: Bundle?) {
        classData = intent.getSerializableExtra("classData") as OfflineCourseResp
    }
    override fun isContentFillStatusbar(): Boolean {
        return true
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_offline_course_detail
    }

    override fun isCutoutEnable(): Boolean {
        return true
    }

    override fun hasFragment(): Boolean {
        return false
    }

    /**
     * Shows the loading state first, then starts loading. The reply later switches the screen to
     * content or error.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showLoadingView()
        loadData()
    }

    /**
     * Wires the title, tab and item clicks. It then turns off pull refresh and pull load, so the
     * list changes only through loadMaterials and tab switches. Finally it attaches the adapter
     * and recomputes the title fade on every scroll event.
     */
    override fun setViewListeners() {
        findViewById<LImageRTextFullScreenTitle>(R.id.mActivityTitleView).leftImageView.setOnClickListener(titleClickListener)
        findViewById<XListView>(R.id.mXListView).findViewById<TabLearnCurriculumFlagView2>(R.id.mTabLearnCurriculumFlagView).curriculumFlagIngCL.setOnClickListener { v -> onOngoingTabClick(this, v) }
        findViewById<XListView>(R.id.mXListView).findViewById<TabLearnCurriculumFlagView2>(R.id.mTabLearnCurriculumFlagView).curriculumFlagEndCL.setOnClickListener { v -> onEndedTabClick(this, v) }
        // Item clicks go to TenCurriculumAction with courseId and curriculumDetail. Both must be
        // non-null by then, because the !! throws otherwise.
        mAdapter.mOnItemClickListener = object : OfflineCourseDetailMoreAdapter.OnItemClickListener {
            override fun clickCustom(lessonData: TenCurriculumDetailLessonData, customType: Int) {
                TenCurriculumAction.handleCustomClick(this@OfflineCourseDetailActivity, courseId!!, curriculumDetail!!, lessonData, customType)
            }

            override fun clickMission(lessonData: TenCurriculumDetailLessonData, workDetail: TenCurriculumDetailLessonData.WorkDetail) {
                TenCurriculumAction.handleMissionClick(this@OfflineCourseDetailActivity, courseId!!, curriculumDetail!!, lessonData, workDetail)
            }
        }
        findViewById<XListView>(R.id.mXListView).setPullRefreshEnable(false)
        findViewById<XListView>(R.id.mXListView).setPullLoadEnable(false, false)
        findViewById<XListView>(R.id.mXListView).setAdapter(mAdapter)
        findViewById<XListView>(R.id.mXListView).setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                updateTitleOnScroll()
            }

            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
                updateTitleOnScroll()
            }
        })
    }

    override fun onDestroy() {
        // The adapter's animations are cancelled before the activity is torn down.
        mAdapter.cancelAllAnim()
        super.onDestroy()
    }

    override fun getStatisticTag(): String {
        return "OfflineCourseDetailActivity"
    }

    override fun onResume() {
        super.onResume()
        // The shared statistics source label is reset each time this screen comes to the front,
        // overwriting any value another screen set.
        GrowingIOSource.SOURCE = "课程详情页"
    }

    /**
     * Full-screen error state: the list is hidden and the tips view shows the message with a retry
     * button, on a gray title bar with a white back arrow and title. The retry listener is set
     * again on each call; it shows loading and reruns loadData. Callers that hide the button, as
     * for empty replies, do so after this runs.
     */
    fun showErrorView(errMsg: String) {
        findViewById<LImageRTextFullScreenTitle>(R.id.mActivityTitleViewBackground).setAlpha(0f)
        findViewById<LImageRTextFullScreenTitle>(R.id.mActivityTitleView).setBackgroundResource(R.drawable.bg_ten_curriculum_detail_top_gray)
        findViewById<LImageRTextFullScreenTitle>(R.id.mActivityTitleView).leftImageView.setImageResource(R.drawable.common_sel_back_arrow_white)
        findViewById<LImageRTextFullScreenTitle>(R.id.mActivityTitleView).titleTextView.text = getString(R.string.curriculum_detail)
        findViewById<LImageRTextFullScreenTitle>(R.id.mActivityTitleView).titleTextView.setTextColor(Color.WHITE)
        findViewById<XListView>(R.id.mXListView).visibility = View.GONE
        findViewById<CommonTipsView>(R.id.mCommonTipsView).visibility = View.VISIBLE
        findViewById<GifTipsView>(R.id.mGifTipsView).hide()
        findViewById<CommonTipsView>(R.id.mCommonTipsView).setData(
            R.drawable.tips_not_net, errMsg,
            getString(R.string.tips_onClick_refresh)
        )
        findViewById<CommonTipsView>(R.id.mCommonTipsView).buttonTextView.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                showLoadingView()
                loadData()
            }
        })
    }

    /**
     * Uses the same title styling as the error state. Both the list and the tips view are hidden,
     * and the animated loading view shows until a reply switches state.
     */
    fun showLoadingView() {
        findViewById<LImageRTextFullScreenTitle>(R.id.mActivityTitleViewBackground).setAlpha(0f)
        findViewById<LImageRTextFullScreenTitle>(R.id.mActivityTitleView).setBackgroundResource(R.drawable.bg_ten_curriculum_detail_top_gray)
        findViewById<LImageRTextFullScreenTitle>(R.id.mActivityTitleView).leftImageView.setImageResource(R.drawable.common_sel_back_arrow_white)
        findViewById<LImageRTextFullScreenTitle>(R.id.mActivityTitleView).titleTextView.text = getString(R.string.curriculum_detail)
        findViewById<LImageRTextFullScreenTitle>(R.id.mActivityTitleView).titleTextView.setTextColor(Color.WHITE)
        findViewById<XListView>(R.id.mXListView).visibility = View.GONE
        findViewById<CommonTipsView>(R.id.mCommonTipsView).visibility = View.GONE
        findViewById<GifTipsView>(R.id.mGifTipsView).showLoading(R.drawable.tips_timu_gif, null)
    }

    /**
     * Shows the list under a transparent title bar. Unlike showEmptyView, it shows the header's
     * progress area and hides the empty-lesson view, and it leaves the title text as last set.
     */
    fun showContentView() {
        findViewById<LImageRTextFullScreenTitle>(R.id.mActivityTitleViewBackground).setAlpha(0f)
        findViewById<LImageRTextFullScreenTitle>(R.id.mActivityTitleView).setBackgroundColor(Color.TRANSPARENT)
        findViewById<LImageRTextFullScreenTitle>(R.id.mActivityTitleView).leftImageView.setImageResource(R.drawable.common_sel_back_arrow)
        findViewById<LImageRTextFullScreenTitle>(R.id.mActivityTitleView).titleTextView.setTextColor(Color.parseColor("#33364B"))
        findViewById<XListView>(R.id.mXListView).visibility = View.VISIBLE
        findViewById<CommonTipsView>(R.id.mCommonTipsView).visibility = View.GONE
        findViewById<GifTipsView>(R.id.mGifTipsView).hide()
        findViewById<XListView>(R.id.mXListView).findViewById<RelativeLayout>(R.id.mProgressLayout).visible()
        findViewById<XListView>(R.id.mXListView).findViewById<CommonTipsView>(R.id.mLessonEmptyView).gone()
    }

    companion object {
        const val TAG = "OfflineCourseDetailActivity"
        @JvmStatic
        fun start(context: Context, classData: OfflineCourseResp) {
            context.startActivity(
                Intent(
                    context,
                    OfflineCourseDetailActivity::class.java
                )
                    .putExtra("classData", classData)
            )
        }
    }
}
