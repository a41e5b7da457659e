/*
 * Delayed task posted by showPageIndicator that fades the page indicator out and clears the
 * activity's reference, so later calls see no pending hide to cancel.
 */
package com.syvatro.live.control.curriculum.detail.courseware;

import com.synolor.framework.util.ViewAnimUtils;

class HideIndicatorTask implements Runnable {
    final DocumentViewActivity activity;

    HideIndicatorTask(DocumentViewActivity documentViewActivity) {
        activity = documentViewActivity;
    }

    @Override
    public void run() {
        ViewAnimUtils.fadeOut(activity, activity.pageIndicator);
        // Clearing the shared field lets showPageIndicator and onDestroy skip cancelling a task
        // that already ran.
        activity.pageIndicator.removeCallbacks(activity.hideIndicatorTask);
        activity.hideIndicatorTask = null;
    }
}
