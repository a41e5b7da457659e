/*
 * Opens the login screen from the list activity on a debounced tap and ignores which view was
 * tapped.
 */
package com.syvatro.live.control.curriculum.detail.oo

import android.view.View
import com.synolor.common.biz.user.view.login.LoginActivity
import com.synolor.common.widget.DebouncedClickListener

class LoginClickListener(private val activity: OOGFFAListActivity) : DebouncedClickListener() {

    override fun onDebouncedClick(view: View) {
        LoginActivity.start(activity)
    }
}
