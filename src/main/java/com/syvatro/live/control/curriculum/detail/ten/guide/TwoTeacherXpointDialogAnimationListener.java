/*
 * When the dialog's animation ends, this clears the guide image's load from the dialog's image
 * loader. Then, if the listener was built with isOpenXpetPage set, it opens the XPet web page
 * using the dialog's context.
 */
package com.syvatro.live.control.curriculum.detail.ten.guide;

import android.view.animation.Animation;

import com.syvatro.live.common.activity.XPetWebActivity;

class TwoTeacherXpointDialogAnimationListener implements Animation.AnimationListener {

    final boolean openXpetPage;
    final TwoTeacherXpointDialogView dialogView;

    TwoTeacherXpointDialogAnimationListener(TwoTeacherXpointDialogView twoTeacherXpointDialogView, boolean isOpenXpetPage) {
        dialogView = twoTeacherXpointDialogView;
        openXpetPage = isOpenXpetPage;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A null loader skips the clear, but the page can still open.
        if (dialogView.imageLoader != null) {
            dialogView.imageLoader.clear(dialogView.guideImage);
        }
        if (openXpetPage) {
            XPetWebActivity.startToXpetPage(dialogView.getContext());
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
