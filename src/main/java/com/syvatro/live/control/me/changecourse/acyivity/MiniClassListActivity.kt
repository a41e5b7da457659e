/*
 * On every resume the screen asks CourseViewModel for the student's classes. Each result replaces
 * allClasses, and showTab copies the classes whose status matches the current tab into
 * displayClasses, the list the adapter shows. Choosing a tab only refilters the loaded list. When
 * nothing matches, the list is hidden and the empty tip with 暂无班级 appears. The detail action opens
 * MiniClassDetailActivity for the class.
 */
package com.syvatro.live.control.me.changecourse.acyivity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.network.bean.gf.MiniClassInfo
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.syvatro.live.MainActivity
import com.syvatro.live.R
import com.syvatro.live.control.me.changecourse.adapter.MiniClassListAdapter
import com.syvatro.live.control.me.changecourse.viewModel.CourseViewModel
import com.syvatro.live.control.tab.learn.constants.Constants
import kotlinx.android.synthetic.main.activity_mini_class_list.*

/**
 * 我的班级：学生的班级列表，按状态分页签（全部、待开班、已开班、已完成），点击详情进入班级详情
 */
class MiniClassListActivity : CommonActivity() {

    private var tab = 0 //0 全部 1 待开班 2 已开班 3 已完成
    private var adapter: MiniClassListAdapter? = null
    private val allClasses = mutableListOf<MiniClassInfo>()
    // The adapter was given this list, so it is cleared and refilled in place, never replaced.
    private val displayClasses = mutableListOf<MiniClassInfo>()

    private val viewModel by lazy { ViewModelProviders.of(this).get(CourseViewModel::class.java) }

    companion object {
        /**
         * @param tab the tab shown first, as TabCourseView numbers them
         */
        fun startActivity(context: Context, tab: Int) {
            val intent = Intent(context, MiniClassListActivity::class.java)
            intent.putExtra("tab", tab)
            context.startActivity(intent)
        }
    }

    override fun getContentViewId(): Int = R.layout.activity_mini_class_list

    override fun getStatisticTag(): String = "MiniClassListActivity"

    override fun initData(savedInstanceState: Bundle?) {
        // Without the extra, the 全部 tab, 0, is shown.
        tab = intent.getIntExtra("tab", 0)
    }

    override fun initializeViews() {
        mTitleBarView.setData("我的班级")
        // Only the tab view is switched here; the list is filtered when data arrives.
        mTabCourseView.changeTab(tab)
        mRvMiniClass.layoutManager = LinearLayoutManager(this)
        adapter = MiniClassListAdapter(this, displayClasses, MiniClassListAdapter.TYPE_MINE_CLASS)
        mRvMiniClass.adapter = adapter
        viewModel.miniClassListLiveData.observe(this) {
            allClasses.clear()
            // A null list leaves allClasses empty, and the empty tip appears.
            it.first?.let { list -> allClasses.addAll(list) }
            showTab()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on every return, so a finished class change shows at once.
        viewModel.getClassList()
    }

    override fun setViewListeners() {
        mTitleBarView.setOnBackPrevClickListener { finish() }
        mTitleBarView.setOnBackHomeClickListener { MainActivity.start(this) }
        mTabCourseView.setOnTabClickListener {
            tab = it
            showTab()
        }
        adapter?.setOnDetailListener {
            MiniClassDetailActivity.start(this, it, MiniClassListAdapter.TYPE_CLASS_DETAIL)
        }
    }

    private fun showTab() {
        // For example, tab 2 keeps the classes whose status equals ClassStatus_STARTED; 0 or any
        // unknown tab shows all classes.
        val status = when (tab) {
            1 -> Constants.ClassStatus_PENDDING_START
            2 -> Constants.ClassStatus_STARTED
            3 -> Constants.ClassStatus_CONPELETE
            else -> null
        }
        displayClasses.clear()
        displayClasses.addAll(if (status == null) allClasses else allClasses.filter { it.status == status })
        adapter?.notifyDataSetChanged()
        if (displayClasses.isEmpty()) {
            mRvMiniClass.gone()
            mCommonTipsView.visible()
            mCommonTipsView.setData(R.drawable.icon_empty_new, "暂无班级", "")
        } else {
            mRvMiniClass.visible()
            mCommonTipsView.gone()
        }
    }
}
