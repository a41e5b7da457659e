/*
 * A SeekBar whose touch input can be switched off. While canConsumeTouchEvent is false,
 * dispatchTouchEvent returns false and passes nothing to the SeekBar, so the thumb cannot be
 * dragged.
 */
package com.syvatro.live.control.curriculum.detail.tt.video

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.SeekBar

class TwoTeacherKQYXSeekBar : SeekBar {
    var canConsumeTouchEvent = true

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Returning false also tells the parent that the event was not handled.
        return if (canConsumeTouchEvent) {
            super.dispatchTouchEvent(event)
        } else false
    }
}
