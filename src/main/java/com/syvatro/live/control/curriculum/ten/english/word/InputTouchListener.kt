/*
 * While the activity's input layout is visible, the first touch hides it with
 * hideInputLayout(false) and is consumed; when the layout is not visible, touches return false and
 * reach the view.
 */
package com.syvatro.live.control.curriculum.ten.english.word

import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import com.syvatro.live.R

class InputTouchListener(private val activity: TenWordActivity) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        val inputLayout = activity.findViewById<FrameLayout>(R.id.mInputLayout)
        if (inputLayout.visibility == View.VISIBLE) {
            activity.hideInputLayout(false)
            return true
        }
        return false
    }
}
