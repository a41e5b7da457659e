/*
 * Opens AddCardActivity from SelectBankCardActivity with pageFrom set to "registerOrRealName",
 * plus the mobile, merchantId and merchantUserId read from WelcomeActivity's static fields.
 */
package com.chinaums.pppay;

import android.content.Intent;

import com.chinaums.pppay.util.ActionCallback;
import com.chinaums.pppay.util.PayUtil;

/**
 * 跳转到绑卡
 */
final class SelectBankCardAddCardCallback implements ActionCallback {

    final SelectBankCardActivity activity;

    SelectBankCardAddCardCallback(SelectBankCardActivity selectBankCardActivity) {
        this.activity = selectBankCardActivity;
    }

    @Override
    public void execute() {
        Intent addCard = new Intent(activity, AddCardActivity.class);
        addCard.putExtra("pageFrom", "registerOrRealName");
        addCard.putExtra("mobile", WelcomeActivity.mobile);
        addCard.putExtra("merchantId", WelcomeActivity.merchantId);
        addCard.putExtra("merchantUserId", WelcomeActivity.merchantUserId);
        // statusCode is "0005" when PayUtil.isRegistered() returns true and "0004" otherwise.
        addCard.putExtra("statusCode", PayUtil.isRegistered() ? "0005":"0004");
        activity.startActivity(addCard);
    }
}
