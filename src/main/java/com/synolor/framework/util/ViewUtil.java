/*
 * Converts a dp value to whole pixels for the given context by delegating to the inherited dpToPx.
 */
package com.synolor.framework.util;

import android.content.Context;

/**
 * 视图尺寸工具: dp换算与屏幕、系统栏尺寸, 取自 ScreenUtils
 */
public class ViewUtil extends ScreenUtils {

    /**
     * 将dp转化为px
     */
    public static int dp2px(Context context, float dpValue) {
        return dpToPx(context, dpValue);
    }
}
