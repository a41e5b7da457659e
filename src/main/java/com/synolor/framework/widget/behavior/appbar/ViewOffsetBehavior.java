/*
 * CoordinatorLayout behavior that lets the parent lay out the child first and then shifts the
 * child by offsets held in a ViewOffsetHelper, which is created on the first layout. Any non-zero
 * pending top or left offset is applied once after layout and then cleared.
 */
package com.synolor.framework.widget.behavior.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class ViewOffsetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    private ViewOffsetHelper offsetHelper;
    private int pendingOffsetTop = 0;
    private int pendingOffsetLeft = 0;

    public ViewOffsetBehavior() {
    }

    public ViewOffsetBehavior(Context pContext, AttributeSet pAttributeSet) {
        super(pContext, pAttributeSet);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        layoutView(parent, child, layoutDirection);

        if (offsetHelper == null) {
            offsetHelper = new ViewOffsetHelper(child);
        }
        // Records the freshly laid-out position as the new base, then applies the current target
        // offsets again so that a re-layout does not lose them.
        offsetHelper.updateOffsets();

        if (pendingOffsetTop != 0) {
            offsetHelper.setTopAndBottomOffset(pendingOffsetTop);
            pendingOffsetTop = 0;
        }

        if (pendingOffsetLeft != 0) {
            offsetHelper.setLeftAndRightOffset(pendingOffsetLeft);
            pendingOffsetLeft = 0;
        }

        return true;
    }

    /**
     * Subclasses can override this to place the child another way. The default uses the parent's
     * standard layout.
     */
    protected void layoutView(CoordinatorLayout parent, V child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
    }
}
