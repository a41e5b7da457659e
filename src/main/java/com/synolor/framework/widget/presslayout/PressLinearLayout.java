/*
 * A LinearLayout that mirrors its pressed-or-selected state onto all descendants. After every
 * drawable-state refresh, the combined flag is pushed recursively down the child tree, so children
 * look pressed while this layout is pressed or selected.
 */
package com.synolor.framework.widget.presslayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PressLinearLayout extends LinearLayout {
    public PressLinearLayout(Context context) {
        super(context);
    }

    @Override
    public void refreshDrawableState() {
        super.refreshDrawableState();
        // This layout's own pressed flag is left as the framework set it. Selection alone also
        // marks the children as pressed.
        PressUtils.setPressedRecursive(true, this, isPressed()|isSelected());
    }

    public PressLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("NewApi")
    public PressLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument LinearLayout constructor exists only from API 21, and the lint check is
     * suppressed here.
     */
    @SuppressLint("NewApi")
    public PressLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
