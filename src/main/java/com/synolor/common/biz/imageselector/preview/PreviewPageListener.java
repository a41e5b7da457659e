/*
 * Calls PreviewActivity.updateViews for each newly selected page, so the counter, finish button
 * and tick icon follow swipes.
 */
package com.synolor.common.biz.imageselector.preview;

import androidx.viewpager.widget.ViewPager;

class PreviewPageListener extends ViewPager.SimpleOnPageChangeListener {
    final PreviewActivity activity;

    PreviewPageListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        activity.updateViews(position);
    }

}
