/*
 * Shows the user's pending cross-registration class changes, lets them select entries and submit a
 * batch change, and lets them cancel, inspect or re-pick the target of a single entry.
 * initializeViews creates the adapter over the shared classList, requests the list and subscribes
 * to three ViewModel LiveData streams. The list observer refills classList in place and pre-checks
 * every selectable entry. The select-all, per-row and confirm actions change the checked flags and
 * then call updateSelectionUi, which recomputes the count label and allChecked. Each request shows
 * the loading dialog, and each observer hides it; after a batch change or a successful cancel, the
 * list is fetched again.
 */
package com.syvatro.live.control.me.changecourse.acyivity

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synolor.common.basenew.activity.CommonDataBindingActivity
import com.synolor.common.network.bean.gf.BatchChangeClassInfo
import com.synolor.common.network.bean.gf.BatchChangeClassReq
import com.synolor.common.network.bean.gf.BatchChangeClassResp
import com.synolor.common.network.bean.gf.PreChangeClassListReqp
import com.synolor.common.util.XToast
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.util.ViewUtil
import com.syvatro.live.R
import com.syvatro.live.control.me.changecourse.adapter.PrevChangeClassListAdapter
import com.syvatro.live.control.me.changecourse.dialog.ChangeCourseResultInfoDialog
import com.syvatro.live.control.me.changecourse.dialog.PreCourseDetailDialog
import com.syvatro.live.control.me.changecourse.viewModel.CourseViewModel
import com.syvatro.live.databinding.ActivityPrevChangeClassBinding

class PreChangeClassListActivity :
    CommonDataBindingActivity<ActivityPrevChangeClassBinding>() {
    /**
     * Never reassigned, only cleared and refilled, so the instance given to the adapter at
     * construction is the one every method here mutates; row positions from adapter callbacks
     * index into it.
     */
    private val classList: MutableList<PreChangeClassListReqp> = mutableListOf()
    /**
     * Null until initializeViews runs, so every use goes through ?. and is skipped while it is
     * unset.
     */
    private var adapter: PrevChangeClassListAdapter? = null
    /**
     * Created on first access and scoped to this activity through ViewModelProviders, so it
     * survives configuration changes with its LiveData.
     */
    private val viewModel by lazy { ViewModelProviders.of(this).get(CourseViewModel::class.java) }

    /**
     * Set only in updateSelectionUi, where it follows whether every selectable item is checked.
     */
    private var allChecked: Boolean = false
    private var isFromRoot: Boolean = true
    override fun getDataBindingLayoutId(): Int {
        return R.layout.activity_prev_change_class
    }

    /**
     * 显示取消的dialog
     */
    private fun showCancelConfirmDialog(pos: Int) {
        val dialog =
            ChangeCourseResultInfoDialog.newInstance(
                "type_change_pre_class",
                "warn",
                "取消确认",
                "确认取消该跨报设置吗？",
                "确认"
            )
        dialog.setOnClickListener(object : ChangeCourseResultInfoDialog.OnClickListener {
            override fun onConfirm() {
                //取消跨报
                showLoadingDialog()
                // pos is resolved against classList when the user confirms, not when the dialog
                // opens; the outcome arrives through cancelPreChangeClassLiveData.
                viewModel.requestCancelPreChangeClass(classList[pos].id)
            }

            override fun onCancel() {

            }
        })
        dialog.show(
            this.supportFragmentManager,
            ChangeCourseResultInfoDialog::class.java.simpleName
        )
    }

    /**
     * 全选或者取消全选操作
     */
    private fun toggleCheckAll() {
        // Clearing unchecks every entry, selectable or not; selecting checks only entries whose
        // isCanStartChange is true and leaves the rest untouched. For example, with three entries
        // of which two are selectable, two become checked, the count shows 2, and
        // updateSelectionUi then sets allChecked to true.
        if (allChecked) {
            classList.forEach { it.checked = false }
        } else {
            var canChecked = classList.filter {
                it.isCanStartChange
            }
            // With nothing selectable, a toast is shown and the method returns before any flag,
            // row or label changes.
            if (canChecked.isEmpty()) {
                showToast("暂无可以转班的班级")
                return
            } else {
                classList.forEach {
                    if (it.isCanStartChange) {
                        it.checked = true
                    }
                }
            }
        }
        // Many rows may change at once, so the whole list is redrawn instead of single items.
        adapter?.notifyDataSetChanged()
        updateSelectionUi()
    }

    private fun showDetailDialog(pos: Int) {
        // Entries without a target class open no dialog.
        val newMiniClassResp = classList[pos].newMiniClass ?: return
        val title: String
        // The title joins product group and subject with a middle dot, so group "A" and subject
        // "Math" give "A·Math"; a blank group gives just the subject, or an empty string if the
        // subject is null.
        if (newMiniClassResp.productGroup.isNullOrBlank()) {
            title = newMiniClassResp.subjectName ?: ""
        } else {
            title = newMiniClassResp.productGroup + "·" + newMiniClassResp.subjectName
        }
        val preCourseDetailDialog = PreCourseDetailDialog.newInstance(
            classList[pos].couresPlanList,
            title,
            newMiniClassResp.miniClassName
        )
        preCourseDetailDialog.show(supportFragmentManager, PreCourseDetailDialog::class.java.simpleName)
    }


    /**
     * 勾选或者取消勾选操作
     */
    private fun toggleItemChecked(pos: Int) {
        classList[pos].apply {
            // Branches are tried in order. Unchecking always succeeds. Checking requires that the
            // source class exists, the target class exists, isfinish is true and the target still
            // has room. The first check that fails shows its toast and returns before the row
            // refresh and label update, so the entry stays unchecked.
            when {
                checked -> checked = false
                !viewModel.hasMiniClass(this, "oldMiniClass") -> {
                    XToast.show(this@PreChangeClassListActivity, "当前转出班级已经删除", null)
                    return
                }
                !viewModel.hasMiniClass(this, "newMiniClass") -> {
                    XToast.show(
                        this@PreChangeClassListActivity,
                        "当前目标班级已经删除,请重选选择其他班级",
                        null
                    )
                    return
                }
                !viewModel.isfinish(this) -> {
                    XToast.show(
                        this@PreChangeClassListActivity,
                        "转班暂未开启，请稍后",
                        null
                    )
                    return
                }
                !viewModel.hasRemainPeoples(this) -> {
                    XToast.show(
                        this@PreChangeClassListActivity,
                        "目标班级已满班，请重选班级再转班",
                        null
                    )
                    return
                }
                else -> checked = true
            }
        }
        // Only this row changed, so only this row is redrawn.
        adapter?.notifyItemChanged(pos)
        updateSelectionUi()
    }

    /**
     * 开始转班操作
     */
    private fun showBatchChangeConfirmDialog() {
        // Submitting with nothing checked shows a toast and opens no dialog.
        val count = classList.count { it.checked }
        //都不勾选时，点击转班选中需要转班的班级
        if (count <= 0) {
            showToast("请先选择要跨报的班级")
            return
        }

        val dialog =
            ChangeCourseResultInfoDialog.newInstance(
                "type_change_pre_class",
                "warn",
                "请确认是否跨报?",
                "已选${count}门课程，请确认操作跨报",
                "确认跨报"
            )
        dialog.setOnClickListener(object : ChangeCourseResultInfoDialog.OnClickListener {
            override fun onConfirm() {
                //跨报操作
                val changeClassList = ArrayList<BatchChangeClassInfo>()
                // Checked entries are read again at confirm time, so the request reflects the
                // selection as it stands when the user confirms.
                val checkedList = classList.filter { it.checked }
                //填充数据
                checkedList.forEach {
                    // Only course plans marked isCanTurnCourse are sent. oldList and newList are
                    // filled in the same loop, so the i-th source course id pairs with the i-th
                    // target course id.
                    val canChangeList = it.couresPlanList?.filter { pre ->
                        pre.isCanTurnCourse
                    }
                    val oldList = ArrayList<String>()
                    val newList = ArrayList<String>()
                    if (canChangeList?.isNotEmpty() == true) {
                        canChangeList.forEach { course ->
                            oldList.add(course.oldCourseId)
                            newList.add(course.newCourseId)
                        }
                    }
                    // One request entry is built per checked class. If couresPlanList is null or
                    // has no turnable plan, the entry is still added, with both course lists
                    // empty.
                    val changeClass = BatchChangeClassInfo(
                        it.contractProductId,//合同id
                        it.oldClassId,//转出班级id
                        it.newClassId,//转入班级id
                        oldList,//允许转班的转出课程id集合
                        newList,//允许转班的转入课程id集合
                    )
                    changeClassList.add(changeClass)
                }
                val param = BatchChangeClassReq(changeClassList)
                showLoadingDialog()
                viewModel.requestBatchChangeClass(param)
            }

            override fun onCancel() {

            }
        })
        dialog.show(
            this.supportFragmentManager,
            ChangeCourseResultInfoDialog::class.java.simpleName
        )

    }


    override fun getStatisticTag(): String {
        return "PreChangeClassActivity"
    }

    override fun initData(savedState: Bundle?) {
        isFromRoot = intent.getBooleanExtra("isFromRoot", true)
    }

    override fun initializeViews() {
        // The loading dialog stays up until one of the observers registered in observeViewModel
        // hides it.
        showLoadingDialog()//加载数据
        mDataBinding.mRvPreClass.layoutManager = LinearLayoutManager(this)
        // With no item animator, notifyItemChanged redraws a toggled row at once instead of
        // cross-fading it.
        mDataBinding.mRvPreClass.itemAnimator = null
        // 15 dp is converted to pixels and set as the top gap of every row, including the first
        // one.
        val offset = ViewUtil.dp2px(this, 15f)
        //列表item的间距
        mDataBinding.mRvPreClass.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.top = offset
            }
        })
        adapter = PrevChangeClassListAdapter(this, classList)
        mDataBinding.mRvPreClass.adapter = adapter
        // The request is issued before the observers are attached; this still works because
        // LiveData hands its latest value to an observer when it becomes active.
        loadData()
        observeViewModel()
    }

    private fun observeViewModel() {
        //获取跨报列表数据刷新,手动刷新
        viewModel.preChangeClassListLiveData.observe(this) {
            hideLoadingDialog()
            // The list is cleared before branching, so an empty or failed load leaves no stale
            // rows behind.
            classList.clear()
            if (it?.first == null) {
                showEmptyView("您还没有跨报班级哦~")
                return@observe
            } else if (it.first?.isEmpty() == true) {
                showEmptyView("您还没有跨报班级哦~")
                return@observe
            } else {
                showClassList()
                classList.addAll(it.first!!)
                // Both flags take the same value from isCanSelectItem, so every selectable entry
                // starts checked and every other entry starts unchecked.
                classList.forEach { itClass ->
                    viewModel.apply {
                        itClass.isCanStartChange = isCanSelectItem(itClass)
                        itClass.checked = isCanSelectItem(itClass)
                    }
                }
            }
            updateSelectionUi()
            // notifyDataSetChanged returns Unit, so the fallback empty view appears only when the
            // adapter has not been created.
            adapter?.notifyDataSetChanged() ?: showEmptyView("您还没有跨报班级哦~")
        }
        //批量跨报结果
        viewModel.batchChangeClassResultLiveData.observe(this) {
            hideLoadingDialog()
            // A null result list means the request failed; the second value of the pair is shown
            // as the failure message.
            if (it?.first == null) {
                //出现异常
                showResultDialog("fail", it.second.toString(), null)
                return@observe
            }
            //获取新的数据
            viewModel.getListPreChangeClass()
            if (it.first!!.isEmpty()) {
                showResultDialog("fail", "您选择的全部课程转班失败", null)
                return@observe
            }
            val alreadySuccessList = it.first!!.filter { item ->
                //筛选success的数据
                item.success
            }
            //勾选的班级
            val checkedList = classList.filter { item ->
                item.checked
            }
            //全部转班成功
            if (alreadySuccessList.size == checkedList.size) {
                showSuccessDialog("${alreadySuccessList.size}门课程转班成功")
            } else {
                //存在失败
                val failedList = viewModel.getPreChangeFailedClassList(it.first!!)
                //传失败的列表
                showResultDialog(
                    "warn",
                    "${alreadySuccessList.size} 门课程已成功转入目标班级, 以下课程转班失败，请重选班级后进行转班",
                    failedList
                )
            }
        }
        viewModel.cancelPreChangeClassLiveData.observe(this) {
            hideLoadingDialog()
            // The first value is the success flag; on success the list is fetched again so the
            // cancelled entry goes away.
            if (it.first!!) {
                showToast("取消成功")
                viewModel.getListPreChangeClass()
            } else {
                showToast("取消失败：" + it.second)
            }
        }
    }

    //更新UI
    private fun updateSelectionUi() {
        val count = classList.count { it.checked }
        // The count covers every checked entry, and it is refreshed by every action that changes a
        // checked flag.
        mDataBinding.mTvSelectCount.text = "已选 ${count} 门"
        // "All checked" means at least one item is checked and no selectable item is left
        // unchecked, so the select-all button clears only in that case and selects otherwise.
        if (count > 0 && classList.none { it.isCanStartChange && !it.checked }) {
            mDataBinding.mIvCheck.setImageResource(R.drawable.check_pre_change_class_active_icon)
            allChecked = true
        } else {
            mDataBinding.mIvCheck.setImageResource(R.drawable.check_pre_change_class_normal_icon)
            allChecked = false
        }
    }


    fun loadData() {
        viewModel.getListPreChangeClass()
    }

    /**
     * @param type        结果类型  success成功  fail 失败  warn 警告样式
     * @param bodyDesc    内容描述
     * @param list        其他列表数据
     */
    private fun showResultDialog(
        type: String,
        bodyDesc: String,
        list: List<BatchChangeClassResp>?
    ) {
        val title: String
        // Only "fail" gets the failure title; "success" and "warn" share the neutral result title.
        if (type == "fail") title = "转班失败" else title = "转班结果"
        // No click listener is set, so the confirm button here only uses the dialog's own handling
        // and triggers no action on this screen.
        val dialog = ChangeCourseResultInfoDialog.newInstance(
            "type_change_pre_class",
            type,
            title,
            bodyDesc,
            "我知道了",
            "",
            list
        )
        dialog.show(
            this.supportFragmentManager,
            ChangeCourseResultInfoDialog::class.java.simpleName
        )
    }

    private fun showSuccessDialog(bodyDesc: String) {
        val dialog = ChangeCourseResultInfoDialog.newInstance(
            "type_change_pre_class",
            "success",
            "转班成功",
            bodyDesc,
            "返回我的班级"
        )
        dialog.setOnClickListener(object : ChangeCourseResultInfoDialog.OnClickListener {
            override fun onConfirm() {
                // Confirming opens the class list with argument 0 and finishes this screen, so
                // Back does not return to the completed selection.
                MiniClassListActivity.startActivity(this@PreChangeClassListActivity, 0)
                finish()
            }

            override fun onCancel() {
            }
        })
        dialog.show(
            this.supportFragmentManager,
            ChangeCourseResultInfoDialog::class.java.simpleName
        )
    }

    /**
     * 显示数据列表
     */
    private fun showClassList() {
        mDataBinding.mRvPreClass.visible()
        mDataBinding.mClBottomView.visible()
        mDataBinding.mCommonTipsView.gone()
    }

    /**
     * 显示空数据视图
     */
    private fun showEmptyView(msg: String) {
        // The empty view also hides the bottom bar, so the select-all and submit controls cannot
        // be used when there is nothing to choose.
        mDataBinding.mRvPreClass.gone()
        mDataBinding.mClBottomView.gone()
        mDataBinding.mCommonTipsView.visible()
        mDataBinding.mCommonTipsView.setData(R.drawable.icon_empty_new, msg, "")
    }

    override fun setViewListeners() {
        mDataBinding.mBackView.setOnClickListener {
            finish()
        }

        //全选按钮
        mDataBinding.mLlCheckAllView.setOnClickListener {
            toggleCheckAll()
        }
        //转班
        mDataBinding.mStvChange.setOnClickListener {
            showBatchChangeConfirmDialog()
        }

        // Registration depends on the adapter already existing; if this runs before
        // initializeViews, the ?. call skips it and no row callbacks are delivered.
        adapter?.setOnPrevChangeClassListener(object :
            PrevChangeClassListAdapter.OnPrevChangeClassListener {
            //单选
            override fun onChecked(pos: Int) {
                toggleItemChecked(pos)
            }

            override fun onCancelClick(pos: Int) {
                showCancelConfirmDialog(pos)
            }

            override fun onDetailClick(pos: Int) {
                showDetailDialog(pos)
            }

            override fun onReselectClick(pos: Int) {
                // Re-picking needs the source class. If it exists, its data is passed to
                // SelectTurnInClassActivity with the flags false and true; otherwise a toast is
                // shown.
                if (viewModel.hasMiniClass(this@PreChangeClassListActivity.classList[pos], "oldMiniClass")) {
                    SelectTurnInClassActivity.start(
                        this@PreChangeClassListActivity,
                        classList[pos].oldMiniClass,
                        false, true
                    )
                } else {
                    showToast("当前转出班级已经删除，无法重选")
                }
            }

            override fun onRefresh() {
                // The refreshed list comes back through preChangeClassListLiveData, which rebuilds
                // classList and the selection state.
                viewModel.getListPreChangeClass()
            }
        })
    }

    /**
     * The isFromRoot extra written here is read back in initData, and both sides default to true.
     */
    companion object {
        @JvmStatic
        fun startActivity(
            context: Context,
            isFromRoot:Boolean = true
        ) {
            val intent = Intent(context, PreChangeClassListActivity::class.java)
            intent.putExtra("isFromRoot", isFromRoot)
            context.startActivity(intent)
        }
    }
}
