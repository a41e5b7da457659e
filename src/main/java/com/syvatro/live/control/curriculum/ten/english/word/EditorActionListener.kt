/*
 * Closes the activity's input layout when the keyboard's Done action fires and consumes that
 * event; any other action returns false and is left to default handling.
 */
package com.syvatro.live.control.curriculum.ten.english.word

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class EditorActionListener(private val activity: TenWordActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.hideInputLayout(true)
            return true
        }
        return false
    }
}
