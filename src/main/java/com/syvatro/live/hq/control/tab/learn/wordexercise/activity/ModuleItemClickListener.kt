package com.syvatro.live.hq.control.tab.learn.wordexercise.activity

import android.view.View
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.hq.network.bean.response.EnglishModuleAnswerDetailVo

/**
 * 课后 HW 模块列表点击监听器：按位置取模块并交给页面打开
 */
class ModuleItemClickListener(
    private val moduleDetailList: List<EnglishModuleAnswerDetailVo>,
    private val activity: PrimaryEnglishCourseHWActivity
) : CommomRvBindingAdapter.OnItemClickListener {

    /**
     * Reads the list captured for this adapter; positions outside it are ignored.
     */
    override fun onItemClick(view: View, position: Int) {
        moduleDetailList.getOrNull(position)?.let { activity.onModuleClick(it) }
    }
}
