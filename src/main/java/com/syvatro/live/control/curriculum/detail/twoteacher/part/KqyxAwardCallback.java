/*
 * Handles the reply to the reward-claim request for TwoTeacherKQYXPartActivity, writing directly
 * into that activity's views and awardDialog. Both outcomes first check that the activity is
 * neither finishing nor destroyed, so a reply that arrives after the screen closed changes
 * nothing. They then dismiss awardDialog when it exists. A false result or a positive point count
 * hides the submit overlay and the bottom bar. A true result and any failure leave the submit
 * views enabled.
 */
package com.syvatro.live.control.curriculum.detail.twoteacher.part;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.synolor.common.network.ApiSubscriber;
import com.synolor.common.network.bean.reponse.twoteacher.TwoTeacherKQYXReceiveAwardResult;
import com.synolor.common.util.ToastUtils;
import com.syvatro.live.R;
import com.syvatro.live.control.others.XpointGotDialog;

class KqyxAwardCallback extends ApiSubscriber<TwoTeacherKQYXReceiveAwardResult> {
    final TwoTeacherKQYXPartActivity activity;

    KqyxAwardCallback(TwoTeacherKQYXPartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(TwoTeacherKQYXReceiveAwardResult result) {
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            if (this.activity.awardDialog != null) {
                this.activity.awardDialog.dismiss();
            }

            // A false result shows a short toast (duration 0 is Toast.LENGTH_SHORT) on background
            // level 1. The overlay and bottom bar are hidden and the list padding is reset, so
            // there is nothing left to re-enable.
            if (!result.isResult()) {
                ToastUtils.showToastWithDefaultOffset(this.activity, "已过了上课时间，不能再领奖励了~", null, 0, 1);
                View view = this.activity.submitOverlay;
                view.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(view, View.GONE);
                view = this.activity.bottomBar;
                view.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(view, View.GONE);
                this.activity.listView.setPadding(0, 0, 0, 0);
            } else {
                // Example: a true result with 5 points shows the points dialog and hides the
                // submit controls. A true result with 0 points keeps them on screen and only
                // re-enables them below.
                if (result.getPoint() > 0) {
                    XpointGotDialog.show3(this.activity, result.getPoint(), "完成任务·课前预习");
                    View view = this.activity.submitOverlay;
                    view.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(view, View.GONE);
                    view = this.activity.bottomBar;
                    view.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(view, View.GONE);
                    this.activity.listView.setPadding(0, 0, 0, 0);
                }

                this.activity.submitOverlay.setEnabled(true);
                this.activity.submitButton.setEnabled(true);
            }

        }
    }

    @Override
    public void onFailed(int code, String message, boolean netErrorShown) {
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            if (this.activity.awardDialog != null) {
                this.activity.awardDialog.dismiss();
            }

            // A failure keeps the submit views on screen and enabled, so the claim can be sent
            // again from them. The toast text comes from R.string.submit_failed.
            this.activity.submitOverlay.setEnabled(true);
            this.activity.submitButton.setEnabled(true);
            ToastUtils.showToastResId(this.activity, R.string.submit_failed, null, 0, 1);
        }
    }
}
