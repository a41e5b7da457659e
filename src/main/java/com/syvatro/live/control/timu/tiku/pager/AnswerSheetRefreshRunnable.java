package com.syvatro.live.control.timu.tiku.pager;

class AnswerSheetRefreshRunnable implements Runnable {
    final AnswerSubmitCallback owner;

    AnswerSheetRefreshRunnable(AnswerSubmitCallback uploadCallback) {
        this.owner = uploadCallback;
    }

    @Override
    public void run() {
        AnswerSubmitCallback answerSheetCallback = this.owner;
        // Updates the answer sheet for this page and question on the UI thread.
        answerSheetCallback.activity.updateAnswerSheet(answerSheetCallback.pageIndex, answerSheetCallback.questionIndex);
    }
}
