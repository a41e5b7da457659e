/*
 * When the filter panel's show animation starts, fades the filter overlay in over 200 ms and makes
 * the panel fully opaque. The end and repeat callbacks do nothing.
 */
package com.syvatro.live.control.curriculum.mine;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

class FadeInAnimationListener implements Animation.AnimationListener {

    final MyCurriculumFragment fragment;

    FadeInAnimationListener(MyCurriculumFragment fragment){
        this.fragment =fragment;
    }
    @Override
    public void onAnimationStart(Animation animation) {
        // Clearing first drops a fade-out that may still be attached. Fill-after keeps the overlay
        // at full alpha once the fade finishes.
        this.fragment.filterOverlay.clearAnimation();
        AlphaAnimation alpha = new AlphaAnimation(0f, 1f);
        alpha.setDuration(200);
        alpha.setFillAfter(true);
        this.fragment.filterOverlay.setAnimation(alpha);
        this.fragment.filterOverlay.animate().start();
        this.fragment.filterPanel.setAlpha(1f);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
