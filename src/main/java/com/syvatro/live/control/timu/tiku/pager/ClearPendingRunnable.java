/*
 * Delayed runnable that advances to the next question, but only while the activity is alive and
 * this instance is still the pending one.
 */
package com.syvatro.live.control.timu.tiku.pager;

class ClearPendingRunnable implements Runnable {
    final TimuTikuPagerActivity activity;

    ClearPendingRunnable(TimuTikuPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!this.activity.isDestroyed() && !this.activity.isFinishing()) {
            // The identity check makes a cancelled or replaced runnable do nothing. The field is
            // cleared before advancing.
            if (this.activity.delayedRunnable == this) {
                this.activity.delayedRunnable = null;
                this.activity.goNextQuestion();
            }
        }
    }
}
