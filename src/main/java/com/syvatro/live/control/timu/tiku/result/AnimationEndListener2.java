package com.syvatro.live.control.timu.tiku.result;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class AnimationEndListener2 extends AnimatorListenerAdapter {
    final TenTimuTikuAnswerResultFragment fragment;

    AnimationEndListener2(TenTimuTikuAnswerResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Each time the score animation ends, the tier state is refreshed for the current score
        // with the flag true.
        fragment.updateTierState(fragment.score, true);
    }
}
