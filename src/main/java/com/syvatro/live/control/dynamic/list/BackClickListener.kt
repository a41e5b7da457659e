/*
 * Closes the owning activity when the clicked view is the same instance as its back image, through
 * the debounced click callback.
 */
package com.syvatro.live.control.dynamic.list

import android.view.View

import com.synolor.common.widget.DebouncedClickListener
import com.syvatro.live.R

class BackClickListener internal constructor(private val activity: SubjectMsgListActivity) : DebouncedClickListener() {

    override fun onDebouncedClick(v: View) {
        if (v === activity.findViewById<View>(R.id.back_image)) {
            activity.finish()
        }
    }
}
