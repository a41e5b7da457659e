/*
 * Scroll listener for the answer-sheet grid. It fades out the sheet's submitContainer as soon as
 * the list starts moving, so the prompt opened by the submit button does not stay over a scrolling
 * grid.
 */
package com.syvatro.live.control.timu.tiku.pager.doing;

import androidx.recyclerview.widget.RecyclerView;

import com.synolor.framework.util.ViewAnimUtils;

class AnswerSheetScrollListener extends RecyclerView.OnScrollListener {
    final TimuTikuAnswerSheetView sheet;

    AnswerSheetScrollListener(TimuTikuAnswerSheetView sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Both dragging and settling trigger the fade, and it runs on every entry into either
        // state. Reaching the idle state does nothing.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
            // SCROLL_STATE_DRAGGING = 1, 正在被外部拖拽,一般为用户正在用手指滚动
            // SCROLL_STATE_SETTLING = 2, 自动滚动开始
            ViewAnimUtils.fadeOut(sheet.getContext(), sheet.submitContainer);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
