/*
 * Handles debounced clicks for the multi-part question fragment. Only a click on its answer sheet
 * button does anything: it opens the answer sheet, and clicks on other views are ignored.
 */
package com.syvatro.live.control.timu.single.fragment;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class HasSubClickListener extends DebouncedClickListener {

    final TimuSingleHasSubFragment fragment;

    HasSubClickListener(TimuSingleHasSubFragment f) {
        this.fragment = f;
    }

    @Override
    public void onDebouncedClick(View view) {
        if (view == fragment.answerSheetButton) {
            fragment.showAnswerSheet();
        }
    }

}
