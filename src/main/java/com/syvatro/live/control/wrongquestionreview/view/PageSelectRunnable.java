/*
 * Refreshes the activity's pager and, if an image path is pending, adds it to the slot named in
 * the pending extra info, then clears both fields.
 */
package com.syvatro.live.control.wrongquestionreview.view;

import android.text.TextUtils;

class PageSelectRunnable implements Runnable {
    final TimuListCallback owner;

    PageSelectRunnable(TimuListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.pagerAdapter.notifyDataSetChanged();
        if (!TextUtils.isEmpty(owner.activity.pendingImagePath)) {
            // Expects "<big>_<small>", so "3_0" adds the image to big question 3, small question
            // 0.
            String[] extraInfoTexts = owner.activity.pendingExtraInfo.split("_");
            owner.activity.addImage(Integer.valueOf(extraInfoTexts[0]), Integer.valueOf(extraInfoTexts[1]), owner.activity.pendingImagePath);
            owner.activity.pendingImagePath = null;
            owner.activity.pendingExtraInfo = null;
        }
    }
}
