/*
 * Guards showing and dismissing dialogs against Activities that are finishing or destroyed. Both
 * public methods find the owning Activity by unwrapping the Context chain through findActivity.
 */
package com.synolor.framework.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * 对话框的显示条件与安全关闭
 */
public class DialogUtil {

    /**
     * context 所属的 Activity 仍然存活时才能显示对话框. 不属于任何 Activity 时为 false
     */
    public static boolean canShowDialog(Context context) {
        Activity activity = findActivity(context);
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * 正在显示且所属 Activity 存活时关闭对话框
     */
    public static void dismissDialog(Dialog dialog) {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        // A dialog whose context leads to no Activity is still dismissed.
        Activity activity = findActivity(dialog.getContext());
        // Activity 已销毁时窗口已随之移除, 再 dismiss 会抛出异常
        if (activity != null && activity.isDestroyed()) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException e) {
            LogUtils.error("DialogUtil", "dismiss failed: " + e);
        }
    }

    /**
     * Follows getBaseContext through ContextWrapper layers until an Activity appears. It stops
     * with null on a non-wrapper context, or on a wrapper whose base is itself, which would
     * otherwise loop forever.
     */
    private static Activity findActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context) {
                return null;
            }
            context = base;
        }
        return null;
    }
}
