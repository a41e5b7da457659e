/*
 * Sets status and navigation bar colours on API 21 and above, and does nothing below that. Each
 * method first clears the translucent bar flags. It then sets the decor view to light status bar
 * icons, with the layout extending behind the status bar. Finally it asks the window to draw bar
 * backgrounds, which statusBarColor and navigationBarColor need in order to take effect.
 * setImmersive also toggles fitsSystemWindows on the content root's first child.
 */
package com.synolor.framework.util

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

/**
 * <pre>
 * 描述：布局沉浸工具类
 * 通过修改statusBarColor/navigationBarColor来改变
 * 状态栏/导航栏颜色
 * </pre>
 */
object SystemUIUtil {
    @JvmStatic
    fun setImmersive(
        activity: Activity, isImmersive: Boolean, statusBarColor: Int? = 0,
        navigationBarColor: Int? = null
    ) {
        if (Build.VERSION.SDK_INT >= 21) {
            val window = (activity as android.app.Activity).window
            window.clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )
            // Assigning systemUiVisibility replaces any flags set earlier rather than adding to
            // them.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // A null statusBarColor leaves the colour untouched even when isImmersive is true;
            // otherwise immersive mode makes the bar transparent and non-immersive uses the given
            // colour.
            if (statusBarColor != null) window.statusBarColor =
                if (isImmersive) Color.TRANSPARENT else statusBarColor //设置状态栏颜色

            if (navigationBarColor != null) window.navigationBarColor = navigationBarColor
            val rootView = window.decorView.findViewById<ViewGroup>(android.R.id.content)
            // With isImmersive true, the first child stops reserving space for the system bars, so
            // content draws under the transparent status bar; false restores that inset padding.
            if (rootView != null && rootView.getChildAt(0) != null) {
                rootView.getChildAt(0).fitsSystemWindows = !isImmersive
            }
        }
    }

    @JvmStatic
    fun setNavigationBarColor(activity: Activity, navigationBarColor: Int? = 0) {
        if (Build.VERSION.SDK_INT >= 21) {
            val window = activity.window
            window.clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // A null colour leaves the navigation bar colour as it was, though the flag changes
            // above still apply.
            if (navigationBarColor != null) window.navigationBarColor = navigationBarColor
        }
    }

    @JvmStatic
    fun setStatusBarColor(activity: Activity, statusBarColor: Int? = 0) {
        if (Build.VERSION.SDK_INT >= 21) {
            val window = activity.window
            window.clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            if (statusBarColor != null) window.statusBarColor = statusBarColor
        }
    }
}
