/*
 * Lets a touch on the attached view dismiss the open input panel. If the panel is visible, it is
 * hidden and the touch is consumed by returning true. Otherwise false leaves the touch to the
 * view.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam

import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.syvatro.live.R

internal class InputLayoutTouchListener(private val activity: FinalExamActivity) : View.OnTouchListener {

    override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
        val mInputLayout: FrameLayout = activity.findViewById(R.id.mInputLayout)
        if (mInputLayout.visibility == View.VISIBLE) {
            activity.hideInputLayout(false)
            return true
        }
        return false
    }

}
