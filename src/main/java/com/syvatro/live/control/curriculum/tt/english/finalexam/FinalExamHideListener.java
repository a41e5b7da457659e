/*
 * Finishes the final-exam result-image animation. When the animator ends and the fragment is still
 * active, it clears the fragment's animating flag and hides the result image.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 隐藏动画结束监听器
 */
class FinalExamHideListener extends AnimatorListenerAdapter {

    final FinalExamTimuFragment fragment;

    FinalExamHideListener(FinalExamTimuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // A fragment that is no longer active is left untouched.
        if (!fragment.isActive()) {
            return;
        }
        fragment.animating = false;
        fragment.resultImage.setVisibility(View.GONE);
    }
}
