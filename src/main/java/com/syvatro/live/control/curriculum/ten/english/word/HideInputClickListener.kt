/*
 * Every click closes the activity's input layout by calling hideInputLayout with true.
 */
package com.syvatro.live.control.curriculum.ten.english.word

import android.view.View

class HideInputClickListener(private val activity: TenWordActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.hideInputLayout(true)
    }
}
