/*
 * A RelativeLayout that pushes its pressed-or-selected state onto every descendant each time its
 * drawable state refreshes. Children therefore show pressed feedback for the whole layout,
 * including while it is only selected.
 */
package com.synolor.framework.widget.presslayout;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PressRelativeLayout extends RelativeLayout {
    public PressRelativeLayout(Context context) {
        super(context);
    }

    @Override
    public void refreshDrawableState() {
        super.refreshDrawableState();
        // skipSelf true leaves this view untouched and sets the flag on each child at any depth.
        PressUtils.setPressedRecursive(true, this, isPressed() | isSelected());
    }

    public PressRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PressRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument super constructor exists only from API 21 (Lollipop).
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PressRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
