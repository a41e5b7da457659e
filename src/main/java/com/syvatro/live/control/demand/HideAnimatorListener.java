/*
 * Sets the speed selector to GONE and reports this to VdsAgent only after its hide animation
 * finishes, so the panel stays visible while it animates out.
 */
package com.syvatro.live.control.demand;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;

class HideAnimatorListener extends AnimatorListenerAdapter
{
    final SpeedSelectView view;

    HideAnimatorListener(SpeedSelectView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(view, View.GONE);
    }
}
