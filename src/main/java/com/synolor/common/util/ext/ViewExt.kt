package com.synolor.common.util.ext

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.lifecycle.LifecycleOwner

/**
 * 沿 ContextWrapper 链查找 LifecycleOwner
 */
fun View.getLifecycleOwner(): LifecycleOwner {
    // Walks up the baseContext chain until a LifecycleOwner is found. A context that is neither an
    // owner nor a ContextWrapper makes the cast throw.
    var ctx: Context = context
    while (true) {
        if (ctx is LifecycleOwner) {
            return ctx
        }
        ctx = (ctx as ContextWrapper).baseContext
    }
}

/**
 * View是否显示
 */
val View.isVisible: Boolean get() = View.VISIBLE == this.visibility

/**
 * 设置显示
 */
fun View.visible() {
    this.visibility = View.VISIBLE
}

/**
 * 设置占位隐藏
 */
fun View.invisible() {
    this.visibility = View.INVISIBLE
}

/**
 * 设置不占位隐藏
 */
fun View.gone() {
    this.visibility = View.GONE
}

// The same, with the view as argument (JVM names differ from the extensions')
@JvmName("visibleView")
fun visible(view: View) = view.visible()

@JvmName("goneView")
fun gone(view: View) = view.gone()
