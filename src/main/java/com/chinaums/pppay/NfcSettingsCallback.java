/*
 * Opens the system NFC settings screen from ActivityNFCPay by starting an intent with the
 * android.settings.NFC_SETTINGS action string.
 */
package com.chinaums.pppay;

import android.content.Intent;

import com.chinaums.pppay.util.ActionCallback;

/**
 * 打开 NFC 设置页面回调
 */
final class NfcSettingsCallback implements ActionCallback{

    final ActivityNFCPay activity;

    NfcSettingsCallback(ActivityNFCPay activityNFCPay) {
        this.activity = activityNFCPay;
    }

    @Override
    public void execute() {
        Intent setNfc = new Intent("android.settings.NFC_SETTINGS");
        activity.startActivity(setNfc);
    }
}
