/*
 * Extension helpers that set a view's visibility and pass the same constant to
 * VdsAgent.onSetViewVisibility, so each change reaches both the view and that agent; the object
 * below exposes them as static calls for Java callers.
 */
package com.syvatro.live.animation.visibility

import android.view.View

import com.growingio.android.sdk.autoburry.VdsAgent

fun View.gone() {
    setVisibility(View.GONE)
    VdsAgent.onSetViewVisibility(this, View.GONE)
}
fun View.invisible() {
    setVisibility(View.INVISIBLE)
    VdsAgent.onSetViewVisibility(this, View.INVISIBLE)
}
fun View.visible() {
    setVisibility(View.VISIBLE)
    VdsAgent.onSetViewVisibility(this, View.VISIBLE)
}
/**
 * Only VISIBLE counts as visible; INVISIBLE and GONE both return false.
 */
fun View.isVisible() = visibility == View.VISIBLE

/**
 * The same helpers called as ViewVisibility.gone(view); a null view is left alone.
 */
object ViewVisibility {
    @JvmStatic
    fun gone(view: View?) {
        view?.gone()
    }

    @JvmStatic
    fun invisible(view: View?) {
        view?.invisible()
    }

    @JvmStatic
    fun visible(view: View?) {
        view?.visible()
    }

    @JvmStatic
    fun isVisible(view: View?) = view?.isVisible() ?: false
}
