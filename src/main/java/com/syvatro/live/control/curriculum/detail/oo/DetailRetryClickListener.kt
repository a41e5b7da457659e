/*
 * On a debounced retry click, shows the detail activity's loading state and then reloads the
 * curriculum with load mode 1.
 */
package com.syvatro.live.control.curriculum.detail.oo

import android.view.View
import com.synolor.common.widget.DebouncedClickListener

class DetailRetryClickListener(private val activity: OOCurriculumDetailActivity) :
    DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {
        activity.showLoadingState()
        activity.loadCurriculum(1)//刷新
    }
}
