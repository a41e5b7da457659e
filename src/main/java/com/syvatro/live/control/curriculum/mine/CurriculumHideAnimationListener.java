/*
 * Runs alongside the filter panel's hide animation. When that animation starts, the filter overlay
 * fades out. When it ends, the panel is hidden and its filter list and adapter are torn down.
 */
package com.syvatro.live.control.curriculum.mine;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.growingio.android.sdk.autoburry.VdsAgent;

class CurriculumHideAnimationListener implements Animation.AnimationListener {

    final MyCurriculumFragment fragment;

    CurriculumHideAnimationListener(MyCurriculumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Clearing first drops any animation still attached to the overlay, such as a fade-in. The
        // new 200 ms fade-out uses fill-after, so the overlay stays at alpha 0 once it ends.
        this.fragment.filterOverlay.clearAnimation();
        AlphaAnimation alpha = new AlphaAnimation(1f, 0f);
        alpha.setDuration(200);
        alpha.setFillAfter(true);
        this.fragment.filterOverlay.setAnimation(alpha);
        this.fragment.filterOverlay.animate().start();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The adapter is cleared before its views are removed and the field nulled. filterAdapter
        // is null after this returns.
        View panel = this.fragment.filterPanel;
        // The panel goes GONE only after the hide animation finishes. VdsAgent is passed the same
        // view and visibility.
        panel.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(panel, View.GONE);
        this.fragment.filterAdapter.clearItems();
        this.fragment.filterRecyclerView.removeAllViews();
        this.fragment.filterAdapter = null;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
