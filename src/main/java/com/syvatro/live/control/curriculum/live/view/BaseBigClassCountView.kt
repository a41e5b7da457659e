/*
 * Defines an open FrameLayout base whose countdown, visibility and lifecycle hooks all do nothing,
 * so callers can hold any subclass through one type and only overridden methods have an effect.
 */
package com.syvatro.live.control.curriculum.live.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class BaseBigClassCountView :FrameLayout{

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Passes defStyleAttr through to FrameLayout, so styled inflation of a subclass keeps its
     * default style.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    open fun setCountTime(seconds: Int) {

    }

    /**
     * The listener is ignored here unless a subclass overrides this to keep it.
     */
    open fun setOnShowListener(listener: OnShowListener?) {

    }

    open fun stopCount() {

    }

    open fun reset(){

    }

    open fun show() {

    }

    open fun onDestroy() {
    }

    open fun setTimeText(seconds: Int) {
    }

    open fun setTimeEnd() {

    }

    open fun setTimeUI(seconds: Int) {
    }

    open fun hide() {
    }
}
