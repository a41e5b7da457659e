/*
 * Applies the combined task and subject response to AssignmentFragment: it labels the selector,
 * builds the subject list, shows the selector only for more than one real subject, and passes the
 * tasks to onLoadSuccess. Failures go back to the fragment with the same loadType and subjectName.
 */
package com.syvatro.live.control.assignment

import android.text.TextUtils
import com.synolor.common.network.ApiSubscriber
import com.synolor.common.network.bean.reponse.feed.AssignmentDataZip
import com.syvatro.live.animation.visibility.ViewVisibility
import kotlinx.android.synthetic.main.fragment_assignment.*

/**
 * Desc : 作业科目等相关信息拉取回调
 */
internal class AssignmentDataCallback(private val fragment: AssignmentFragment, private val loadType: Int, private val subjectName: String?):
    ApiSubscriber<AssignmentDataZip>() {
    override fun onFailed(code: Int, message: String?, netErrorShown: Boolean) {
        // 该加载类型下通知列表加载失败
        if (3 == loadType) {
            // Only loadType 3 also marks the list's load-more as failed; every type then reaches
            // onLoadFailed.
            fragment.mListView.loadMoreFailed()
        }
        fragment.onLoadFailed(loadType, subjectName, netErrorShown)
    }

    override fun onSuccess(assignmentDataZip: AssignmentDataZip?) {
        if (assignmentDataZip?.feedList?.taskList?.size!! >= 0) {
            fragment.mSelectorText.text = if (TextUtils.isEmpty(subjectName)) "科目" else subjectName
            // 设置科目列表
            val subjectList = assignmentDataZip.feedSubjectList.subjectList
            // Inserts "全部" at index 0 of the response's own list, so a reply of ["数学"] becomes
            // ["全部", "数学"] with size 2, and the check below then hides the selector.
            subjectList.add(0, "全部")
            fragment.subjects = subjectList
            if (fragment.subjects.size > 2) {
                ViewVisibility.visible(fragment.mSelectorGroup)
            } else {
                ViewVisibility.gone(fragment.mSelectorGroup)
            }
            fragment.adjustRvHeight(fragment.subjects.size)
            fragment.setSubjectList(fragment.subjects)
            // 展示作业列表
            fragment.onLoadSuccess(loadType, subjectName, assignmentDataZip.feedList.taskList)
        } else {
            fragment.onLoadFailed(loadType, subjectName, false)
            fragment.keyword = null
        }
    }

}
