/*
 * This screen shows the courses a student can move into from one chosen course, and gates each
 * move on the remaining change count and free seats. The start helper packs the extras and
 * initData unpacks them. initializeViews builds the header, creates the adapter over
 * displayCourses and subscribes to two LiveData streams. Every onResume calls loadData, whose
 * results the observers copy into allCourses, displayCourses and courseChangeRemaining. The filter
 * dialog replaces filterInfo, and findMatchingRecords then recomputes displayCourses from
 * allCourses. A tap on a course opens the confirm screen or one of two failure dialogs.
 */
package com.syvatro.live.control.me.changecourse.acyivity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synolor.common.basenew.activity.CommonDataBindingActivity
import com.synolor.common.network.bean.gf.ClassBeginEndTimes
import com.synolor.common.network.bean.gf.ClassCourseChangeRemainingResp
import com.synolor.common.network.bean.gf.MiniClassCourseInfo
import com.synolor.common.network.bean.gf.MiniClassInfo
import com.synolor.common.network.bean.gf.TurnInClassFilterInfo
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.util.ViewUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.MainActivity
import com.syvatro.live.R
import com.syvatro.live.control.me.changecourse.adapter.SelectCanTurnInCourseAdapter
import com.syvatro.live.control.me.changecourse.dialog.ChangeCourseResultInfoDialog
import com.syvatro.live.control.me.changecourse.dialog.FiltertTurnInClassDialog
import com.syvatro.live.control.me.changecourse.viewModel.CourseViewModel
import com.syvatro.live.databinding.ActivitySelectTurnInCourseBinding
import java.io.Serializable

class SelectTurnInCourseActivity: CommonDataBindingActivity<ActivitySelectTurnInCourseBinding>() {

    private var turnOutCourse: MiniClassCourseInfo? = null //调出课程
    private var miniClassInfo: MiniClassInfo? = null
    /**
     * Stays 0 until handleRemainingResult sets it, so until then any tap on a course leads to the
     * used-up dialog.
     */
    private var courseChangeRemaining = 0  //剩余调课次数
    /**
     * Null until the filter dialog is first opened; once set, every reload applies it to the new
     * list.
     */
    private var filterInfo: TurnInClassFilterInfo? = null //筛选条件
    private var adapter: SelectCanTurnInCourseAdapter? = null

    private var isFromDetail = false //是否从调课详情页进来的

    /**
     * Full result of the last list load; the filter always reads from here, never from
     * displayCourses.
     */
    private val allCourses = mutableListOf<MiniClassCourseInfo>()
    /**
     * Passed to the adapter as is, so it is changed in place and each change is followed by
     * notifyDataSetChanged.
     */
    private val displayCourses = mutableListOf<MiniClassCourseInfo>()
    /**
     * Remembers which tab the filter dialog opens on, and is kept on both confirm and cancel.
     */
    private var isSelectTabTime = true

    private val courseViewModel by lazy { ViewModelProviders.of(this).get(CourseViewModel::class.java) }

    companion object {
        fun start(
            context: Context,
            turnOutCourse: MiniClassCourseInfo?,
            miniClassInfo: MiniClassInfo?,
            isFromDetail: Boolean = false
        ) {
            val intent = Intent(context, SelectTurnInCourseActivity::class.java)
            // The casts pick the Serializable overload of putExtra and allow null; the keys must
            // match the ones read in initData.
            intent.putExtra("turn_out_course", turnOutCourse as Serializable?)
            intent.putExtra("MiniClassInfo", miniClassInfo as Serializable?)
            intent.putExtra("isFromDetail", isFromDetail)
            context.startActivity(intent)
        }
    }

    override fun getDataBindingLayoutId(): Int {
        return R.layout.activity_select_turn_in_course
    }

    override fun getStatisticTag(): String {
        return "CourseClassDetailActivity"
    }

    override fun initData(savedInstanceState: Bundle?) {
        // A missing extra gives null here, and the later code handles that with safe calls or
        // empty-string ids.
        turnOutCourse = intent.getSerializableExtra("turn_out_course") as MiniClassCourseInfo?
        miniClassInfo = intent.getSerializableExtra("MiniClassInfo") as MiniClassInfo?
        isFromDetail = intent.getBooleanExtra("isFromDetail", false)
    }

    override fun initializeViews() {
        bindViews()

        mDataBinding.mRvLecture.layoutManager = LinearLayoutManager(this)
        ViewUtil.dp2px(this, 15f)
        mDataBinding.mRvLecture.addItemDecoration(
            object : RecyclerView.ItemDecoration() {}
        )
        // In the code shown, only handleCanTurnInCourses hides this dialog.
        showLoadingDialog()
        adapter = SelectCanTurnInCourseAdapter(this, displayCourses)
        mDataBinding.mRvLecture.adapter = adapter
        // The activity is the lifecycle owner, so results from every onResume load reach the
        // handlers while the screen is active.
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume refreshes seats and the change count, for example when the user
        // returns from the confirm screen.
        loadData()
    }

    override fun setViewListeners() {
        mDataBinding.mTitleBarView.setOnBackPrevClickListener { finish() }
        mDataBinding.mTitleBarView.setOnBackHomeClickListener { MainActivity.start(this) }
        mDataBinding.mIvCloseTip.setOnClickListener(singleClickListener)
        mDataBinding.mFilterView.setOnClickListener(singleClickListener)

        // The safe call attaches the listener only if initializeViews has already created the
        // adapter.
        adapter?.setOnTurnInClickListener {
            //可调入课程
            if (courseChangeRemaining > 0) {
                // Free seats are totalPeople minus inCoursePeople. For example, 20 and 19 leave 1
                // seat and open the confirm screen, while 20 and 20 leave 0 and show the full
                // dialog.
                if (it.totalPeople - it.inCoursePeople > 0) {
                    ChangeCourseConfirmActivity.start(
                        this@SelectTurnInCourseActivity,
                        turnOutCourse,
                        it,
                        miniClassInfo,
                        isFromDetail
                    )
                } else {
                    //临时调课已约满
                    val dialog = ChangeCourseResultInfoDialog.newInstance(
                        "type_change_pre_class",
                        "fail",
                        "调课失败",
                        "临时调入讲次名额已满，请重新选择课程进行调课",
                        "我知道了"
                    )
                    dialog.show(supportFragmentManager, "ChangeCourseResultInfoDialog")
                }

            } else {
                // Reached whenever courseChangeRemaining is 0 or less, whatever the seat count.
                val dialog = ChangeCourseResultInfoDialog.newInstance(
                    "type_change_pre_class",
                    "fail",
                    "调课失败",
                    "该课程调课次数已用完，如需调课请联系老师",
                    "我知道了"
                )
                dialog.show(supportFragmentManager, "ChangeCourseResultInfoDialog")
            }
        }
    }

    private fun bindViews() {
        mDataBinding.mTitleBarView.setData("上一步")

        turnOutCourse?.let {
            mDataBinding.mTurnOutLectureCardView.setData(it, true)
        }

        if (isFromDetail) {
            // The step counter depends on the entry point, so the same screen is step 1 of 2 or
            // step 3 of 4.
            mDataBinding.mTvProgress.text = "1/2"
        } else {
            mDataBinding.mTvProgress.text = "3/4"
        }
    }

    /**
     * One listener serves both views and picks its action by view id.
     */
    private val singleClickListener: OnSingleClickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View?) {

            when (v?.id) {
                R.id.mIvCloseTip -> {
                    mDataBinding.mClTipView.gone()
                }
                R.id.mFilterView -> {
                    showFilterDialog()
                }
            }
        }
    }

    private fun showFilterDialog() {
        val value = courseViewModel.canTurnInCourseListLiveData.value
        // A null list means no successful load has arrived yet, so there is nothing to build
        // filter options from.
        if (value?.first == null) {
            showToast("暂无可调入的讲次")
            return
        }

        // Options are built once from the current list; later reloads reuse them and keep the
        // user's checked items.
        if (filterInfo == null) {
            filterInfo = courseViewModel.getFilterDataCourse(courseViewModel.canTurnInCourseListLiveData.value?.first)
        }

        var dialog = FiltertTurnInClassDialog.newInstance(filterInfo, isSelectTabTime)
        dialog.setOnClickListener(object : FiltertTurnInClassDialog.OnClickListener {
            override fun onConfirm(filterInfo: TurnInClassFilterInfo?, isSelectTabTime: Boolean) {
                // A null filterInfo from the dialog makes findMatchingRecords return an empty
                // list, which shows the empty view.
                this@SelectTurnInCourseActivity.filterInfo = filterInfo
                this@SelectTurnInCourseActivity.isSelectTabTime = isSelectTabTime

                displayCourses.clear()
                displayCourses.addAll(findMatchingRecords())

                if (displayCourses.isEmpty()) {
                    showEmptyView()
                } else {
                    showCourseList()
                }
                adapter?.notifyDataSetChanged()
            }

            override fun onCancel(filterInfo: TurnInClassFilterInfo?, isSelectTabTime: Boolean) {
                // Cancel keeps the earlier filterInfo and only remembers the tab.
                this@SelectTurnInCourseActivity.isSelectTabTime = isSelectTabTime
            }
        })
        dialog.show(supportFragmentManager, "FiltertTurnInClassDialog")
    }

    private fun observeViewModel() {
        //可调入的课次列表
        courseViewModel.canTurnInCourseListLiveData.observe(this) { pair ->
            handleCanTurnInCourses(pair)
        }
        //学生课程列表（调课次数）
        courseViewModel.changeRemainingNumberListLiveData.observe(this) { pair ->
            handleRemainingResult(pair)
        }
    }

    /**
     * Runs on every list result, including reloads from onResume. It always clears both lists and
     * shows the courses matching the current filter, so the adapter never keeps stale rows. A null list, or an adapter
     * that does not exist yet, leaves success false and shows the empty view. An empty but
     * non-null list still counts as success and shows an empty list.
     */
    private fun handleCanTurnInCourses(pair: Pair<List<MiniClassCourseInfo>?, String>) {
        hideLoadingDialog()
        // Both lists are cleared first, so a failed reload leaves no old rows behind.
        displayCourses.clear()
        allCourses.clear()

        var success = false
        pair.first?.let { list ->
            showCourseList()

            for (item in list) {
                //调入调出课程名称拼接上科目
                //productGroup为空时只展示科目名，否则展示 productGroup·科目名
                item.subjectName = if (item.productGroup.isNullOrBlank()) {
                    item.subjectName
                } else {
                    item.productGroup + "·" +item.subjectName
                }
            }

            // allCourses must be filled before findMatchingRecords runs, because that method
            // filters allCourses.
            allCourses.addAll(list)
            displayCourses.addAll(if (filterInfo != null) findMatchingRecords() else list)

            if (adapter != null) {
                adapter?.notifyDataSetChanged()
                success = true
            }
        }
        if (!success) showEmptyView()
    }

    private fun handleRemainingResult(pair: Pair<List<ClassCourseChangeRemainingResp>?, String?>) {
        //当前选择课程调课剩余次数
        pair.first?.let { list ->
            val currentId = turnOutCourse?.contractProductId ?: ""
            // Matches on the outgoing course's contractProductId; an id that is absent from the
            // list gives 0.
            val findResp = list.find { it.contractProductId == currentId }
            courseChangeRemaining = findResp?.courseChangeRemaining ?: 0
        } ?: run {
            // A null result also counts as no changes left, so taps show the used-up dialog.
            courseChangeRemaining = 0
        }
        //展示更新次数
        mDataBinding.mTvTurnCountValue.text = courseChangeRemaining.toString()
    }

    private fun showCourseList() {
        mDataBinding.mRvLecture.visible()
        mDataBinding.mCommonTipsView.gone()
    }

    private fun loadData() {
        //获取可调入的课次列表
        courseViewModel.getCanTurnInCourseList(turnOutCourse?.miniClassCourseId ?: "")
        //刷新用户的调课次数
        courseViewModel.getClassCourseChangeRemaining(
            listOf(
                turnOutCourse?.contractProductId
                    ?: ""
            )
        )
    }

    private fun showEmptyView() {
        mDataBinding.mRvLecture.gone()
        mDataBinding.mCommonTipsView.visible()
        mDataBinding.mCommonTipsView.setData(
            R.drawable.icon_empty_new,
            "没有可调入的讲次哦~",
            ""
        )
    }

    /**
     * Gathers checked times across all phases and the names of checked teachers, restyles the
     * filter button to show whether any filter is active, and then keeps the courses that match.
     * Teachers match by name, and a time matches when phase, start and end are all equal.
     */
    fun findMatchingRecords(): List<MiniClassCourseInfo> {
        // With no filter set, the result is empty, so callers check filterInfo first when they
        // want the full list.
        val filterInfo = this.filterInfo ?: return emptyList()

        val selectedTimes = mutableListOf<ClassBeginEndTimes>()
        filterInfo.phaseList.forEach { phase ->
            selectedTimes.addAll(phase.timeList.filter { it.checkedTime })
        }

        val selectedTeacherNames = filterInfo.teacherList.filter { it.checkedTeacher }.map { it.name }

        if (selectedTimes.isEmpty() && selectedTeacherNames.isEmpty()) {
            mDataBinding.mFilterView.background = null
            mDataBinding.mIvFilter.setImageResource(R.drawable.course_filter_icon)
            mDataBinding.mTvFilter.setTextColor(Color.parseColor("#33364B"))
        } else {
            mDataBinding.mFilterView.setBackgroundResource(R.drawable.shape_f5f0ff_radius_4)
            mDataBinding.mIvFilter.setImageResource(R.drawable.course_filter_cative_icon)
            mDataBinding.mTvFilter.setTextColor(Color.parseColor("#A068E8"))
        }
        return if (selectedTimes.isEmpty() && selectedTeacherNames.isEmpty()) {
            // Returns allCourses itself, not a copy; callers copy it into displayCourses with
            // addAll.
            allCourses
        } else if (selectedTimes.isEmpty() && selectedTeacherNames.isNotEmpty()) {
            allCourses.filter {
                selectedTeacherNames.contains(it.teacherName)
            }
        } else if (selectedTimes.isNotEmpty() && selectedTeacherNames.isEmpty()) {
            allCourses.filter { course ->
                selectedTimes.any {
                    it.phaseName == course.phaseName
                            && it.courseStartTime == course.courseTime
                            && it.courseEndTime == course.courseEndTime
                }
            }
        } else {
            // Both conditions must hold. For example, with teacher X and the time P1 9:00 to 10:00
            // checked, a course taught by X in P1 from 9:00 to 10:00 stays, while the same slot
            // taught by Y is dropped.
            allCourses.filter { course ->
                selectedTeacherNames.contains(course.teacherName) && selectedTimes.any {
                    it.phaseName == course.phaseName
                            && it.courseStartTime == course.courseTime
                            && it.courseEndTime == course.courseEndTime
                }
            }
        }
    }
}
