/*
 * Dispatches debounced clicks on the create-or-bind screen. The title bar's left and right icons
 * go back or to the main screen, and the create and bind layouts open their next step.
 */
package com.synolor.common.biz.user.view.login;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class CreateOrBindClickListener extends DebouncedClickListener {

    final CreateOrBindActivity activity;

    CreateOrBindClickListener(CreateOrBindActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Matches views by reference; a click from a view that matches none of the four does
        // nothing.
        if (v == activity.titleBar.getLeftImageView()) {
            activity.handleBackClick();
            return;
        } else if (v == activity.titleBar.getRightImageView()) {
            activity.navigateToMain();
            return;
        } else if (v == activity.createLayout) {
            activity.goToCreateInfo();
        } else if (v == activity.bindLayout) {
            activity.goToBindStudent();
        }
    }
}
