/*
 * A bottom-anchored filter dialog lets the user pick class times grouped by phase, or teachers,
 * and returns the result through a listener. newInstance stores two separate deep copies of the
 * filter info. onViewCreated edits one copy and keeps the other as a backup for the close button.
 * The left phase list and right time list are both built on the same phaseItems list, and every
 * checked time is gathered into selectedTimes for the horizontal strip. Confirm writes the edited
 * phase and teacher lists into the working copy and passes it on. Close passes the untouched
 * backup.
 */
package com.syvatro.live.control.me.changecourse.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synolor.common.base.view.fragment.BaseDialogFragment
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.network.bean.gf.ClassBeginEndTimes
import com.synolor.common.network.bean.gf.PhaseInfo
import com.synolor.common.network.bean.gf.TeacherInfo
import com.synolor.common.network.bean.gf.TurnInClassFilterInfo
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.me.changecourse.adapter.FilterPhaseAdapter
import com.syvatro.live.control.me.changecourse.adapter.FilterPhaseTimeAdapter
import com.syvatro.live.control.me.changecourse.adapter.FilterSelectedAdapter
import com.syvatro.live.control.me.changecourse.adapter.FilterTeacherAdapter
import com.syvatro.live.databinding.DialogFilterTurnInClassBinding

/**
 * 转段班 - 筛选弹框
 */
class FiltertTurnInClassDialog : BaseDialogFragment(){
    /**
     * Captured in onCreate; when it is null, onViewCreated skips building every list and adapter,
     * and only the tab and button clicks are wired.
     */
    private var context: Context? = null
    /**
     * Assigned in onCreateView; showTimeTab and showTeacherTab use it, so they can only run after
     * the view is inflated.
     */
    private lateinit var binding : DialogFilterTurnInClassBinding

    /** 当前展示的筛选信息 */
    private var filterInfo: TurnInClassFilterInfo? = null
    /** 进入筛选弹框的初始筛选信息（点击取消时需要） */
    private var backupFilterInfo: TurnInClassFilterInfo? = null

    /**
     * These adapters exist only after the context block in onViewCreated has run; until then every
     * ?. call on them does nothing.
     */
    private var phaseAdapter: FilterPhaseAdapter? = null
    private var phaseTimeAdapter: FilterPhaseTimeAdapter? = null
    private var selectedAdapter: FilterSelectedAdapter? = null
    private var teacherAdapter: FilterTeacherAdapter? = null

    /** 是否点击确定 */
    private var confirmed: Boolean = false

    private var clickListener: OnClickListener? = null

    /**
     * Tracks which tab is shown and is returned in both callbacks, so the caller can reopen the
     * dialog on the same tab.
     */
    private var selectTabTime = true // 是否默认选中TabTime时间
    /**
     * Flat list of every checked time across all phases, in phase order. It is rebuilt from
     * scratch at setup and after each check change; a delete click removes only its own entry.
     */
    private val selectedTimes: MutableList<ClassBeginEndTimes> = mutableListOf()
    /**
     * Holds the same TeacherInfo objects as filterInfo.teacherList; confirm assigns this list back
     * to filterInfo.
     */
    private val teacherItems: MutableList<TeacherInfo> = mutableListOf()
    private val phaseItems: MutableList<PhaseInfo> = mutableListOf()

    /**
     * True only after the confirm button is tapped; closing leaves it false.
     */
    fun isConfirm():Boolean{
        return confirmed
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = getContext()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container,savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_filter_turn_in_class, container, false)
        return binding.root
    }

    /**
     * Runs once the dialog exists. It sets a transparent, full-width window at the bottom with 72%
     * of the screen height (a 2000 px screen gives 1440 px). Back presses and outside taps cannot
     * dismiss it, so only the close and confirm buttons leave.
     */
    override fun onStart() {
        super.onStart()
        val dialog: Dialog? = dialog
        dialog?.let {
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.window?.setGravity(Gravity.BOTTOM)
            val height: Int = (resources.displayMetrics.heightPixels * 0.72f).toInt()
            it.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
            it.setCanceledOnTouchOutside(false)
            it.setCancelable(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument gives null here, and the phase and teacher lists then start empty.
        filterInfo = arguments?.getSerializable("filterInfo") as TurnInClassFilterInfo?
        backupFilterInfo = arguments?.getSerializable("filterInfo2") as TurnInClassFilterInfo?
        selectTabTime = arguments?.getBoolean("isSelectTabTime") ?: true

        // 处理头部筛选条件tab栏
        if(selectTabTime){
            // Only toggles visibility, so it is safe to run before the lists are filled.
            showTimeTab()
        }else{
            showTeacherTab()
        }

        context?.let { c ->
            phaseItems.addAll(filterInfo?.phaseList ?: listOf())
            // 处理左侧阶段名称
            phaseAdapter = FilterPhaseAdapter(c, phaseItems)
            binding.mRvLeft.layoutManager = LinearLayoutManager(c)
            binding.mRvLeft.adapter = phaseAdapter

            // 处理右侧阶段名称 & 每个筛选条件内的选中状态
            phaseTimeAdapter = FilterPhaseTimeAdapter(c, phaseItems)
            binding.mRvRight.layoutManager = LinearLayoutManager(c)
            binding.mRvRight.itemAnimator = null
            binding.mRvRight.adapter = phaseTimeAdapter

            // 初始化已选择的时间列表
            selectedTimes.clear()
            // For example, phase A with times 1 and 2 checked and phase B with time 3 checked
            // gives [1, 2, 3].
            phaseItems.forEach { phaseInfo ->
                val selectedTimes = phaseInfo.timeList.filter { it.checkedTime }
                this@FiltertTurnInClassDialog.selectedTimes.addAll(selectedTimes)
            }
            // 已选列表
            selectedAdapter = FilterSelectedAdapter(c, selectedTimes)
            binding.mRvSelectList.layoutManager = LinearLayoutManager(c, RecyclerView.HORIZONTAL, false)
            binding.mRvSelectList.itemAnimator = null
            binding.mRvSelectList.adapter = selectedAdapter

            teacherItems.addAll(filterInfo?.teacherList ?: listOf())
            // 处理筛选-老师adapter -- 可多选
            teacherAdapter = FilterTeacherAdapter(c, teacherItems)
            binding.mRvTeacher.layoutManager = GridLayoutManager(c, 3)
            binding.mRvTeacher.itemAnimator = null
            binding.mRvTeacher.adapter = teacherAdapter

            // 设置右侧列表的滚动事件
            binding.mRvRight.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager = binding.mRvRight.layoutManager as LinearLayoutManager
                    val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                    Log.e("onScrolled","firstVisiblePosition: $firstVisiblePosition")

                }
            })
            // 阶段名称 - 单选点击事件
            phaseAdapter?.setOnItemClickListener(object : CommomRvBindingAdapter.OnItemClickListener{
                override fun onItemClick(view: View, position: Int) {
                    // Single select for phases. Tapping the phase that is already highlighted
                    // returns early, without toggling it or scrolling.
                    if(phaseItems.isNotEmpty()){
                        // 选中当前高亮的阶段名称 index
                        val checkedIndex = phaseItems.indexOfFirst { it.checkedPhase }
                        if(checkedIndex == position){
                            return
                        }
                        // The tapped phase was unchecked (it failed the check above), so toggling
                        // it turns it on, and every other phase is turned off. Tapping 2 while 0
                        // is highlighted leaves only 2 highlighted.
                        var tempPosition = 0
                        phaseItems.forEach { phaseInfo ->
                            if(tempPosition == position){
                                phaseInfo.checkedPhase = !phaseInfo.checkedPhase
                            }else{
                                phaseInfo.checkedPhase = false
                            }
                            phaseAdapter?.notifyDataSetChanged()
                            tempPosition+=1
                        }
                        // 滚动右侧列表到对应的position位置
                        val layoutManager = binding.mRvRight.layoutManager as LinearLayoutManager
                        // Puts the tapped phase's row at the top of the right list; this depends
                        // on the right list's positions matching the phaseItems indices.
                        layoutManager.scrollToPositionWithOffset(position, 0)
                    }
                }
            })
            // 筛选项点击时间回调
            phaseTimeAdapter?.onCheckChangeListener { position, t ->
                val phaseInfo = phaseItems[position]
                // Fields from the adapter's updated phase are copied into the existing PhaseInfo,
                // so the object that the other adapters hold stays the same.
                phaseInfo.checkedPhase = t.checkedPhase
                phaseInfo.phaseName = t.phaseName
                phaseInfo.timeList = t.timeList
                phaseTimeAdapter?.notifyItemChanged(position)
                // 初始化已选择的时间列表
                selectedTimes.clear()
                phaseItems.forEach { phaseInfo ->
                    val selectedTimes = phaseInfo.timeList.filter { it.checkedTime }
                    this@FiltertTurnInClassDialog.selectedTimes.addAll(selectedTimes)
                }
                // 已选列表
                selectedAdapter?.notifyDataSetChanged()
            }
            // 已选择项删除的点击事件
            selectedAdapter?.setOnDeleteClickListener {
                // The phase is found by phaseName and the time by id; if two phases share a name,
                // only the first one found is updated.
                val find = phaseItems.find { phaseInfo ->
                    phaseInfo.phaseName == it.phaseName
                }
                find?.timeList?.forEach { task ->
                    if(task.id == it.id){
                        task.checkedTime = false
                    }
                }
                // 阶段名称tab
                phaseTimeAdapter?.notifyDataSetChanged()
                // Removes the tapped entry from the strip by list equality, after its checkedTime
                // flag has been cleared in the phase data.
                selectedTimes.remove(it)
                selectedAdapter?.notifyDataSetChanged()
            }
            // 老师选择点击事件
            teacherAdapter?.setOnItemClickListener(object : CommomRvBindingAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    // Multi select: each tap flips one teacher and refreshes only that grid cell.
                    teacherItems[position].checkedTeacher = !teacherItems[position].checkedTeacher
                    teacherAdapter?.notifyItemChanged(position)
                }
            })
        }

        // All five views share one single-click listener that dispatches by view id.
        binding.mRlClose.setOnClickListener(singleClickListener)
        binding.stvReset.setOnClickListener(singleClickListener)
        binding.stvConfirm.setOnClickListener(singleClickListener)
        binding.mClTabTime.setOnClickListener(singleClickListener)
        binding.mClTabTeacher.setOnClickListener(singleClickListener)
    }

    /**
     * A property initializer, so it is built when the fragment is constructed, before
     * onViewCreated wires it.
     */
    private val singleClickListener = object: OnSingleClickListener() {
        override fun onSingleClick(view: View) {
            when(view.id){
                R.id.mRlClose -> { // 关闭弹框
                    dismiss()
                    // The backup is a separate deep copy from newInstance, so it still holds the
                    // state from before the dialog opened.
                    clickListener?.onCancel(backupFilterInfo, selectTabTime)
                }
                R.id.stvReset -> { // 重置筛选条件
                    resetFilter()
                }
                R.id.stvConfirm -> { // 确定
                    // Set before dismiss, so anything that reads isConfirm from then on sees true.
                    confirmed = true
                    dismiss()
                    // 获取到当前最新被选中的筛选条件，传递给外层使用；
                    filterInfo?.phaseList = phaseItems
                    filterInfo?.teacherList = teacherItems
                    clickListener?.onConfirm(filterInfo, selectTabTime)
                }
                R.id.mClTabTime -> {
                    showTimeTab()
                }
                R.id.mClTabTeacher -> {
                    showTeacherTab()
                }
            }
        }
    }

    /**
     * 筛选弹框重置(清空选中)
     */
    private fun resetFilter(){
        // Clears time checks through filterInfo.phaseList, whose PhaseInfo objects are the ones
        // phaseItems holds. Phase highlights are left as they are. Nothing is dismissed; changes
        // persist only if confirm is tapped later.
        filterInfo?.phaseList?.forEach { phaseInfo ->
            phaseInfo.timeList.forEach { task ->
                task.checkedTime = false
            }
        }
        selectedTimes.clear()
        phaseTimeAdapter?.notifyDataSetChanged()
        selectedAdapter?.notifyDataSetChanged()

        teacherItems.forEach { teacher ->
            teacher.checkedTeacher = false
        }
        teacherAdapter?.notifyDataSetChanged()
    }

    /**
     * Hides the phase lists, the divider and the selected strip, shows the teacher grid, and swaps
     * the tab text colours and arrow icons.
     */
    private fun showTeacherTab(){
        selectTabTime = false
        binding.mRvLeft.gone()
        binding.mRvLine.gone()
        binding.mRvRight.gone()
        binding.mClSelectedView.gone()
        binding.mRvTeacher.visible()

        binding.mTvTeacher.setTextColor(Color.parseColor("#ffa068e8"))
        binding.mTvTime.setTextColor(Color.parseColor("#e6000000"))

        binding.mIvTeacher.setImageResource(R.drawable.chang_course_filter_expand)
        binding.mIvTime.setImageResource(R.drawable.chang_course_filter_no_expand)
    }

    /**
     * The mirror of showTeacherTab: it restores the time views and hides the teacher grid.
     */
    private fun showTimeTab(){
        selectTabTime = true
        binding.mRvLeft.visible()
        binding.mRvLine.visible()
        binding.mRvRight.visible()
        binding.mClSelectedView.visible()
        binding.mRvTeacher.gone()

        binding.mTvTime.setTextColor(Color.parseColor("#ffa068e8"))
        binding.mTvTeacher.setTextColor(Color.parseColor("#e6000000"))

        binding.mIvTime.setImageResource(R.drawable.chang_course_filter_expand)
        binding.mIvTeacher.setImageResource(R.drawable.chang_course_filter_no_expand)
    }

    /**
     * Needs to be set before the buttons are tapped; otherwise onConfirm and onCancel are skipped,
     * though the dialog still dismisses.
     */
    fun setOnClickListener(clickListener: OnClickListener) {
        this.clickListener = clickListener
    }

    /**
     * onConfirm gets the edited working copy; onCancel gets the backup copy from when the dialog
     * opened.
     */
    interface OnClickListener {
        fun onConfirm(filterInfo: TurnInClassFilterInfo?, isSelectTabTime: Boolean)
        fun onCancel(filterInfo: TurnInClassFilterInfo?, isSelectTabTime: Boolean)
    }

    companion object {
        /**
         * Stores two separate deep copies, so edits to the working copy never reach the backup,
         * and the caller's own object is not changed here.
         */
        @JvmStatic
        fun newInstance(filterInfo: TurnInClassFilterInfo?, isSelectTabTime: Boolean): FiltertTurnInClassDialog {
            val fragment = FiltertTurnInClassDialog()
            val bundle = Bundle()
            bundle.putSerializable("filterInfo", filterInfo?.deepCopy())
            bundle.putSerializable("filterInfo2", filterInfo?.deepCopy())
            bundle.putBoolean("isSelectTabTime", isSelectTabTime)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * These three overrides return true for the base dialog's status bar, cutout and full screen
     * switches; BaseDialogFragment decides what each one changes.
     */
    override fun isContentFillStatusBar(): Boolean {
        return true
    }

    override fun isCutoutEnable(): Boolean {
        return true
    }

    override fun isFullScreen(): Boolean {
        return true
    }
}
