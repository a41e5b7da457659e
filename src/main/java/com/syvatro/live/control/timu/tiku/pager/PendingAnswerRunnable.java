/*
 * Refreshes the pager adapter, then adds a waiting image to the question named by extraInfo3, but
 * only if the question list is not finished and an image path is waiting.
 */
package com.syvatro.live.control.timu.tiku.pager;

import android.text.TextUtils;

class PendingAnswerRunnable implements Runnable {
    final TimuTikuPagerActivity activity;

    PendingAnswerRunnable(TimuTikuPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.pagerAdapter.notifyDataSetChanged();
        if (!this.activity.timuList.isFinished() && !TextUtils.isEmpty(this.activity.returnPath)) {
            // key format: pageIndex_questionIndex
            String pageAndQuestionIndex = this.activity.extraInfo3;
            String[] keys = pageAndQuestionIndex.split("_");
            // For example, "2_5" adds the image to page 2, question 5. A key without two numeric
            // parts throws NumberFormatException or an index error.
            this.activity.addImage(Integer.valueOf(keys[0]), Integer.valueOf(keys[1]), this.activity.returnPath);
            // Both fields are cleared so the same image is not added again on a later run.
            this.activity.returnPath = null;
            this.activity.extraInfo3 = null;
        }
    }
}
