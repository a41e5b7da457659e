/*
 * Keeps a view shifted from its laid-out position by target top and left offsets, using the
 * position captured by updateOffsets as the base.
 */
package com.synolor.framework.widget.behavior.appbar;

import androidx.core.view.ViewCompat;

import android.view.View;

public class ViewOffsetHelper {

    private final View view;

    private int offsetTop;
    private int offsetLeft;
    private int targetTop;
    private int targetLeft;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    private void applyOffsets() {
        // Shifts the view by the gap between the target and the current offset. Example: base top
        // 100, view now at 130, target 50 gives 50 - (130 - 100) = 20, which ends the view at 150.
        ViewCompat.offsetTopAndBottom(view, targetTop - (view.getTop() - offsetTop));
        ViewCompat.offsetLeftAndRight(view, targetLeft - (view.getLeft() - offsetLeft));
    }

    public void updateOffsets() {
        offsetTop = view.getTop();
        offsetLeft = view.getLeft();

        applyOffsets();
    }

    /**
     * Returns true only when the target changes. An equal offset leaves the view untouched.
     */
    public boolean setTopAndBottomOffset(int offset) {
        if (targetTop != offset) {
            targetTop = offset;
            applyOffsets();
            return true;
        }
        return false;
    }

    public boolean setLeftAndRightOffset(int offset) {
        if (targetLeft != offset) {
            targetLeft = offset;
            applyOffsets();
            return true;
        }
        return false;
    }
}
