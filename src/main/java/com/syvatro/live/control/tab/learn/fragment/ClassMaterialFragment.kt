/*
 * A fragment that lists class materials in a vertical RecyclerView. initData sets up the layout
 * manager. setLessonList builds a ClassMaterialAdapter over the given list and attaches it, so it
 * needs the binding and a context to be available.
 */
package com.syvatro.live.control.tab.learn.fragment

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import com.synolor.common.basenew.fragment.BaseDataBindingFragment
import com.synolor.common.network.bean.response.gf.OfflineCourseMaterialsResp
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.adapter.ClassMaterialAdapter
import com.syvatro.live.databinding.FragmentClassMaterialBinding

class ClassMaterialFragment : BaseDataBindingFragment<FragmentClassMaterialBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(): ClassMaterialFragment {
            val fragment = ClassMaterialFragment()
            return fragment
        }
    }

    private var adapter: ClassMaterialAdapter? = null

    override fun getDataBindingLayoutId(): Int {
        return R.layout.fragment_class_material
    }

    override fun getStatisticTag(): String {
        return "CourseTaskAndMaterialFragment"
    }

    override fun initData() {
        Log.e("tabLearn", "ClassMaterialFragment initData: " )
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // With no item animator, item changes redraw at once instead of animating.
        mDataBinding.recyclerView.itemAnimator = null
    }

    override fun initListener() {

    }

    fun setLessonList(dataList: List<OfflineCourseMaterialsResp>) {
        Log.e("tabLearn", "ClassMaterialFragment setLessonList: " )
        // Each call builds a new adapter that replaces the old one, so the list shown is exactly
        // the last list passed in.
        adapter = ClassMaterialAdapter(requireContext(), dataList, "")
        mDataBinding.recyclerView.adapter = adapter
    }
}
