/*
 * On every resume the screen asks CourseViewModel for the classes the turn-out class may move to
 * and for the class changes left on its contract product. Each arriving class list replaces
 * allClasses, clears any filter and is shown in full, and the count is looked up by
 * contractProductId. The filter dialog builds its options from allClasses on first opening, and
 * confirming it refilters allClasses by checked teachers and time slots into displayClasses, which
 * the adapter shows. Picking a class forwards both classes and the two origin flags to
 * ChangeClassConfirmActivity.
 */
package com.syvatro.live.control.me.changecourse.acyivity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.synolor.common.basenew.activity.CommonDataBindingActivity
import com.synolor.common.network.bean.gf.ClassCourseChangeRemainingResp
import com.synolor.common.network.bean.gf.MiniClassInfo
import com.synolor.common.network.bean.gf.TurnInClassFilterInfo
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.MainActivity
import com.syvatro.live.R
import com.syvatro.live.control.me.changecourse.adapter.MiniClassListAdapter
import com.syvatro.live.control.me.changecourse.dialog.FiltertTurnInClassDialog
import com.syvatro.live.control.me.changecourse.viewModel.CourseViewModel
import com.syvatro.live.databinding.ActivitySelectTurnInClassBinding
import java.io.Serializable

/**
 * 选择转入班级：展示转出班级和可转入的班级列表，选中后进入转班确认页
 */
class SelectTurnInClassActivity : CommonDataBindingActivity<ActivitySelectTurnInClassBinding>() {

    private var turnOutClassInfo: MiniClassInfo? = null //转出班级
    private var isFromDetail = false //是否从班级详情页进来的
    private var isFromPre = false //是否从预调班列表重选进来的
    private var filterInfo: TurnInClassFilterInfo? = null //筛选条件
    /**
     * Passed to the filter dialog and taken back on confirm and on cancel, so the dialog reopens
     * with the same choice.
     */
    private var isSelectTabTime = true
    private var adapter: MiniClassListAdapter? = null

    /**
     * The full list is kept so each filter runs against all classes, not against the previous
     * result.
     */
    private val allClasses = mutableListOf<MiniClassInfo>()
    private val displayClasses = mutableListOf<MiniClassInfo>()

    private val courseViewModel by lazy { ViewModelProviders.of(this).get(CourseViewModel::class.java) }

    companion object {
        fun start(context: Context, turnOutClassInfo: MiniClassInfo?, isFromDetail: Boolean, isFromPre: Boolean) {
            val intent = Intent(context, SelectTurnInClassActivity::class.java)
            // initData reads the three extras back under the same keys.
            intent.putExtra("turnOutclassInfo", turnOutClassInfo as Serializable?)
            intent.putExtra("isFromDetail", isFromDetail)
            intent.putExtra("isFromPre", isFromPre)
            context.startActivity(intent)
        }
    }

    override fun getDataBindingLayoutId(): Int {
        return R.layout.activity_select_turn_in_class
    }

    override fun getStatisticTag(): String {
        return "SelectTurnInClassActivity"
    }

    override fun initData(savedInstanceState: Bundle?) {
        turnOutClassInfo = intent.getSerializableExtra("turnOutclassInfo") as MiniClassInfo?
        isFromDetail = intent.getBooleanExtra("isFromDetail", false)
        isFromPre = intent.getBooleanExtra("isFromPre", false)
    }

    override fun initializeViews() {
        mDataBinding.mTitleBarView.setData("上一步")
        // The confirm step that follows is 4/4, or 3/3 from the detail page or the pre-change list.
        mDataBinding.mTvProgress.text = if (isFromDetail || isFromPre) "2/3" else "3/4"
        turnOutClassInfo?.let {
            mDataBinding.mTurnOutClassCardView.setData(it, MiniClassListAdapter.TYPE_TOP_CLASS_NO_COUNDOWN)
        }
        mDataBinding.mRvMiniClass.layoutManager = LinearLayoutManager(this)
        adapter = MiniClassListAdapter(this, displayClasses, MiniClassListAdapter.TYPE_SELECT_TURN_IN_CLASS)
        mDataBinding.mRvMiniClass.adapter = adapter
        // Hidden again when the class list arrives in handleCanTurnInClasses.
        showLoadingDialog()
        courseViewModel.canTurnInClassListLiveData.observe(this) { handleCanTurnInClasses(it) }
        // Both requests are sent in onResume, and their two results are handled independently of
        // each other.
        courseViewModel.changeRemainingNumberListLiveData.observe(this) { handleRemainingResult(it) }
    }

    override fun onResume() {
        super.onResume()
        // Reloads every time the screen returns, for example after a full class on the confirm step.
        courseViewModel.getCanSelectTurnInClassList(turnOutClassInfo?.miniClassId ?: "")
        courseViewModel.getClassCourseChangeRemaining(listOf(turnOutClassInfo?.contractProductId ?: ""))
    }

    override fun setViewListeners() {
        mDataBinding.mTitleBarView.setOnBackPrevClickListener { finish() }
        mDataBinding.mTitleBarView.setOnBackHomeClickListener { MainActivity.start(this) }
        mDataBinding.mIvCloseTip.setOnClickListener(singleClickListener)
        mDataBinding.mFilterView.setOnClickListener(singleClickListener)
        adapter?.setOnSelectClassListener {
            ChangeClassConfirmActivity.start(this, turnOutClassInfo, it, isFromDetail, isFromPre)
        }
    }

    /**
     * One listener serves both views and chooses the action by view id.
     */
    private val singleClickListener: OnSingleClickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View?) {
            when (v?.id) {
                R.id.mIvCloseTip -> mDataBinding.mClTipView.gone()
                R.id.mFilterView -> showFilterDialog()
            }
        }
    }

    private fun handleCanTurnInClasses(pair: Pair<List<MiniClassInfo>?, String>) {
        hideLoadingDialog()
        allClasses.clear()
        pair.first?.let { allClasses.addAll(it) }
        // The old filter described the old list, so it is dropped; the next dialog builds its
        // options from the new classes, and the whole list shows.
        filterInfo = null
        // pair.second is the text to show for an empty list.
        showClasses(allClasses, pair.second)
    }

    private fun handleRemainingResult(pair: Pair<List<ClassCourseChangeRemainingResp>?, String?>) {
        val currentId = turnOutClassInfo?.contractProductId ?: ""
        // A missing list or no entry for this class shows 0 changes left.
        val remaining = pair.first?.find { it.contractProductId == currentId }?.classChangeRemaining ?: 0
        mDataBinding.mTvTurnCountValue.text = remaining.toString()
    }

    private fun showClasses(list: List<MiniClassInfo>, emptyText: String) {
        displayClasses.clear()
        displayClasses.addAll(list)
        adapter?.notifyDataSetChanged()
        if (displayClasses.isEmpty()) {
            mDataBinding.mRvMiniClass.gone()
            mDataBinding.mCommonTipsView.visible()
            // Filtered results pass an empty text, so when nothing matches after filtering, the
            // default text shows.
            mDataBinding.mCommonTipsView.setData(R.drawable.icon_empty_new, emptyText.ifEmpty { "暂无班级调入" }, "")
        } else {
            mDataBinding.mRvMiniClass.visible()
            mDataBinding.mCommonTipsView.gone()
        }
    }

    private fun showFilterDialog() {
        // Without classes there are no filter options to build.
        if (allClasses.isEmpty()) {
            showToast("暂无班级调入")
            return
        }
        // Built once from the loaded list; checked choices carry over between openings.
        if (filterInfo == null) {
            filterInfo = courseViewModel.getFilterData(allClasses)
        }
        val dialog = FiltertTurnInClassDialog.newInstance(filterInfo, isSelectTabTime)
        dialog.setOnClickListener(object : FiltertTurnInClassDialog.OnClickListener {
            override fun onConfirm(filterInfo: TurnInClassFilterInfo?, isSelectTabTime: Boolean) {
                // The dialog's result replaces the stored filter, so the next opening starts from
                // it.
                this@SelectTurnInClassActivity.filterInfo = filterInfo
                this@SelectTurnInClassActivity.isSelectTabTime = isSelectTabTime
                showClasses(findMatchingClasses(), "")
            }

            // Cancelling keeps the current filter and list but takes the dialog's tab choice.
            override fun onCancel(filterInfo: TurnInClassFilterInfo?, isSelectTabTime: Boolean) {
                this@SelectTurnInClassActivity.isSelectTabTime = isSelectTabTime
            }
        })
        dialog.show(supportFragmentManager, "FiltertTurnInClassDialog")
    }

    /**
     * A class matches when its teacher is among the checked teachers and its slot (phase, start
     * and end time, as getFilterData builds it) among the checked times; an empty kind matches all.
     */
    private fun findMatchingClasses(): List<MiniClassInfo> {
        // Without a filter the whole list is shown.
        val filterInfo = this.filterInfo ?: return allClasses
        // Checked times are gathered from every phase into one list.
        val selectedTimes = filterInfo.phaseList.flatMap { phase -> phase.timeList.filter { it.checkedTime } }
        val selectedTeacherNames = filterInfo.teacherList.filter { it.checkedTeacher }.map { it.name }
        // Example: with two teachers checked and no time checked, every class taught by either
        // teacher matches, whatever its time.
        return allClasses.filter { cls ->
            (selectedTeacherNames.isEmpty() || selectedTeacherNames.contains(cls.teacherName)) &&
                    (selectedTimes.isEmpty() || selectedTimes.any {
                        it.phaseName == cls.phaseName && it.courseStartTime == cls.classTime &&
                                it.courseEndTime == courseViewModel.addHoursToTime(cls.classTime, cls.everyCourseClassNum)
                    })
        }
    }
}
