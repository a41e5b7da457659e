/*
 * Chains ClearCacheView's two phases: when the progress animator starts, it shows the view and
 * reports onStart; when that animator ends, it starts the check fade.
 */
package com.syvatro.live.common.widget.circle;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;

class StartListener extends AnimatorListenerAdapter {

    final ClearCacheView clearCacheView;

    StartListener(ClearCacheView view) {
        this.clearCacheView = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Cancelling the progress animator also ends it, so the fade starts in that case too.
        clearCacheView.fadeAnimator.start();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        clearCacheView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(clearCacheView, View.VISIBLE);
        if (clearCacheView.animListener != null) {
            clearCacheView.animListener.onStart();
        }
    }
}
