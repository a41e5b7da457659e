/*
 * Shows or hides the soft keyboard by forwarding to KeyboardUtils. It adds null guards and
 * View-only overloads that take the context from the view.
 */
package com.synolor.framework.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * 软键盘显示/隐藏
 */
public class KeyBoardUtil {

    /**
     * 隐藏当前焦点视图的软键盘
     */
    public static void hideKeyboard(Activity activity) {
        KeyboardUtils.hideSoftInput(activity);
    }

    public static void hideKeyboard(Context context, View view) {
        if (context == null) {
            return;
        }
        KeyboardUtils.hideSoftInput(context, view);
    }

    /**
     * 让 view 获得焦点并弹出软键盘
     */
    public static void showKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        // Focus is requested first so the input method targets this view.
        view.requestFocus();
        KeyboardUtils.showSoftInput2(context, view);
    }

    public static void hideSoftKeyboard(View view) {
        if (view != null) {
            // Uses the view's own context, so only a null view is skipped.
            hideKeyboard(view.getContext(), view);
        }
    }

    public static void showSoftKeyboard(View view) {
        if (view != null) {
            showKeyboard(view.getContext(), view);
        }
    }
}
