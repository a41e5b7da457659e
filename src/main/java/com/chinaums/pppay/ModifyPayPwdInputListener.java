/*
 * Confirm callback that starts ActivityInputPayPassword from host.activity for a result with
 * request code 10, passing VerifySmsCodeActivity's simple name as pageFrom.
 */
package com.chinaums.pppay;

import android.content.Intent;

import com.chinaums.pppay.util.ActionCallback;

final class ModifyPayPwdInputListener implements ActionCallback {
    final VerifySmsCodeCallback host;

    ModifyPayPwdInputListener(VerifySmsCodeCallback host) {
        this.host = host;
    }

    @Override
    public final void onConfirm() {
        Intent intent = new Intent(host.activity, ActivityInputPayPassword.class);
        intent.putExtra("pageFrom",
                VerifySmsCodeActivity.class.getSimpleName());
        host.activity.startActivityForResult(intent, 10);
    }
}
