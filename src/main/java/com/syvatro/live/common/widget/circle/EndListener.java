/*
 * Finishes a ClearCacheView run: when the fade animator ends, including by cancellation, it hides
 * the view and reports onEnd.
 */
package com.syvatro.live.common.widget.circle;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;

class EndListener extends AnimatorListenerAdapter {

    final ClearCacheView clearCacheView;

    EndListener(ClearCacheView view) {
        this.clearCacheView = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        clearCacheView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(clearCacheView, View.GONE);
        // Null when no listener was registered, in which case only the view is hidden.
        if (clearCacheView.animListener != null) {
            clearCacheView.animListener.onEnd();
        }
    }

}
