/*
 * Replaces a color's alpha channel with a clamped fraction of 255.
 */
package com.synolor.framework.util;

import android.graphics.Color;

/**
 * 颜色工具
 */
public class ColorUtil {

    /**
     * 给颜色换上透明度 alpha(0 全透明, 1 不透明, 超出范围时取边界)
     */
    public static int getColorWithAlpha(float alpha, int baseColor) {
        float a = Math.max(0f, Math.min(1f, alpha));
        // For example, alpha 0.5 gives Math.round(127.5) = 128, and the RGB channels are kept.
        return Color.argb(Math.round(a * 255), Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor));
    }
}
