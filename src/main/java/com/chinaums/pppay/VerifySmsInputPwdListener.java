/*
 * Confirm callback for the seed-update prompt shown by BindCardRequestHandler. It starts
 * ActivityInputPayPassword from the handler's activity for a result with request code 10, passing
 * VerifySmsCodeActivity's simple name as pageFrom.
 */
package com.chinaums.pppay;

import android.content.Intent;

import com.chinaums.pppay.util.ActionCallback;

final class VerifySmsInputPwdListener implements ActionCallback {
    final BindCardRequestHandler handler;

    VerifySmsInputPwdListener(BindCardRequestHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onConfirm() {
        Intent intent = new Intent(handler.activity, ActivityInputPayPassword.class);
        intent.putExtra("pageFrom", VerifySmsCodeActivity.class.getSimpleName());
        handler.activity.startActivityForResult(intent, 10);
    }
}
