/*
 * A frame layout that takes every touch gesture away from its children by default;
 * setInterceptChild(false) restores normal FrameLayout dispatch.
 */
package com.syvatro.live.control.wrongtitle.revisal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 列表滑动触摸层处理
 */
public class InterceptTouchFrameLayout extends FrameLayout {

    // 使子View不响应触摸
    private boolean interceptChild = true;

    public InterceptTouchFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptTouchFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true claims the gesture, so this layout's own touch handling gets the events
        // instead of any child.
        if (interceptChild) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setInterceptChild(boolean intercept) {
        interceptChild = intercept;
    }
}
