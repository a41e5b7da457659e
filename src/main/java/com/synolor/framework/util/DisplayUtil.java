/*
 * Screen measurement helpers for dp/px conversion, several readings of screen width and height,
 * system bar heights, tablet detection, and scaling of design-draft sizes. Most methods forward to
 * ScreenUtils; the rest read the resources' DisplayMetrics or Configuration directly. The display
 * getters use resource metrics, which can leave out system bars, while the real getters include
 * them.
 */
package com.synolor.framework.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * 屏幕显示相关工具类: dp/px 换算, 屏幕宽高, 状态栏/导航栏高度, 按设计稿尺寸缩放
 */
public class DisplayUtil {

    /**
     * 将dp转化为px, 四舍五入到整像素
     */
    public static int dp2px(Context context, float dpValue) {
        return ScreenUtils.dpToPx(context, dpValue);
    }

    /**
     * 将px转化为dp
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest dp. For example,
        // 100px at density 3 is 33.33, which becomes 33.83 and is stored as 33.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 应用可用区域的宽度(px)
     */
    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 应用可用区域的高度(px), 不含导航栏
     */
    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 屏幕真实宽度(含系统栏)
     */
    public static int getRealDisplayWidth(Context context) {
        return ScreenUtils.getRealMetricsWidth(context);
    }

    /**
     * 屏幕真实高度(含系统栏)
     */
    public static int getRealDisplayHeight(Context context) {
        return ScreenUtils.getRealDisplayHeight(context);
    }

    /**
     * 设备宽度: 取窗口尺寸, 与当前方向有关
     */
    public static int getDeviceWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }

    /**
     * 设备高度: 取窗口尺寸, 与当前方向有关
     */
    public static int getDeviceHeight(Context context) {
        return ScreenUtils.getScreenHeight(context);
    }

    /**
     * 屏幕宽度(px), 用于按屏宽加载图片
     */
    public static int getScreenSize(Context context) {
        return getDisplayWidth(context);
    }

    public static int GetScreenWidthPx(Activity activity) {
        // Reads metrics from the Activity's default display through its WindowManager rather than
        // from resources.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return ScreenUtils.getStatusBarHeight(context);
    }

    public static int getNavigationBarHeight(Context context) {
        return ScreenUtils.getNavigationBarHeight(context);
    }

    /**
     * 平板: 屏幕尺寸类别为 large 及以上
     */
    public static boolean isTablet(Context context) {
        // Masks out the size bits of screenLayout. The size constants rise from small through
        // normal and large to xlarge, so ">= LARGE" covers large and xlarge.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 按设计稿高度等比缩放: designHeightDp 高(dp)的设计稿上的 value(px), 换到本机屏幕高度上
     * 例如设计稿 812dp, 本机屏幕 700dp 高时, 40px 变成 34px
     */
    public static int getScaledDimenWithHeight(Context context, float value, int designHeightDp) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Uses the real height, system bars included, converted to dp. designHeightDp must be
        // non-zero.
        float screenHeightDp = getRealDisplayHeight(context) / dm.density;
        return (int) (value * screenHeightDp / designHeightDp + 0.5f);
    }

    /**
     * 按设计稿宽度等比缩放, 同 getScaledDimenWithHeight
     */
    public static int getScaledDimenWithWidth(Context context, float value, int designWidthDp) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Unlike the height version, this uses widthPixels from resource metrics, not the real
        // width. For example, 1080px at density 3 is 360dp, so with a 375dp design a value of 100
        // becomes 100 × 360 / 375 = 96 after rounding.
        float screenWidthDp = dm.widthPixels / dm.density;
        return (int) (value * screenWidthDp / designWidthDp + 0.5f);
    }
}
