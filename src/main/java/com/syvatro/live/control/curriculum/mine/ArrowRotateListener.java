package com.syvatro.live.control.curriculum.mine;

import android.view.animation.Animation;

/**
 * Follows the 250 ms turn of a filter tab's arrow. While the arrow turns, the three filter tabs
 * take no taps, so a second tap can't start another turn on top of the running one; they take taps
 * again once the turn has ended.
 */
class ArrowRotateListener implements Animation.AnimationListener {

    final MyCurriculumFragment fragment;

    ArrowRotateListener(MyCurriculumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        setTabsClickable(false);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        setTabsClickable(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    private void setTabsClickable(boolean clickable) {
        // The views are null until the fragment's views exist.
        if (this.fragment.genreLayout != null) {
            this.fragment.genreLayout.setClickable(clickable);
        }
        if (this.fragment.subjectLayout != null) {
            this.fragment.subjectLayout.setClickable(clickable);
        }
        if (this.fragment.gradeLayout != null) {
            this.fragment.gradeLayout.setClickable(clickable);
        }
    }
}
