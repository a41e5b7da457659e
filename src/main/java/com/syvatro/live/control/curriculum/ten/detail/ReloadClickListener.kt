/*
 * After debouncing, shows the loading state and then requests the curriculum detail again.
 */
package com.syvatro.live.control.curriculum.ten.detail

import android.view.View
import com.synolor.common.widget.DebouncedClickListener

/**
 * 课程详情页面重新加载按钮事件
 * */
class ReloadClickListener(private val activity: TenCurriculumDetailActivity) : DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {
        activity.showLoading()
        activity.loadCurriculumDetail()
    }
}
