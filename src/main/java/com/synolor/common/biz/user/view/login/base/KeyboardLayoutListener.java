/*
 * Watches each layout pass of a login screen and, when the window's visible bottom moves, resizes
 * the activity's bottom view so the anchor text view plus a spacing stays above the soft keyboard.
 * It reads and writes visibleBottom and keyboardHeight on the LoginBaseActivity it was built with.
 * It passes the height change to animateBottomView after a 150 ms post.
 */
package com.synolor.common.biz.user.view.login.base;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.synolor.common.util.AppLog;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    
    final LoginBaseActivity activity;
    
    KeyboardLayoutListener(final LoginBaseActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public void onGlobalLayout() {
        final int[] position = new int[2];
        activity.anchorTextView.getLocationOnScreen(position);
        final int viewY = position[1] + activity.anchorTextView.getMeasuredHeight();

        AppLog.debug(activity.getLogTag(), "global " + viewY);

        final Rect r = new Rect();

        activity.rootView.getWindowVisibleDisplayFrame(r);

        // Layout passes that leave the visible bottom unchanged do nothing, so one change of the
        // frame leads to one animation.
        if (r.bottom == activity.visibleBottom) {
            return;
        }

        activity.visibleBottom = r.bottom;
        // diff is how far the anchor's bottom plus the spacing sits below the visible area. For
        // example, anchor bottom 1500, visible bottom 1200 and spacing 40 give 340, so the bottom
        // view shrinks by 340. When the frame grows back, diff turns negative and the view grows
        // by the recorded keyboardHeight.
        int diff = viewY - r.bottom + activity.getKeyboardSpace();

        // keyboardHeight is taken only once, from the first positive diff.
        if (activity.keyboardHeight == 0 && diff > 0) {
            activity.keyboardHeight = diff;
        }

        // 键盘弹出时收缩底部视图，收起时恢复
        if (activity.keyboardHeight > 0) {
            if (diff > 0) {
                activity.bottomView.postDelayed(() -> activity.animateBottomView(diff), 150);
            } else {
                activity.bottomView.postDelayed(() -> activity.animateBottomView(-activity.keyboardHeight), 150);
            }
        }
    }
}
