/*
 * Finishes the activity only when the click comes from the title back layout; clicks from any
 * other view it is attached to do nothing.
 */
package com.syvatro.live.control.curriculum.tt.detail

import android.view.View
import android.widget.FrameLayout
import com.synolor.common.widget.DebouncedClickListener
import com.syvatro.live.R

class BackClickListener(private val activity: TTCurriculumDetailActivity) :
    DebouncedClickListener() {

    override fun onDebouncedClick(view: View?) {
        if (view == this.activity.findViewById<FrameLayout>(R.id.mTitleBackClickLayout)) {
            this.activity.finish()
        }
    }

}
