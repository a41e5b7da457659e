/*
 * Answers whether the device counts as a phone from its screen size class, and gives the full
 * display size in pixels. Width and height each build fresh metrics, so two calls can disagree if
 * the display changes between them.
 */
package com.xiao.tracking.util;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕信息
 */
public class DisplayUtil {

    /**
     * @return 非平板（屏幕尺寸小于large）即为手机
     */
    public static boolean isPhone(Context context) {
        // The mask keeps only the size bits; anything below LARGE, i.e. small, normal or an
        // undefined size of 0, counts as a phone.
        int layout = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return layout < Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static int getRealDisplayWidth(Context context) {
        return getRealMetrics(context).widthPixels;
    }

    public static int getRealDisplayHeight(Context context) {
        return getRealMetrics(context).heightPixels;
    }

    @SuppressWarnings("deprecation")
    private static DisplayMetrics getRealMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            // Real metrics cover the whole display, including areas taken by system bars.
            windowManager.getDefaultDisplay().getRealMetrics(metrics);
        } else {
            // Without a WindowManager the resource metrics are copied, which may leave out those
            // system areas.
            metrics.setTo(context.getResources().getDisplayMetrics());
        }
        return metrics;
    }
}
