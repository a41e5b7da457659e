/*
 * Clears the static currentPayCode, calls access$2700, sets isStopped to true and calls
 * access$2800, in that order. It then returns result code 1000 with the pos_pay_status_1000 text
 * through returnResult.
 */
package com.chinaums.pppay;

import com.chinaums.pppay.util.ActionCallback;

/**
 * 展码页面 重置状态并返回状态码 1000
 */
final class DisplayViewResetCallback implements ActionCallback {

    final DisplayViewPayActivity activity;

    DisplayViewResetCallback(DisplayViewPayActivity displayViewPayActivity) {
        this.activity = displayViewPayActivity;
    }

    @Override
    public void execute() {
        DisplayViewPayActivity.currentPayCode = "";
        DisplayViewPayActivity.access$2700(activity);
        DisplayViewPayActivity.isStopped = true;
        DisplayViewPayActivity.access$2800(activity);
        activity.returnResult("1000", activity.getResources().getString(StringRes.pos_pay_status_1000));;
    }

}
