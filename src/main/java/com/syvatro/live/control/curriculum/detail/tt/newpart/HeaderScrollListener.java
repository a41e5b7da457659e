/*
 * Feeds each list scroll to the activity's title bar blending. It reads the header image's current
 * window Y position and height and passes them, with the first visible item index, to
 * updateTitleAlpha. Scroll state changes are ignored.
 */
package com.syvatro.live.control.curriculum.detail.tt.newpart;

import android.widget.AbsListView;
import android.widget.ImageView;

class HeaderScrollListener implements AbsListView.OnScrollListener {

    final TwoTeacherNewPartActivity activity;
    final ImageView headerImage;

    HeaderScrollListener(TwoTeacherNewPartActivity activity, ImageView headerImage) {
        this.activity = activity;
        this.headerImage = headerImage;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int[] location = new int[2];
        headerImage.getLocationInWindow(location);
        int headerY = location[1];
        int headHeight = headerImage.getHeight();
        activity.updateTitleAlpha(firstVisibleItem, headerY, headHeight);
    }
}
