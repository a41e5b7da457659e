/*
 * A fragment that lists course tasks and materials. It is created with a course number in its
 * arguments, and that number is read back in initData. setLessonList marks the entries whose
 * course number matches as expanded, attaches a new adapter, and for numbers above 1 posts a
 * scroll to position courseNum - 1. scrollToItem brings that row to the top of the list.
 */
package com.syvatro.live.control.tab.learn.fragment

import android.os.Bundle
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.synolor.common.basenew.fragment.BaseDataBindingFragment
import com.synolor.common.network.bean.response.gf.OfflineCourseMaterialsResp
import com.synolor.common.network.bean.response.gf.RecourseInfo
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.adapter.CourseTaskAndMaterialAdapter
import com.syvatro.live.databinding.FragmentCourseTaskAndMaterialBinding

class CourseTaskAndMaterialFragment :
    BaseDataBindingFragment<FragmentCourseTaskAndMaterialBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(courseNum: Int): CourseTaskAndMaterialFragment {
            val fragment = CourseTaskAndMaterialFragment()
            val arguments = Bundle()
            arguments.putInt("courseNum", courseNum)
            fragment.arguments = arguments
            return fragment
        }
    }

    private var adapter: CourseTaskAndMaterialAdapter? = null
    private var courseNum: Int = 0

    override fun getDataBindingLayoutId(): Int {
        return R.layout.fragment_course_task_and_material
    }

    override fun getStatisticTag(): String {
        return "CourseTaskAndMaterialFragment"
    }

    override fun initData() {
        Log.e("tabLearn", "CourseTaskAndMaterialFragment initData: " )
        // Missing arguments, or a missing key, both give 0. That value expands only a course
        // numbered 0 and triggers no scroll.
        courseNum = arguments?.getInt("courseNum") ?: 0
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mDataBinding.recyclerView.itemAnimator = null
    }

    override fun initListener() {

    }

    /**
     * If the row is on screen, its child index is position - firstVisibleItem (position 5 with
     * first visible 3 gives child 2). The list then scrolls by that child's top minus the top
     * padding, so the row lands at the top. Otherwise smoothScrollToPosition only brings the row
     * into view.
     */
    fun scrollToItem(position: Int) {
        val layoutManager = mDataBinding.recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            if (position in firstVisibleItem..lastVisibleItem) {
                val top =
                    mDataBinding.recyclerView.getChildAt(position - firstVisibleItem).top
                mDataBinding.recyclerView.smoothScrollBy(
                    0,
                    top - mDataBinding.recyclerView.paddingTop
                )
            } else {
                mDataBinding.recyclerView.smoothScrollToPosition(position)
            }
        }
    }

    fun setLessonList(dataList: List<OfflineCourseMaterialsResp>) {
        Log.e("tabLearn", "CourseTaskAndMaterialFragment setLessonList: " + dataList.size)
        // The list must be non-empty: get(0) throws IndexOutOfBoundsException on an empty list.
        val recourseInfos = dataList.get(0).getWorkDetailList()
        var templist = arrayListOf<RecourseInfo>()
            recourseInfos.forEach {
                if (it.getType() == "PREVIEW") {
                    templist.add(it)
                }
            }
        Log.e("tabLearn", "CourseTaskAndMaterialFragment workDetailList: " + Gson().toJson(dataList.get(0).getWorkDetailList()))
        dataList.forEach {
            // Every entry whose course number equals courseNum is expanded, so duplicates all
            // open. The flags are set before the adapter is built so that it sees them.
            if (courseNum > -1) {
                if (courseNum == it.getCourseNum().toInt()) {
                    it.setExpand(true)
                }
            }

        }
        adapter = CourseTaskAndMaterialAdapter(requireContext(), dataList, "", "", "")
        mDataBinding.recyclerView.adapter = adapter
        // The scroll is posted so it runs after the new adapter lays out rows. Run earlier, the
        // visible positions would not yet exist. courseNum 3 scrolls to position 2.
        if (courseNum > 1) {
            mDataBinding.recyclerView.post { scrollToItem(courseNum-1) }
        }

    }
}
