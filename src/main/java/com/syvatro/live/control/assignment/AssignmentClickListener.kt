/*
 * Routes debounced clicks on the assignment screen to AssignmentFragment: the back icon closes the
 * host activity, and both subject views open or close the subject popup through togglePopup,
 * reading the fragment's views and subjects list at click time.
 */
package com.syvatro.live.control.assignment

import android.view.View
import com.synolor.common.widget.DebouncedClickListener
import kotlinx.android.synthetic.main.fragment_assignment.*

/**
 * Desc : 作业页面点击事件分发观察者
 */
internal class AssignmentClickListener(private val fragment: AssignmentFragment) :
    DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {
        when (v) {
            fragment.mBackIv -> {
                fragment.activity?.finish()
            }
            fragment.mSubjectClickView -> {
                if (fragment.subjects.size == 0) {
                    // 如果科目列表为空，不支持进行点击展开
                    return
                }
                fragment.togglePopup()
            }
            fragment.mSubjectListClickView -> {
                // Unlike the selector view above, this view toggles the popup even when subjects
                // is empty.
                fragment.togglePopup()
            }
        }
    }

}
