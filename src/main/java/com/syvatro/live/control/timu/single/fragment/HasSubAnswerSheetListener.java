/*
 * Relays answer sheet dialog events to the multi-part question fragment. Tapping an entry closes
 * the sheet, then moves both the pager and the shown sub question to that index. Dismissal clears
 * the fragment's dialog reference, and submit starts answer submission.
 */
package com.syvatro.live.control.timu.single.fragment;

import com.syvatro.live.control.timu.single.answersheet.TimuAnswerSheetDialog;

class HasSubAnswerSheetListener implements TimuAnswerSheetDialog.AnswerSheetListener {

    final TimuSingleHasSubFragment fragment;

    HasSubAnswerSheetListener(TimuSingleHasSubFragment f) {
        this.fragment = f;
    }

    @Override
    public void onItemClick(int position) {
        fragment.dismissAnswerSheet();
        fragment.viewPager.setCurrentItem(position);
        fragment.showSubQuestion(position);
    }

    @Override
    public void onDismiss() {
        fragment.answerSheetDialog = null;
    }

    @Override
    public void onSubmit() {
        fragment.submitAnswers();
    }

}
