/*
 * ActionCallback for ActivityModifyPhoneNumber whose execute does nothing, so running it has no
 * side effect.
 */
package com.chinaums.pppay;

import com.chinaums.pppay.util.ActionCallback;

/**
 * 修改手机号码页面 空回调
 */
final class ModifyPhoneEmptyCallback implements ActionCallback {

    final ActivityModifyPhoneNumber activity;

    ModifyPhoneEmptyCallback(ActivityModifyPhoneNumber activityModifyPhoneNumber) {
        this.activity = activityModifyPhoneNumber;
    }

    @Override
    public void execute() {
        // nothing
    }
}
