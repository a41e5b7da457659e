/*
 * Shows one offline course: a header built from the course passed in the intent, and a list of
 * per-lesson materials fetched from the network. initData reads the intent extras, and
 * initializeViews fills the header, attaches the adapter to displayMaterials and starts loading.
 * loadMaterials gets a token first, then requestMaterials posts the request from
 * buildMaterialsRequest. On success the lessons go through setupDisplayMaterials, which groups
 * each lesson's resources by event type, shows or hides the check-in ranking row, expands the
 * lesson to open and notifies the adapter. The loading, error and empty views are swapped by the
 * tips helpers at the end.
 */
package com.syvatro.live.control.tab.learn.activity

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.synolor.common.basenew.activity.CommonDataBindingActivity
import com.synolor.common.network.bean.request.gf.OfflineCourseMaterialsReq
import com.synolor.common.network.bean.response.gf.OfflineCourseMaterialsResp
import com.synolor.common.network.bean.response.gf.OfflineCourseResp
import com.synolor.common.network.bean.response.gf.RecourseInfo
import com.synolor.common.network.retrofit.KRetrofitGf
import com.synolor.common.network.retrofit.gf.ErrorObserver
import com.synolor.common.network.retrofit.gf.RxHttpReponseCompat
import com.synolor.common.sharedPreferences.commonh5.CommonH5Preferences
import com.synolor.common.util.GfTokenCallBack
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.chooseCourse.base.ChooseCourseConfigHelper
import com.syvatro.live.control.tab.learn.adapter.CourseTaskAndMaterialAdapter
import com.syvatro.live.databinding.ActivityOfflineCourseDetail2Binding

class OfflineCourseDetailActivity2 : CommonDataBindingActivity<ActivityOfflineCourseDetail2Binding>() {
    /**
     * Created in initializeViews with displayMaterials as its list, so it is null until then;
     * every use goes through ?. except scrollToBottom.
     */
    private var adapter: CourseTaskAndMaterialAdapter? = null
    /**
     * Set to true by setupDisplayMaterials when any lesson has SENTENCE_READ or WORDS resources;
     * it decides whether the check-in ranking row is visible.
     */
    private var hasReadingResource: Boolean = false
    private var courseResp: OfflineCourseResp? = null
    /**
     * Lesson number to expand and scroll to; initData replaces the -1 start value with the intent
     * extra, which reads as 0 when absent.
     */
    private var courseNum: Int = -1
    /**
     * When true the header date comes from the intent course; when false requestMaterials sets the
     * date and the status from the response.
     */
    private var isFromClass: Boolean = true
    
    // 缓存数据与展示数据分离
    private val courseMaterials = mutableListOf<OfflineCourseMaterialsResp>()
    private val displayMaterials = mutableListOf<OfflineCourseMaterialsResp>()

    /**
     * Runs before initializeViews, which reads all three fields; the cast on classData fails if
     * the extra is missing or of another type.
     */
    override fun initData(savedInstanceState: Bundle?) {
        courseResp = intent.getSerializableExtra("classData") as OfflineCourseResp
        courseNum = intent.getIntExtra("courseNum", 0)
        isFromClass = intent.getBooleanExtra("isfromClass", true)
    }

    /**
     * Order matters: the loading view and header come first, and the adapter exists before
     * loadMaterials so the later result has an adapter to notify.
     */
    override fun initializeViews() {
        showLoadingView()
        setupHeader()

        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        // With no item animator, the notifyDataSetChanged after each load redraws rows without
        // change animations.
        mDataBinding.recyclerView.itemAnimator = null
        adapter = CourseTaskAndMaterialAdapter(
            this,
            displayMaterials,
            courseResp?.miniClassName ?: "",
            courseResp?.contractProductId ?: "",
            courseResp?.miniClassId ?: "",
        )
        mDataBinding.recyclerView.adapter = adapter
        loadMaterials()
    }

    private fun loadMaterials() {
        // The token callback only starts the request; the token itself is not passed on, since
        // buildMaterialsRequest reads its app token from CommonH5Preferences.
        ChooseCourseConfigHelper.getInstance().getGfTokenFromHttps(object : GfTokenCallBack {
            override fun onSuccess(gfToken: String?) {
                requestMaterials()
            }

            override fun onFailed(errMsg: String?) {
                // A null message becomes an empty string, so the error view still shows with its
                // refresh button.
                showErrorTips(errMsg ?: "")
            }

        })
    }

    override fun setViewListeners() {
        mDataBinding.title.leftImageView.setOnClickListener { v -> onBackClick(v) }
        mDataBinding.mTabLearnCurriculumFlagView.curriculumFlagIngCL.setOnClickListener { v ->
            onTextBookTabClick(v)
        }
        mDataBinding.mTabLearnCurriculumFlagView.curriculumFlagEndCL.setOnClickListener { v ->
            onMinClassTabClick(v)
        }
        // OnSingleClickListener is used here and for the retry button; the ranking screen gets the
        // same product id, class name and class id as the adapter, with "" for each missing value.
        mDataBinding.mLlCheckInRanking.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                val contractProductId = courseResp?.contractProductId ?: ""
                val miniClassName = courseResp?.miniClassName ?: ""
                val miniClassId = courseResp?.miniClassId ?: ""
                CheckInRankingActivity.start(
                    this@OfflineCourseDetailActivity2,
                    contractProductId, miniClassName, miniClassId
                )
            }
        })
    }

    private fun onBackClick(v: View) {
        finish()
    }

    /**
     * Both tab handlers update the tab view and then switch the adapter's mode by string; false
     * marks the textbook tab and true the mini-class tab.
     */
    private fun onTextBookTabClick(v: View) {
        mDataBinding.mTabLearnCurriculumFlagView.updateTab(false)
        adapter?.setTabType("tab_text_book")
    }

    private fun onMinClassTabClick(v: View) {
        mDataBinding.mTabLearnCurriculumFlagView.updateTab(true)
        adapter?.setTabType("tab_min_class")
    }

    /**
     * Does nothing when no course was passed; otherwise each header field falls back to fixed
     * placeholder text when its source is null or empty.
     */
    private fun setupHeader() {
        val courseResp = courseResp ?: return
        mDataBinding.headView.tvCourseName.text = courseResp.miniClassName
        val campusName = courseResp.blCampusName
        if (campusName.isNullOrEmpty()) {
            mDataBinding.headView.tvAddress.text = "暂未安排上课地点"
        } else {
            // With campus "A" and classroom "101" the address reads "A·101"; with no classroom it
            // is just "A".
            val classroomAndCampus =
                if (!TextUtils.isEmpty(courseResp.classroomName)) "$campusName·${courseResp.classroomName}" else "$campusName"
            mDataBinding.headView.tvAddress.text = classroomAndCampus
        }
        // 处理时间显示
        if (isFromClass) {
            mDataBinding.headView.tvDate.text = courseResp.startDate ?: "暂未安排上课日期"
        }
        // 处理老师信息
        if (courseResp.teacherInfo == null) {
            mDataBinding.headView.tvTeacher.text = "暂未安排老师"
        } else {
            mDataBinding.headView.tvTeacher.text =
                courseResp.teacherInfo.name.takeIf { !it.isNullOrEmpty() }?.toString() ?: "暂未安排老师"

            // Only sex "0" picks the first avatar; any other value, null included, picks the
            // second.
            if (courseResp.teacherInfo.sex == "0") {
                mDataBinding.headView.ivTeacher.setImageResource(R.drawable.default_teacher_nv)
            } else {
                mDataBinding.headView.ivTeacher.setImageResource(R.drawable.default_teacher_nan)
            }
        }
        // 学科处理
        courseResp.subjectName?.takeIf { it.isNotEmpty() }?.let { subject ->
            when {
                subject.contains("逻辑素养") -> mDataBinding.headView.ivCourse.setImageResource(R.drawable.new_course_ljsy_icon)
                subject.contains("国际素养") -> mDataBinding.headView.ivCourse.setImageResource(R.drawable.new_course_gjsy_icon)
                subject.contains("自然探究") -> {
                    // Part I holds a single capital I; part II holds "II" and takes the second icon.
                    if (subject.contains("I") && !subject.contains("II")) {
                        mDataBinding.headView.ivCourse.setImageResource(R.drawable.new_course_zrtj1_icon)
                    } else {
                        mDataBinding.headView.ivCourse.setImageResource(R.drawable.new_course_zrtj2_icon)
                    }
                }

                else -> {
                    mDataBinding.headView.ivCourse.setImageResource(R.drawable.new_course_custom_icon)
                    mDataBinding.headView.tvSubname.text = courseResp.subjectName
                }
            }
        }

        // Sets the status row from the intent course; when isFromClass is false, requestMaterials
        // may override it once the response arrives.
        updateCourseStatus(courseResp.status)
    }

    /**
     * Picks from the lesson's textbook resources those with the given event type and wraps them
     * under that type; returns null when none match, so callers add nothing. It is only called
     * after the textbook list was checked to be non-empty.
     */
    private fun buildRecourseInfo(item: OfflineCourseMaterialsResp, eventType: String): RecourseInfo? {
        val matchedItems = item.textbookContentResourceList.filter { it.eventType == eventType }
        return if (matchedItems.isNotEmpty()) {
            RecourseInfo().apply {
                setType(eventType)
                setMoreList(matchedItems)
            }
        } else {
            null
        }
    }

    /**
     * 构建展示列表（生成新数据项）
     */
    private fun setupDisplayMaterials(
        dataList: List<OfflineCourseMaterialsResp>,
        isNeedSelected: Boolean
    ) {
        // Rebuilds the list from scratch on each call, so repeated loads don't duplicate lessons.
        displayMaterials.clear()
        dataList.forEach { course ->
            val workDetailList = mutableListOf<RecourseInfo>()
            // The REPLAYS group comes from the mini-class resources and always goes first in
            // workDetailList; when no replays exist the built object is discarded and nothing is
            // added.
            course.miniClassCourseResourceList?.takeIf { it.isNotEmpty() }?.let { miniClassList ->
                val replayList = miniClassList
                    .filter { it.eventType == "REPLAYS" }
                RecourseInfo().apply {
                    setType("REPLAYS")
                    if (replayList.isEmpty()) {
                        setMoreList(null)
                    } else {
                        setMoreList(replayList)
                        workDetailList.add(this)
                    }
                }
            }
            // The textbook groups are added in this fixed order, whatever the order of the
            // request's type list; e.g. a lesson with WORDS and PREVIEW shows PREVIEW before
            // WORDS.
            course.textbookContentResourceList?.takeIf { it.isNotEmpty() }?.let {
                buildRecourseInfo(course, "PREVIEW")?.also { workDetailList += it }
                buildRecourseInfo(course, "SENTENCE_READ")?.also {
                    hasReadingResource = true
                    workDetailList += it
                }
                buildRecourseInfo(course, "WORDS")?.also {
                    hasReadingResource = true
                    workDetailList += it
                }
                buildRecourseInfo(course, "AI_READ")?.also { workDetailList += it }
                buildRecourseInfo(course, "NOTES")?.also { workDetailList += it }
                buildRecourseInfo(course, "LISTENING_RESOURCE")?.also { workDetailList += it }
                buildRecourseInfo(
                    course,
                    "TEST_AFTER_CLASS_EXPLAIN"
                )?.also { workDetailList += it }
                buildRecourseInfo(course, "EXTRA_V2")?.also { workDetailList += it }
            }
            val workDetailList2 = mutableListOf<RecourseInfo>()
            // workDetailList2 holds mini-class NOTES and EXTRA_V2 groups; both depend on NOTES
            // being present, and the EXTRA_V2 group is then added even if its filtered list is
            // empty.
            course.miniClassCourseResourceList?.takeIf { it.isNotEmpty() }?.let { miniClassList ->
                val notesList = miniClassList
                    .filter { it.eventType == "NOTES" }
                if (notesList.isNotEmpty()) {
                    RecourseInfo().apply {
                        setType("NOTES")
                        setMoreList(notesList)
                        workDetailList2.add(this)
                    }
                }
                if (notesList.isNotEmpty()) {
                    miniClassList.filter { it.eventType == "EXTRA_V2" }.let {
                        RecourseInfo().apply {
                            setType("EXTRA_V2")
                            setMoreList(it)
                            workDetailList2.add(this)
                        }
                    }
                }
            }
            course.workDetailList = workDetailList
            course.workDetailList2 = workDetailList2
            displayMaterials.add(course)
        }
        // 根据数据源调整签到排行显示
        if (hasReadingResource) {
            mDataBinding.mLlCheckInRanking.visibility = View.VISIBLE
        } else {
            mDataBinding.mLlCheckInRanking.visibility = View.GONE
        }
        // 自动更新选中课程
        if (isNeedSelected) {
            // Only a lesson whose courseNum equals the field is expanded; with courseNum -1 none
            // is. Several matching lessons would all expand.
            displayMaterials.forEach {
                if (courseNum > -1 && it?.courseNum?.toInt() == courseNum) it?.setExpand(true)
            }
            // Scrolls to index courseNum - 1, e.g. lesson 3 goes to position 2; lessons 0 and 1
            // leave the list at the top.
            if (courseNum > 1) {
                scrollToPositionSmooth(courseNum - 1)
            }
        }
        // 通知适配器
        adapter?.notifyDataSetChanged()
    }

    /**
     * Asks for eight textbook event types and three mini-class types; the grouping in
     * setupDisplayMaterials only reads types from these lists.
     */
    private fun buildMaterialsRequest(): OfflineCourseMaterialsReq {
        val request = OfflineCourseMaterialsReq()
        request.setAppToken(CommonH5Preferences.getH5Token())
        request.setContractProductId(courseResp?.contractProductId)

        val textbookTypes= mutableListOf(
            "NOTES",
            "EXTRA_V2",
            "WORDS",
            "SENTENCE_READ",
            "PREVIEW",
            "LISTENING_RESOURCE",
            "TEST_AFTER_CLASS_EXPLAIN",
            "AI_READ"
        )

        val miniClassTypes = mutableListOf(
            "NOTES",
            "REPLAYS",
            "EXTRA_V2"
        )

        request.setTextbookContentResourceEventTypeList(textbookTypes)
        request.setMiniClassCourseResourceEventTypeList(miniClassTypes)
        return request
    }

    private fun requestMaterials() {
        // Cleared before each request so a retry from the error view starts with an empty cache.
        courseMaterials.clear()

        KRetrofitGf.getInstance()
            .gfXiaoHttpsService
            .offlineCourseApi
            .getOfflineCourseMaterialsList(buildMaterialsRequest())
            .compose(RxHttpReponseCompat.applySchedulersT())
            .subscribe(object :
                ErrorObserver<List<OfflineCourseMaterialsResp>>(false) {
                override fun onSuccess(allCourseList: List<OfflineCourseMaterialsResp>?) {
                    // Tips are hidden first so an empty result can then show the empty view in
                    // place of the loading view.
                    hideTips()
                    if (allCourseList.isNullOrEmpty()) {
                        showEmptyTips()
                        return
                    }

                    // Derives the status from every lesson's student status. E.g. one IN_CLASS
                    // gives STARTED; three FINISH out of three gives CONPELETE; two WAIT_FOR_CLASS
                    // and one FINISH matches no rule and keeps the header status set earlier.
                    if (!isFromClass) {
                        val allcourse = allCourseList[0]
                        // The header date comes from the first lesson in the response.
                        mDataBinding.headView.tvDate.text = allcourse.courseDate.toString()

                        val inClassList = allCourseList.filter { it.courseStudentStatus == "IN_CLASS" }
                        val waitingList = allCourseList.filter { it.courseStudentStatus == "WAIT_FOR_CLASS" }
                        val finishedList = allCourseList.filter { it.courseStudentStatus == "FINISH" }
                        //判断课程状态
                        if (inClassList.isNotEmpty()) {
                            updateCourseStatus("STARTED")
                        }
                        if (finishedList.isNotEmpty() && finishedList.size == allCourseList.size) {
                            updateCourseStatus("CONPELETE")
                        }
                        if (inClassList.isEmpty() && finishedList.isEmpty()) {
                            updateCourseStatus("PENDDING_START")
                        }
                    }
                    courseMaterials.addAll(allCourseList)
                    // Always true here, so each successful load expands and scrolls to the lesson
                    // given by courseNum.
                    val selection = true
                    setupDisplayMaterials(courseMaterials, selection)
                }

                // A failed request shows the same retryable error view as a failed token call.
                override fun onFailed(errCode: Int, errTipsMsg: String) {
                    showErrorTips(errTipsMsg)
                }
            })
    }

    /**
     * Scrolls only when the given position is the last lesson in displayMaterials; it then targets
     * the adapter's last item, whose count may differ from the lesson count.
     */
    fun scrollToBottom(position: Int) {
        if (displayMaterials.size - 1 == position) {
            mDataBinding.recyclerView.smoothScrollToPosition(adapter!!.itemCount - 1)
        }
    }

    /**
     * Despite the name the jump is immediate: scrollToPosition and then scrollToPositionWithOffset
     * with offset 0, which puts the item at the top of the list.
     */
    fun scrollToPositionSmooth(position: Int) {
        mDataBinding.recyclerView.scrollToPosition(position)
        val layoutManager = mDataBinding.recyclerView.layoutManager as LinearLayoutManager
        layoutManager.scrollToPositionWithOffset(position, 0)
    }

    /**
     * Three status codes, spelled as the code compares them, show the row with their own text,
     * color and icon; any other value, null included, hides the row.
     */
    private fun updateCourseStatus(status: String?) {
        when (status) {
            "CONPELETE" -> {
                mDataBinding.headView.llCourseStatus.visibility = View.VISIBLE
                mDataBinding.headView.tvCourseStatus.text = "已结课"
                mDataBinding.headView.tvCourseStatus.setTextColor(Color.parseColor("#7C7F8D"))
                mDataBinding.headView.ivCourseStatus.setImageResource(R.drawable.icon_learn_detail_complete)
            }

            "STARTED" -> {
                mDataBinding.headView.llCourseStatus.visibility = View.VISIBLE
                mDataBinding.headView.tvCourseStatus.text = "上课中"
                mDataBinding.headView.tvCourseStatus.setTextColor(Color.parseColor("#3080FF"))
                mDataBinding.headView.ivCourseStatus.setImageResource(R.drawable.icon_learn_detail_studying)
            }

            "PENDDING_START" -> {
                mDataBinding.headView.llCourseStatus.visibility = View.VISIBLE
                mDataBinding.headView.tvCourseStatus.text = "待开课"
                mDataBinding.headView.tvCourseStatus.setTextColor(Color.parseColor("#FF8600"))
                mDataBinding.headView.ivCourseStatus.setImageResource(R.drawable.icon_learn_detail_wait)
            }

            else -> mDataBinding.headView.llCourseStatus.visibility = View.GONE
        }
    }

    /**
     * Replaces the loading animation with the tip view, showing the message and a refresh label on
     * its button.
     */
    private fun showErrorTips(errMsg: String) {
        mDataBinding.mCommonTipsView.visibility = View.VISIBLE
        mDataBinding.mGifTipsView.hide()
        mDataBinding.mCommonTipsView.setData(R.drawable.icon_empty_new, errMsg, getString(R.string.tips_onClick_refresh))
        // The retry button shows the loading view again and repeats the token call and the request.
        mDataBinding.mCommonTipsView.getButtonTextView().setOnClickListener(object: OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                showLoadingView()
                loadMaterials()
            }
        })
    }

    /**
     * Same tip view as the error case but with empty button text and no click listener set here.
     */
    private fun showEmptyTips() {
        mDataBinding.mCommonTipsView.visibility = View.VISIBLE
        mDataBinding.mGifTipsView.hide()
        mDataBinding.mCommonTipsView.setData(R.drawable.icon_empty_new, "暂无资料", "")
    }

    private fun hideTips() {
        mDataBinding.mCommonTipsView.visibility = View.GONE
        mDataBinding.mGifTipsView.hide()
    }

    /**
     * Hides the tip view and starts the loading animation; the tips helpers hide it again when a
     * result arrives.
     */
    fun showLoadingView() {
        mDataBinding.mCommonTipsView.visibility = View.GONE
        mDataBinding.mGifTipsView.showLoading(R.drawable.tips_timu_gif, null)
    }

    override fun getDataBindingLayoutId(): Int = R.layout.activity_offline_course_detail2

    override fun getStatisticTag(): String = "OfflineCourseDetailActivity2"
}
