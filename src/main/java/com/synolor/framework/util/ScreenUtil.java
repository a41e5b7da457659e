package com.synolor.framework.util;

import android.content.Context;

/**
 * ScreenUtils 的另一入口: 同样的屏幕尺寸方法, 另有 dp2px/dip2px
 */
public class ScreenUtil extends ScreenUtils {

    /**
     * 将dp转化为px
     */
    public static int dp2px(Context context, float dpValue) {
        return dpToPx(context, dpValue);
    }

    /**
     * 将dip转化为px, 同 dp2px
     */
    public static int dip2px(Context context, float dipValue) {
        return dpToPx(context, dipValue);
    }
}
