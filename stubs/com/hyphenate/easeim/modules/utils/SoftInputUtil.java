/*
 * Stand-in for SoftInputUtil of the Easemob "easeim" UI module (com.hyphenate.easeim.modules.utils),
 * which is module source that no registry serves. It watches the window's visible frame and
 * reports when the soft keyboard opens or closes, with its height.
 */
package com.hyphenate.easeim.modules.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftInputUtil {

    public interface ISoftInputChanged {
        void onChanged(boolean isSoftInputShow, int viewOffset, int softInputHeight);
    }

    private boolean softInputShown = false;

    public void attachSoftInput(final View anchor, final ISoftInputChanged listener) {
        if (anchor == null || listener == null) {
            return;
        }
        final View root = anchor.getRootView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int hidden = root.getHeight() - visible.bottom;
                // Less than a fifth of the screen hidden is taken to be the navigation bar, not a
                // keyboard.
                boolean shown = hidden > root.getHeight() / 5;
                if (shown != softInputShown) {
                    softInputShown = shown;
                    int[] location = new int[2];
                    anchor.getLocationOnScreen(location);
                    int offset = shown ? Math.max(0, location[1] + anchor.getHeight() - visible.bottom) : 0;
                    listener.onChanged(shown, offset, shown ? hidden : 0);
                }
            }
        });
    }
}
