/*
 * On a debounced click, it switches the activity to its loading state and then requests the course
 * detail again.
 */
package com.syvatro.live.control.curriculum.tt.detail

import android.view.View
import com.synolor.common.widget.DebouncedClickListener

class RetryClickListener(private val activity: TTCurriculumDetailActivity) :
    DebouncedClickListener() {

    override fun onDebouncedClick(v: View) {
        this.activity.showLoadingState()
        this.activity.requestDetail()
    }

}
