/*
 * Runnable that refreshes the answer sheet for the owning upload callback's page and question. It
 * runs through runOnUiThread after a failed upload.
 */
package com.syvatro.live.control.timu.tiku.pager;

class AnswerSheetRefreshRunnable implements Runnable {
    final AnswerSubmitCallback owner;

    AnswerSheetRefreshRunnable(AnswerSubmitCallback uploadCallback) {
        this.owner = uploadCallback;
    }

    @Override
    public void run() {
        this.owner.activity.updateAnswerSheet(this.owner.pageIndex, this.owner.questionIndex);
    }
}
