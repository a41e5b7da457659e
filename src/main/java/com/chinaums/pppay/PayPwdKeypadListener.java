/*
 * KeypadListener for ModifyPayPwdActivity whose four callbacks are all empty, so keypad shown, key
 * input, key deleted and hidden events take no action here.
 */
package com.chinaums.pppay;

import com.chinaums.securitykeypad.KeypadListener;

final class PayPwdKeypadListener implements KeypadListener {
    final ModifyPayPwdActivity activity;

    PayPwdKeypadListener(ModifyPayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onKeypadShown() {
    }

    @Override
    public final void onKeyInput(int value) {
    }

    @Override
    public final void onKeypadHidden() {

    }

    @Override
    public final void onKeyDeleted(int count) {
    }
}
