/*
 * A RecyclerView that settles who owns a touch gesture with its parent and can be switched off. On
 * a down event it asks the parent not to intercept. On each move it compares the raw position with
 * the last recorded move and hands the gesture back to the parent only for mostly vertical
 * movement. Setting noScroll stops it from intercepting or consuming touches, though dispatch
 * still runs.
 */
package com.syvatro.live.control.studious.detail.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

class StudiousDetailRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RecyclerView(context, attrs, defStyle) {
    private var lastX = 0
    private var lastY = 0
    /**默认能够滑动*/
    var noScroll = false

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val x = ev!!.rawX.toInt()
        val y = ev.rawY.toInt()
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> parent.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_MOVE -> {
                // Example: a move of 2px across and 12px down since the last move passes both
                // checks, so the parent may intercept; 6px across keeps the gesture here whatever
                // the vertical distance.
                if (Math.abs(x - lastX) < 5 && Math.abs(y - lastY) >= 10) {
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                lastX = x
                lastY = y
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return if (noScroll) false else super.onInterceptTouchEvent(ev)

    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return if (noScroll) false else super.onTouchEvent(ev)
    }
}
