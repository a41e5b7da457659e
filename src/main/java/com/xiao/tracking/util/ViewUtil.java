/*
 * Checks whether a View can actually be seen on screen.
 */
package com.xiao.tracking.util;

import android.graphics.Rect;
import android.view.View;

/**
 * View可见性
 */
public class ViewUtil {

    /**
     * @return View已附加、自身及各级父View均为VISIBLE且在屏幕上有可见区域
     */
    public static boolean isVisible(View view) {
        if (view == null || !view.isShown()) {
            return false;
        }
        // False when the view lies fully clipped or off screen.
        return view.getGlobalVisibleRect(new Rect());
    }
}
