/*
 * Opens the login screen from the course detail activity when the bound view gets a click, with
 * clicks debounced by the base listener.
 */
package com.syvatro.live.control.curriculum.detail.oo

import android.view.View
import com.synolor.common.biz.user.view.login.LoginActivity
import com.synolor.common.widget.DebouncedClickListener

class DetailLoginClickListener(private val activity: OOCurriculumDetailActivity) :
    DebouncedClickListener() {

    override fun onDebouncedClick(v: View) {
        LoginActivity.start(activity)
    }
}
