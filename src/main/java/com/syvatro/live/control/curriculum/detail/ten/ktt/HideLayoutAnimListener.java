/*
 * Is set on the commit layout's slide-out-up by ShowResultViewsClickListener. When that animation
 * ends, it reaches the activity through the listener that created it, makes commitLayout GONE and
 * gives VdsAgent the same value.
 */
package com.syvatro.live.control.curriculum.detail.ten.ktt;

import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;

class HideLayoutAnimListener implements Animation.AnimationListener {
    final ShowResultViewsClickListener holder;

    HideLayoutAnimListener(ShowResultViewsClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        FrameLayout layout = holder.activity.commitLayout;
        layout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(layout, View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
