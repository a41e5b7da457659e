/*
 * Ends the DisplayViewPayActivity flow with result code 1019 and the pos_pay_status_1019 text.
 * Before that it unregisters the pay result receiver if one is held, then runs the same reset
 * steps as DisplayViewResetCallback.
 */
package com.chinaums.pppay;

import com.chinaums.pppay.util.ActionCallback;

/**
 * 展码页面 注销广播、重置状态并返回状态码 1019
 */
final class DisplayViewTerminateCallback implements ActionCallback {

    final DisplayViewPayActivity activity;

    DisplayViewTerminateCallback(DisplayViewPayActivity displayViewPayActivity) {
        this.activity = displayViewPayActivity;
    }

    @Override
    public void execute() {
        // With a null payResultReceiver, both unregisterReceiver and access$3100 are skipped.
        if(activity.payResultReceiver != null) {
            activity.unregisterReceiver(activity.payResultReceiver);
            DisplayViewPayActivity.access$3100(activity);
        }

        DisplayViewPayActivity.currentPayCode = "";
        DisplayViewPayActivity.access$2700(activity);
        DisplayViewPayActivity.isStopped = true;
        DisplayViewPayActivity.access$2800(activity);
        activity.returnResult("1019", activity.getResources().getString(StringRes.pos_pay_status_1019));;
    }

}
