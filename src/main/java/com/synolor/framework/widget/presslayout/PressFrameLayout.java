/*
 * A FrameLayout that copies its pressed-or-selected state onto every descendant view. Each time
 * the framework refreshes its drawable state, the combined flag is pushed down the whole child
 * tree. Children then draw their pressed look whenever this layout is pressed or selected.
 */
package com.synolor.framework.widget.presslayout;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PressFrameLayout extends FrameLayout {
    public PressFrameLayout(Context context) {
        super(context);
    }

    @Override
    public void refreshDrawableState() {
        super.refreshDrawableState();
        // skipSelf is true, so only descendants change. A layout that is selected but not pressed
        // still makes its children report pressed.
        PressUtils.setPressedRecursive(true, this, isPressed() | isSelected());
    }

    public PressFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PressFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument super constructor exists only from API 21 (Lollipop).
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PressFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
