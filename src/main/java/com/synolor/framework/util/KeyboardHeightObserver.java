/*
 * Detects when the soft keyboard is shown or hidden by watching the bottom edge of the window's
 * visible frame on every global layout of the activity's content view. The constructor registers a
 * LayoutChangeListener that calls dispatchLayoutChange. detach unregisters that listener and drops
 * the callback.
 */
package com.synolor.framework.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 监听键盘弹出、隐藏及键盘高度的工具类
 */
public class KeyboardHeightObserver {
    /**
     * Bottom of the visible frame at the previous layout. It stays 0 until the first layout
     * records a baseline.
     */
    private int lastVisibleHeight;

    private View contentView;

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private KeyboardChangeListener listener;

    /**
     * Height that the visible bottom is compared against. Zero or a negative value means the root
     * view height is read at each change.
     */
    private int fullHeight = -1;

    public KeyboardHeightObserver(final Activity activity, int fullHeight, KeyboardChangeListener listener) {
        this.listener = listener;
        this.fullHeight = fullHeight;
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        // The first child of android.R.id.content is the layout passed to setContentView, so the
        // observer must be built after that call.
        contentView = content.getChildAt(0);
        layoutListener = new LayoutChangeListener(this);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }


    private int getVisibleBottom() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return r.bottom;
    }

    final void dispatchLayoutChange() {
        int visibleBottom = getVisibleBottom();

        if (visibleBottom != lastVisibleHeight) {
            // Update if anything changes. On the first layout, no event is dispatched.
            if (lastVisibleHeight > 0) {

                // Example: a full height of 2000 and a visible bottom of 1200 report a keyboard of
                // 800 px with 1200 px visible. A bottom of 2000 or more reports the keyboard as
                // hidden.
                int innerFullHeight = fullHeight > 0 ? fullHeight : contentView.getRootView().getHeight();
                if (innerFullHeight > visibleBottom) {
                    // Keyboard just got shown.
                    if (this.listener != null) {
                        this.listener.onKeyboardShown(innerFullHeight, innerFullHeight - visibleBottom, visibleBottom);
                    }
                } else {
                    // Keyboard just got hidden.
                    if (this.listener != null) {
                        this.listener.onKeyboardHidden(innerFullHeight);
                    }
                }
            }

            // Save the new height for the next time
            lastVisibleHeight = visibleBottom;
        }
    }

    public void detach() {
        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        listener = null;
    }


    /**
     * 键盘变化监听接口
     */
    public interface KeyboardChangeListener {
        /**
         * 键盘弹出
         */
        void onKeyboardShown(int height, int keyboardHeight, int visibleHeight);

        /**
         * 键盘隐藏
         */
        void onKeyboardHidden(int height);
    }
}
