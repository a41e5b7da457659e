/*
 * Shows the activity's guide view and records in TenGuideCache that it was shown. It does nothing
 * once the activity is finishing or destroyed.
 */
package com.syvatro.live.control.curriculum.detail.twoteacher.part;

import com.syvatro.live.answerstorage.TenGuideCache;

class PartDelayedExitTask implements Runnable {
    final TwoTeacherPartActivity activity;

    PartDelayedExitTask(TwoTeacherPartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.guideView.show();
            TenGuideCache.markPartGuideShownAgain(activity);
        }
    }
}
