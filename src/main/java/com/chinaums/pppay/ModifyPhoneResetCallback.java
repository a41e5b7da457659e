/*
 * ActionCallback whose execute only calls access$2800 on ActivityModifyPhoneNumber, so that call
 * can be handed to other code as a callback.
 */
package com.chinaums.pppay;

import com.chinaums.pppay.util.ActionCallback;

/**
 * 修改手机号码动作
 */
final class ModifyPhoneResetCallback implements ActionCallback {

    final ActivityModifyPhoneNumber activity;

    ModifyPhoneResetCallback(ActivityModifyPhoneNumber activityModifyPhoneNumber) {
        this.activity = activityModifyPhoneNumber;
    }

    @Override
    public void execute() {
        ActivityModifyPhoneNumber.access$2800(activity);
    }

}
