package com.chinaums.pppay.quickpay;

import android.content.Intent;

import com.chinaums.pppay.AddCardActivity;
import com.chinaums.pppay.util.ActionCallback;

/**
 * "Forget password" button. It opens AddCardActivity in "forgetPwd" mode.
 */
final class ForgetPasswordListener implements ActionCallback {

    final DialogQuickPayCallback owner;

    ForgetPasswordListener(DialogQuickPayCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(this.owner.activity.getApplicationContext(), AddCardActivity.class);
        intent.putExtra("pageFrom", "forgetPwd");
        this.owner.activity.startActivity(intent);
    }

}
