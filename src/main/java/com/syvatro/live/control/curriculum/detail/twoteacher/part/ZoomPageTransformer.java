/*
 * Shrinks ViewPager pages around their centre by one eighth of their offset from the current
 * position. Pages past position 2 are left unchanged.
 */
package com.syvatro.live.control.curriculum.detail.twoteacher.part;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

class ZoomPageTransformer implements ViewPager.PageTransformer {
    final TwoTeacherPartActivity activity;

    ZoomPageTransformer(TwoTeacherPartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void transformPage(View view, float position) {
        float scale;
        // Example: position -1 gives (-1 + 8) / 8 = 0.875, position 0 gives 1, and position 2
        // gives 6 / 8 = 0.75.
        if (position <= 0.0F) {
            scale = (position + 8.0F) / 8.0F;
            view.setPivotX((float)view.getWidth() / 2.0F);
            view.setPivotY((float)view.getHeight() / 2.0F);
            view.setScaleX(scale);
            view.setScaleY(scale);
        } else if (position <= 2.0F) {
            scale = (-position + 8.0F) / 8.0F;
            view.setPivotX((float)view.getWidth() / 2.0F);
            view.setPivotY((float)view.getHeight() / 2.0F);
            view.setScaleX(scale);
            view.setScaleY(scale);
        }

    }
}
