/*
 * Maps a small integer code to a set of View system UI visibility flags joined with bitwise or, so
 * callers can pick a window mode by number.
 */
package com.synolor.common.util

import android.view.View

object FlagUtil {
    /**
     * Codes 1 to 6 each get their own combination, and code 6 joins all six flags used across the
     * other branches.
     */
    fun getOption(type: Int) = when (type) {
        1 -> View.SYSTEM_UI_FLAG_HIDE_NAVIGATION                                                //隐藏导航栏
        2 -> View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN             //隐藏状态栏、隐藏导航栏
        3 ->
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN   //布局延伸到状态栏之下
        4 -> View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN                                           //布局延伸到状态栏和导航栏之下
        5 -> View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION               //沉浸式隐藏导航栏
        6 -> View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION           //沉浸式全屏
        else -> View.SYSTEM_UI_FLAG_FULLSCREEN                                                  //隐藏状态栏
    }
}
