/*
 * Hides the dialog's tips group on any touch of the grid, then returns false so the RecyclerView
 * still gets the event for scrolling and item taps.
 */
package com.syvatro.live.control.timu.single.answersheet

import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.Group
import com.syvatro.live.R
import com.syvatro.live.animation.visibility.ViewVisibility

class DialogTouchListener(private val dialog: TimuAnswerSheetDialog) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        val group = dialog.findViewById<Group>(R.id.mTipsGroup)
        ViewVisibility.gone(group)
        v?.performClick()
        return false
    }
}
