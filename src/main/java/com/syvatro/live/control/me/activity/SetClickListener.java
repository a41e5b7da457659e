/*
 * Routes each debounced click on SetActivity's rows and back button to the matching activity
 * method by comparing the view's identity with the activity's fields; the tips row opens
 * EyeProtectionTipsDialog directly. Views matching no field are ignored.
 */
package com.syvatro.live.control.me.activity;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class SetClickListener extends DebouncedClickListener {
    final SetActivity activity;

    SetClickListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Identity comparison relies on initializeViews having filled the fields before
        // setViewListeners attaches this listener.
        if (v == activity.titleBar.getLeftImageView()) {
            activity.handleBackClick();
        } else if (v == activity.phoneRow) {
            activity.openCaptchaInput();
        } else if (v == activity.updateRow) {
            activity.checkUpdate();
        } else if (v == activity.clearCacheRow) {
            activity.clearCache();
        } else if (v == activity.eyeProtectionTipsRow) {
            EyeProtectionTipsDialog.showTips(activity);
        } else if (v == activity.eyeProtectionRow) {
            activity.toggleEyeProtection();
        } else if (v == activity.feedbackRow) {
            activity.openFeedback();
        } else if (v == activity.userAgreementRow) {
            activity.openUserAgreement();
        }else if (v == activity.privacyRow) {
            activity.openPrivacy();
        } else if (v == activity.logoutRow) {
            activity.showLogoutDialog();
        }
    }
}
