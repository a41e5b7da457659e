/*
 * When the animator it listens to ends, asks the result fragment to update its tier state for the
 * fragment's current score, passing true as the second argument.
 */
package com.syvatro.live.control.timu.tiku.result;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class TenResultAnimationEndListener extends AnimatorListenerAdapter {
    final TenTimuTikuAnswerResultFragment fragment;

    TenResultAnimationEndListener(TenTimuTikuAnswerResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        fragment.updateTierState(fragment.score, true);
    }
}
