/*
 * Detects the soft keyboard showing or hiding by watching global layout changes of the activity's
 * first content child. On each change it compares the bottom of the window's visible display frame
 * with a reference height. The constructor registers a layout listener that goes through
 * handleLayoutChange to checkKeyboardState, and clear() removes that listener and drops the
 * callback, so it must be called on the same instance before the activity goes away. The one piece
 * of state shared across callbacks is previousBottom, the last visible bottom seen.
 */
package com.synolor.framework.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 在 onStart或onCreate中注册监听，如果有传入Activity则监听这个Activity中view布局，在onStop/onDestroy值用完之后调用clear()方法
 */
public class KeyBoradJudge {
    public int previousBottom;
    public View contentView;
    public KeyBoardStateListener listener;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public int rootHeight = -1;

    public KeyBoradJudge(Activity activity, KeyBoardStateListener listener) {
        this(activity, -1, listener);
    }

    /**
     * @param rootHeight 根布局高度，小于等于0时使用根视图的高度
     */
    public KeyBoradJudge(Activity activity, int rootHeight, KeyBoardStateListener listener) {
        this.listener = listener;
        this.rootHeight = rootHeight;
        // Takes child 0 of the android.R.id.content FrameLayout, so setContentView must already
        // have run; if getChildAt returns null, the observer call on the next line throws.
        contentView = ((FrameLayout) (activity.findViewById(android.R.id.content))).getChildAt(0);
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                handleLayoutChange(KeyBoradJudge.this);
            }
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }


    public static void handleLayoutChange(KeyBoradJudge judge) {
        judge.checkKeyboardState();
    }

    public final int getVisibleBottom() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return r.bottom;
    }

    public final void checkKeyboardState() {
        int visibleBottom = getVisibleBottom();
        // Only a change in the visible bottom is acted on. The first layout finds previousBottom
        // still 0, so it just records a baseline and does not call the listener.
        if (visibleBottom != previousBottom) {

            // 可见区域底部小于根布局高度时，认为键盘显示
            if (previousBottom > 0) {
                // Example: a reference height of 2000 with a visible bottom of 1200 gives
                // onShow(2000, 800, 1200), while a visible bottom of 2000 or more gives
                // onHide(2000).
                int height = rootHeight <= 0 ? contentView.getRootView().getHeight() : rootHeight;
                if (height > visibleBottom) {
                    if (listener != null) {
                        listener.onShow(height, height - visibleBottom, visibleBottom);
                    }
                } else {
                    if (listener != null) {
                        listener.onHide(height);
                    }
                }
            }
            previousBottom = visibleBottom;
        }
    }

    public void clear() {
        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        listener = null;
    }


    public interface KeyBoardStateListener {
        void onShow(int rootHeight, int keyboardHeight, int visibleBottom);

        void onHide(int rootHeight);
    }

}
