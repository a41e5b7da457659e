/*
 * Drives vertical dragging for TimuSubDragLayout through ViewDragHelper. Only the layout's drag
 * handle can be captured, and its top is held between the layout's min and max Y. Each move
 * resizes the bottom content so that it ends at the handle's bottom.
 */
package com.syvatro.live.control.timu.tiku.pager.sub;

import androidx.customview.widget.ViewDragHelper;

import android.view.View;
import android.view.ViewGroup;

class DragCallback extends ViewDragHelper.Callback {
    final TimuSubDragLayout dragLayout;

    DragCallback(TimuSubDragLayout dragLayout) {
        this.dragLayout = dragLayout;
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        // Clamp example: with min 100 and max 900, a top of 50 becomes 100 and a top of 950
        // becomes 900.
        return Math.min(Math.max(dragLayout.getDragLayoutMinY(), top), dragLayout.getDragLayoutMaxY());
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        return child == dragLayout.dragHandle;
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        super.onViewPositionChanged(changedView, left, top, dx, dy);
        ViewGroup.LayoutParams lp = dragLayout.bottomContent.getLayoutParams();
        lp.height = dragLayout.dragHandle.getBottom();
        dragLayout.bottomContent.setLayoutParams(lp);
    }
}
