/*
 * Passes each newly selected pager position to ImagesPreviewActivity.updatePageNum, so the page
 * counter in the title follows swipes.
 */
package com.synolor.common.biz.imageselector.preview;

import androidx.viewpager.widget.ViewPager;

class ImagesPreviewPageListener extends ViewPager.SimpleOnPageChangeListener {
    final ImagesPreviewActivity activity;

    ImagesPreviewPageListener(ImagesPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        activity.updatePageNum(position);
    }

}
