/*
 * Shrinks each pager card as it moves away from the center, scaling it toward the edge that faces
 * the middle.
 */
package com.syvatro.live.control.me.wrongtitles;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

class ZoomPageTransformer implements ViewPager.PageTransformer {
    final MyWrongTitlesFragment fragment;

    ZoomPageTransformer(MyWrongTitlesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void transformPage(View view, float position) {
        float range = 8f;
        // Linear falloff over eight page widths: position 0 gives 1.0, ±1 gives 0.875, and ±2
        // gives 0.75.
        float scaleFactor = (range - Math.abs(position)) / range;
        if (position >= 0) {
            view.setPivotX(0);
        } else {
            view.setPivotX(view.getWidth());
        }
        view.setPivotY(view.getHeight() / 2.0f);
        view.setScaleX(scaleFactor);
        view.setScaleY(scaleFactor);
    }
}
