package com.synolor.common.base.view.activity;

/**
 * Toast display contract for activities; iconResId is nullable and may be omitted.
 */
public interface ICommonActivity {
    /**
     * 显示弹框
     */
    void showToast(String message);

    /**
     * 显示弹框
     *
     * @param iconResId  图标，可以不传
     * @param gravity    方向，eg：Gravity.CENTER
     * @param xOffsetDpi 左右偏移量（dp单位）
     * @param yOffsetDpi 上下偏移量（dp单位）
     */
    void showToast(String message, Integer iconResId, int gravity, int xOffsetDpi, int yOffsetDpi);
}
