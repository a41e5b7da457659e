/*
 * Shows the activity's guide view and then records in TenGuideCache that it was shown. Both steps
 * happen only if the activity is neither finishing nor destroyed at the moment this runs.
 */
package com.syvatro.live.control.curriculum.detail.ten.ktt;

import com.syvatro.live.answerstorage.TenGuideCache;

class PostCommitRunnable implements Runnable {
    final TenKttCommitActivity activity;

    PostCommitRunnable(TenKttCommitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.guideView.show();
            TenGuideCache.markKttGuideShown(activity);
        }
    }
}
