/*
 * Shows a course plan in a dialog, built from the arguments packed by newInstance. onViewCreated
 * reads back the title, class name and plan list, turning missing values into an empty string or
 * an empty list. It then fills the header and either the lecture list or the empty view. The close
 * icon and a tap outside both dismiss the dialog.
 */
package com.syvatro.live.control.me.changecourse.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.synolor.common.base.view.fragment.BaseDialogFragment
import com.synolor.common.network.bean.gf.IChapterItem
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.control.me.changecourse.adapter.ChangeClassLectureScheduleAdapter
import com.syvatro.live.databinding.DialogPreCourseDetailBinding

/**
 * 换班前的课程计划详情：新班名（以"产品组·科目"为标签）和每一讲的原/新上课时间。
 */
class PreCourseDetailDialog : BaseDialogFragment() {

    private lateinit var binding: DialogPreCourseDetailBinding

    companion object {
        @JvmStatic
        fun newInstance(coursePlanList: List<IChapterItem>?, title: String, miniClassName: String?): PreCourseDetailDialog {
            // The data travels in the arguments rather than in fields, so the fragment can be
            // rebuilt from the Bundle when the system recreates it.
            return PreCourseDetailDialog().apply {
                arguments = Bundle().apply {
                    // The plan list is Serializable only as an ArrayList; a null list stays null.
                    putSerializable("coursePlanList", coursePlanList?.let { ArrayList<IChapterItem>(it) })
                    putString("title", title)
                    putString("miniClassName", miniClassName)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base class's result is ignored; the returned view is the binding root.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_pre_course_detail, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // A transparent window background lets the layout's own shape show. This is done in
        // onStart because the dialog and its window exist by then.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = arguments?.getString("title") ?: ""
        val miniClassName = arguments?.getString("miniClassName") ?: ""
        @Suppress("UNCHECKED_CAST")
        val planList = (arguments?.getSerializable("coursePlanList") as? ArrayList<IChapterItem>) ?: ArrayList()

        val tags = ArrayList<String?>()
        // An empty title adds no tag, so the header then shows only the class name.
        if (title.isNotEmpty()) {
            tags.add(title)
        }
        binding.mSubjectNameAndCurriculumNameView.setContentAndTag(miniClassName, tags)

        // The list and the empty view exclude each other: whenever one is visible, the other is
        // gone.
        if (planList.isEmpty()) {
            binding.mRvCourse.gone()
            binding.mEmptyView.visible()
            binding.mEmptyView.setData(R.drawable.icon_empty_new, "暂无课程计划", "")
        } else {
            binding.mEmptyView.gone()
            binding.mRvCourse.visible()
            // The layout manager and adapter are set only when there are items to show.
            binding.mRvCourse.layoutManager = LinearLayoutManager(context)
            binding.mRvCourse.adapter = ChangeClassLectureScheduleAdapter(requireContext(), planList)
        }
        binding.mIvClose.setOnClickListener(clickListener)
    }

    /**
     * Initialised when the fragment is constructed, so onViewCreated can use it even though it is
     * declared later.
     */
    private val clickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v.id) {
                // dismissAllowingStateLoss lets the close work even after the host has saved its
                // state, where dismiss would throw.
                R.id.mIvClose -> dismissAllowingStateLoss()
            }
        }
    }
}
