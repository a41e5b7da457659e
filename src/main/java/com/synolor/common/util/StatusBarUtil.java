/*
 * Switches a window's status bar icons between dark and light; a null window is ignored.
 */
package com.synolor.common.util;

import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * 状态栏工具
 */
public class StatusBarUtil {

    /**
     * 状态栏图标和文字设为深色(dark 为 true)或浅色. 6.0 以下交给 MIUI/Flyme 的接口
     */
    public static void setStatusBarDarkIcon(Window window, boolean dark) {
        if (window == null) {
            return;
        }
        // From API 23 on, the decor view's LIGHT_STATUS_BAR flag is used; older versions go
        // through StatusBarColorUtil.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (dark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                // Only this one bit is cleared, so other system UI flags keep their values.
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        } else {
            StatusBarColorUtil.setStatusBarDarkMode(window, dark);
        }
    }
}
