/*
 * Routes taps on the profile screen to MyInfoActivity actions by comparing the tapped view's
 * identity with the activity's view fields. The activity must therefore have run initializeViews
 * before any click arrives.
 */
package com.synolor.common.biz.user.view.userinfo;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class MyInfoClickListener extends DebouncedClickListener {
    final MyInfoActivity activity;

    MyInfoClickListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View debouncedView) {
        if (debouncedView == this.activity.titleBar.getLeftImageView()) {
            this.activity.handleBackClick();
        } else if (debouncedView == this.activity.avatarLayout) {
            this.activity.pickAvatar();
        } else if (debouncedView == this.activity.avatarImage) {
            this.activity.previewAvatar();
        } else if (debouncedView == this.activity.nameLayout) {
            this.activity.modifyName();
        } else if (debouncedView == this.activity.genderLayout) {
            this.activity.modifyGender();
        } else if (debouncedView == this.activity.gradeLayout) {
            this.activity.chooseGrade();
        } else if (debouncedView == this.activity.materialLayout) {
            this.activity.modifyMaterial();
        }
    }
}
