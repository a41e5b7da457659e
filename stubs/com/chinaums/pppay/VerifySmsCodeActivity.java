/*
 * Every method body is empty, and both seed checks return false for any string.
 */
package com.chinaums.pppay;

import android.widget.TextView;

import com.chinaums.pppay.model.SeedItemInfo;
import com.chinaums.pppay.view.TimerButton;

/**
 * Stand-in for the payment SDK's VerifySmsCodeActivity (com.chinaums.pppay; the SDK is not served
 * by any registry). Only the members the code calls.
 */
public class VerifySmsCodeActivity extends BasicActivity {
    public String bindCardJson;
    public String cardInfoJson;
    public String cardNum;
    public String cardNumber;
    public TextView countdownText;
    public String merchantId;
    public String merchantUserId;
    public SeedItemInfo pendingSeedItem;
    public String seedKey;
    public TimerButton timerButton;

    public static void access$3100(VerifySmsCodeActivity activity) {
    }

    public static void access$3400(VerifySmsCodeActivity activity) {
    }

    public void onDialogConfirmed() {
    }

    public void onRequestFailed() {
    }

    public void showPaySuccess() {
    }

    public void showPaySuccessDialog(String value, String value2) {
    }

    public void verifySmsCodeSuccess() {
    }

    public boolean needsSeedUpdate(String value) {
        return false;
    }

    public boolean needUpdateSeed(String value) {
        return false;
    }
}
