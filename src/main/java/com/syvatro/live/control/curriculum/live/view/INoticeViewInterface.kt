/*
 * Base FrameLayout whose getters build new views that are never added to it and whose setters do
 * nothing, so subclasses override them to supply their real motion root and text view.
 */
package com.syvatro.live.control.curriculum.live.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout

open class INoticeViewInterface : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    open fun getMotionRootView(): MotionLayout {
        return MotionLayout(getContext())
    }

    open fun getTextView(): TextView {
        return TextView(getContext())
    }

    /**
     * The base ignores the listener, so detail clicks reach it only through an override.
     */
    open fun setOnDetailClickListener(listener: OnDetailClickListener) {

    }

    open fun setText(text: String) {

    }
}
