/*
 * Shows one mini class's header card and its lecture list, lets the user narrow the list to
 * lectures waiting for class, and gates course and class transfers on remaining change counts.
 * initData reads the MiniClassInfo and a type string from intent extras. initializeViews then
 * clears the next-class fields for some statuses, draws the header, binds the adapter to
 * courseList and registers the LiveData observers. On every resume, loadData requests the course
 * list and the remaining counts for the class's contractProductId, and handleCourseList and
 * handleRemainingNumber consume the results. allCourseList keeps every fetched lecture, courseList
 * holds the current filter's view of it, and remainingResp decides whether a transfer tap opens a
 * selection screen or a failure dialog.
 */
package com.syvatro.live.control.me.changecourse.acyivity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.synolor.common.basenew.activity.CommonDataBindingActivity
import com.synolor.common.network.bean.gf.CampusInfoBatchParmas
import com.synolor.common.network.bean.gf.ClassCourseChangeRemainingResp
import com.synolor.common.network.bean.gf.MiniClassCourseInfo
import com.synolor.common.network.bean.gf.MiniClassInfo
import com.synolor.common.util.XToast
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.me.changecourse.adapter.MiniClassDetailCourseListAdapter
import com.syvatro.live.control.me.changecourse.dialog.ChangeCourseResultInfoDialog
import com.syvatro.live.control.me.changecourse.dialog.FilterLectureDialog
import com.syvatro.live.control.me.changecourse.viewModel.CourseViewModel
import com.syvatro.live.databinding.ActivityMiniClassDetailBinding

/**
 * "小班详情"
 */
class MiniClassDetailActivity : CommonDataBindingActivity<ActivityMiniClassDetailBinding>() {

    /**
     * Class being shown; replaced by the matching entry when miniClassListLiveData delivers, and
     * its location fields are overwritten from classAddressInfoLiveData.
     */
    private var miniClassInfo: MiniClassInfo? = null

    private var courseAdapter: MiniClassDetailCourseListAdapter? = null

    /**
     * Entry mode from the intent; "chang_class_success_to_detail" makes a PENDDING_START class
     * hide its next-class fields.
     */
    private var type = "class_detail"

    /**
     * Remaining change counts for this contractProductId; stays null until a response matches, and
     * null blocks both transfer flows.
     */
    private var remainingResp: ClassCourseChangeRemainingResp? = null

    private var filterType = TYPE_FILTER_ALL //1 全部 2 待上课

    /**
     * Every lecture from the last fetch; switching filters always rebuilds courseList from this.
     */
    private val allCourseList: MutableList<MiniClassCourseInfo> = mutableListOf()

    /**
     * Same list instance handed to the adapter, so it is cleared and refilled in place, then
     * followed by notifyDataSetChanged, and never reassigned.
     */
    private val courseList: MutableList<MiniClassCourseInfo> = mutableListOf()

    private val viewModel by lazy {
        ViewModelProviders.of(this)[CourseViewModel::class.java]
    }

    override fun getDataBindingLayoutId(): Int {
        return R.layout.activity_mini_class_detail
    }

    override fun getStatisticTag(): String {
        return "CourseClassDetailActivity"
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Null if the extra is absent; every later access uses ?., so the screen still loads and
        // loadData sends an empty id.
        miniClassInfo = intent.getSerializableExtra("MiniClassInfo") as MiniClassInfo?
        type = intent.getStringExtra("type") ?: "class_detail"
        Log.e("getClassList","mMiniClassInfo: "+ Gson().toJson(miniClassInfo))
    }

    private fun fillTopView() {
        miniClassInfo?.let {
            Log.e("getClassList","fillTopView nextClassTime: "+ it.nextClassTime)
            mDataBinding.mClassCardView.setData(it, "class_detail")
        }
    }

    override fun initializeViews() {
        showLoadingDialog()
        Log.e("getClassList","mType: "+ type)
        // For a STARTED class the next-class fields are blanked here and refilled by
        // handleCourseList from the earliest waiting lecture.
        if (miniClassInfo?.status == "STARTED") {
            miniClassInfo?.nextClassDate = ""
            miniClassInfo?.nextClassTime = ""
            miniClassInfo?.courseEndTime = ""
        } else if (miniClassInfo?.status == "PENDDING_START") {
            if (type == "chang_class_success_to_detail"){
                miniClassInfo?.nextClassDate = ""
                miniClassInfo?.nextClassTime = ""
                miniClassInfo?.courseEndTime = ""
            }
        } else if (miniClassInfo?.status == "CONPELETE") {

        }
        fillTopView()
        mDataBinding.mRvLecture.layoutManager = LinearLayoutManager(this)
        courseAdapter = MiniClassDetailCourseListAdapter(this, courseList)
        mDataBinding.mRvLecture.adapter = courseAdapter
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so lectures and counts are fetched again after any screen opened
        // from here is closed.
        loadData()
    }

    fun loadData() {
        viewModel.getListStudentCourseByCpId(miniClassInfo?.contractProductId ?: "")
        viewModel.getClassCourseChangeRemaining(listOf(miniClassInfo?.contractProductId ?: ""))
    }


    override fun setViewListeners() {
        mDataBinding.mBackView.setOnClickListener(mClickListener)
        mDataBinding.mFilterView.setOnClickListener(mClickListener)
        mDataBinding.mTvTurnClass.setOnClickListener(mClickListener)
        mDataBinding.mClTurnCourseCount.setOnClickListener(mClickListener)
        mDataBinding.mClTurnClassCount.setOnClickListener(mClickListener)
        // courseAdapter is created in initializeViews; if this ran before it, the ?. call would
        // skip registering the listener.
        courseAdapter?.setTurnOutCourseListener {
            // Only WAIT_FOR_CLASS lectures can be moved out; a blank or any other status ignores
            // the tap.
            if (it.courseStudentStatus.isNullOrBlank()) return@setTurnOutCourseListener
            if (it.courseStudentStatus == "WAIT_FOR_CLASS") {
                // A null remainingResp counts as 0, so before counts arrive the user gets the
                // no-changes-left dialog.
                if ((remainingResp?.courseChangeRemaining
                        ?: 0) > 0
                ) {
                    SelectTurnInCourseActivity.start(this, it, miniClassInfo, true)
                } else {
                    showResultDialog("调课失败", "该课程调课次数已用完，如需调课请联系老师")
                }
            }
        }
    }

    private fun observeViewModel() {
        viewModel.miniClassCourseListLiveData.observe(this) {
            handleCourseList(it)
        }
        viewModel.changeRemainingNumberListLiveData.observe(this) {
            handleRemainingNumber(it)
        }
        // Replaces miniClassInfo with the entry sharing its contractProductId; if none matches,
        // miniClassInfo becomes null.
        viewModel.miniClassListLiveData.observe(this) {
            hideLoadingDialog()
            it.first?.let { list ->
                miniClassInfo = list.find { it.contractProductId == miniClassInfo?.contractProductId }
            }
        }
        viewModel.classAddressInfoLiveData.observe(this) {
            // Copies location fields onto the current class and redraws the header card.
            it.first?.let {
                miniClassInfo?.lat = it.lat
                miniClassInfo?.lng = it.lng
                miniClassInfo?.addressDetail = it.addressDetail
                miniClassInfo?.guideMap = it.guideMap
                fillTopView()
            }
        }
    }

    /**
     * One single-click listener shared by the back, filter, transfer and count views, dispatched
     * by view id.
     */
    private val mClickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View?) {
            when (v?.id) {
                R.id.mBackView -> {
                    finish()
                }
                R.id.mFilterView -> {
                    showFilterDialog()
                }
                R.id.mTvTurnClass -> {
                    onTurnClassClick()
                }
                R.id.mClTurnCourseCount -> {
                    // The course-count and class-count areas open the same description screen,
                    // with 0 and 1 respectively.
                    ChangeClassAndCourseDescActivity.startActivity(this@MiniClassDetailActivity, 0)
                }
                R.id.mClTurnClassCount -> {
                    ChangeClassAndCourseDescActivity.startActivity(this@MiniClassDetailActivity, 1)
                }
            }
        }
    }

    private fun onTurnClassClick() {
        // With counts loaded, a transfer needs classChangeRemaining above 0 and an unfinished
        // class; for example, 12 of 12 attended shows the finished-class dialog.
        if (remainingResp != null) {
            if ((remainingResp?.classChangeRemaining ?: 0) > 0) {
                if (miniClassInfo?.totalCourseNumber == miniClassInfo?.attendanceCourseNumber) {
                    //该班次已结课，请重新选择课程进行转班
                    showResultDialog("转班失败", "该课程已结课，请重新选择课程进行转班")
                } else {
                    SelectTurnInClassActivity.start(this, miniClassInfo, true, false)
                }
            }
        } else showResultDialog("转班失败", "转入班名额已满，请重新选择课程进行转班")

    }

    /**
     * 筛选
     */
    private fun showFilterDialog() {
        // Nothing to filter when no lectures were fetched, so a toast is shown instead of the
        // dialog.
        if (allCourseList.isEmpty()) {
            XToast.show(this, "该课程没有任何讲次哦~", null)
            return
        }
        val filterLectureDialog = FilterLectureDialog.newInstance(filterType)
        filterLectureDialog.show(supportFragmentManager, "FilterLectureDialog")
        filterLectureDialog.setOnClickListener(object : FilterLectureDialog.OnClickListener {
            override fun onConfirm(type: Int) {
                // Confirming the filter already in use changes nothing.
                if (filterType != type) {
                    filterType = type
                    courseList.clear()
                    var emptyDesc = ""
                    if (filterType == TYPE_FILTER_ALL) {
                        emptyDesc = "该课程没有任何讲次哦~"
                        courseList.addAll(allCourseList)
                        updateFilterView(false)
                    } else {
                        emptyDesc = "该课程没有待上课讲次哦~"
                        updateFilterView(true)
                        // Waiting filter keeps only WAIT_FOR_CLASS lectures; for example, 3
                        // waiting out of 10 leaves 3 rows, and 0 waiting shows the
                        // waiting-specific empty text.
                        val list =
                            allCourseList.filter { it.courseStudentStatus == "WAIT_FOR_CLASS" }

                        if (list.isNotEmpty()) courseList.addAll(list)
                    }
                    when (courseList.isEmpty()) {
                        true -> showEmptyView(emptyDesc)
                        false -> showLectureList()
                    }
                    courseAdapter?.notifyDataSetChanged()
                }
            }
        })
    }

    companion object {

        /**
         * Filter codes passed to FilterLectureDialog and stored in filterType.
         */
        const val TYPE_FILTER_ALL = 1
        const val TYPE_FILTER_WAIT = 2

        /**
         * Extra keys must match the ones read in initData.
         */
        fun start(context: Context, classInfo: MiniClassInfo?, type: String?) {
            val intent = Intent(context, MiniClassDetailActivity::class.java)
            intent.putExtra("MiniClassInfo", classInfo)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    private fun handleCourseList(it: Pair<List<MiniClassCourseInfo>?, Any?>) {
        // Each new list resets both lists and the filter to all, dropping any earlier filter
        // choice.
        hideLoadingDialog()
        //默认就是全部
        allCourseList.clear()
        courseList.clear()
        filterType = TYPE_FILTER_ALL
        updateFilterView(false)
        if (it.first.isNullOrEmpty()) {
            showEmptyView()
        } else {
            showLectureList()
            it.first?.forEach {
                // Prefixes the product group with a middle dot, so group G and subject S become
                // "G·S"; with no group, a null subject becomes empty.
                it.subjectName =
                    if (miniClassInfo?.productGroup.isNullOrBlank()) it.subjectName ?: ""
                    else "${miniClassInfo?.productGroup}·${it.subjectName}"
            }
            allCourseList.addAll(it.first as MutableList<MiniClassCourseInfo>)
            courseList.addAll(it.first as MutableList<MiniClassCourseInfo>)
            courseAdapter?.notifyDataSetChanged()

            // The next lecture is the waiting one with the smallest courseNum; if none waits, the
            // header's next-class fields end up empty.
            var comingCourseInfo = courseList.filter {
                it.courseStudentStatus == "WAIT_FOR_CLASS"
            }.minByOrNull { it.courseNum
            }
            if (miniClassInfo?.status == "STARTED"){
                miniClassInfo?.nextClassDate = comingCourseInfo?.courseDate?: ""
                miniClassInfo?.nextClassTime = comingCourseInfo?.courseTime?.toString() ?: ""
                miniClassInfo?.courseEndTime = comingCourseInfo?.courseEndTime?: ""
                fillTopView()
            }

            // Campus info is requested only when the class has a classroomId.
            if (!miniClassInfo?.classroomId.isNullOrBlank()) {
                val params = CampusInfoBatchParmas(
                    listOf(miniClassInfo?.classroomId ?: "").distinct()
                )
                viewModel.getCampusInfoBatch2(params)
            }
        }
    }

    private fun handleRemainingNumber(it: Pair<List<ClassCourseChangeRemainingResp>?, Any?>) {
        // With no response list, both counts show 0 and remainingResp is cleared, so a transfer
        // tap shows a failure dialog.
        if (it.first == null) {
            remainingResp = null
            mDataBinding.mTvTurnCourseCount.text = "0"
            mDataBinding.mTvTurnClassCount.text = "0"
            mDataBinding.mTvTurnClass.setSolid(Color.parseColor("#E1E2E6"))
        } else {
            // Picks the entry for this class's contractProductId; with no match, remainingResp is
            // null and the count texts keep their previous values.
            remainingResp = it.first?.find { it.contractProductId == (miniClassInfo?.contractProductId ?: "") }
            remainingResp?.let {
                mDataBinding.mTvTurnCourseCount.text = it.courseChangeRemaining.toString()
                mDataBinding.mTvTurnClassCount.text = it.classChangeRemaining.toString()
                // The transfer button's fill changes only when no class changes remain.
                if (it.classChangeRemaining <= 0) {
                    mDataBinding.mTvTurnClass.setSolid(Color.parseColor("#E1E2E6"))
                }
            }
        }
    }

    private fun updateFilterView(haveLecture: Boolean) {
        // true gives the filter control its active look for the waiting-only filter, and false
        // restores the default look.
        if (haveLecture) {
            mDataBinding.mFilterView.setBackgroundResource(R.drawable.shape_f5f0ff_radius_4)
            mDataBinding.mIvFilter.setImageResource(R.drawable.course_filter_cative_icon)
            mDataBinding.mTvFilter.setTextColor(Color.parseColor("#A068E8"))
        } else {
            mDataBinding.mFilterView.background = null
            mDataBinding.mIvFilter.setImageResource(R.drawable.course_filter_icon)
            mDataBinding.mTvFilter.setTextColor(Color.parseColor("#33364B"))
        }
    }

    private fun showLectureList() {
        mDataBinding.mRvLecture.visible()
        mDataBinding.mCommonTipsView.gone()
    }

    /**
     * The default text is the one used for the all-lectures empty case.
     */
    private fun showEmptyView(desc: String = "该课程没有任何讲次哦~") {
        mDataBinding.mRvLecture.gone()
        mDataBinding.mCommonTipsView.visible()
        mDataBinding.mCommonTipsView.setData(R.drawable.icon_empty_new, desc, "")
    }

    private fun showResultDialog(title: String, desc: String) {
        // Every result dialog here uses the pre-class change type and fail style, with a single
        // acknowledge button.
        val dialog = ChangeCourseResultInfoDialog.newInstance(
            "type_change_pre_class",
            "fail",
            title,
            desc,
            "我知道了"
        )
        dialog.show(supportFragmentManager, "ChangeCourseResultInfoDialog")
    }
}
