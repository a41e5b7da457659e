/*
 * Runs when the Xpoint dialog's fade-out ends: it releases the guide image through the dialog's
 * loader, then opens the XPet web page with the dialog's context only when built with openXpet
 * true.
 */
package com.syvatro.live.control.curriculum.detail.ten.guide;

import android.view.animation.Animation;

import com.syvatro.live.common.activity.XPetWebActivity;

 class TenXpointAnimationListener implements Animation.AnimationListener {

    final TenXpointDialogView owner;
    final boolean openXpet;

    TenXpointAnimationListener(TenXpointDialogView owner, boolean openXpet) {
        this.owner = owner;
        this.openXpet = openXpet;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The loader is null only if show never ran on the owner.
        if (owner.imageLoader != null) {
            owner.imageLoader.clear(owner.guideImage);
        }
        if (openXpet) {
            XPetWebActivity.startToXpetPage(owner.getContext());
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
