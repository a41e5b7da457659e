/*
 * Clears the word-test fragment's animating flag and hides its result icon when the correct-answer
 * animation ends. It does nothing if the fragment is no longer active.
 */
package com.syvatro.live.control.curriculum.tt.english.wordpass;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 动画结束监听器
 */
class WordTestAnimEndListener extends AnimatorListenerAdapter {

    final WordTestFragment fragment;

    WordTestAnimEndListener(WordTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // This also runs when submitAnswer cancels the set, because a cancelled animator still
        // reports its end.
        if (!fragment.isActive()) {
            return;
        }
        fragment.animating = false;
        fragment.resultIcon.setVisibility(View.GONE);
    }
}
