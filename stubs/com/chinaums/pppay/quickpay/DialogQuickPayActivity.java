/*
 * Fields keep their defaults and every method body, static or not, is empty, so each call does
 * nothing.
 */
package com.chinaums.pppay.quickpay;

import android.os.Bundle;

import com.chinaums.pppay.BasicActivity;
import com.chinaums.pppay.model.TerminalInfo;

/**
 * Stand-in for the payment SDK's DialogQuickPayActivity (com.chinaums.pppay.quickpay; the SDK is
 * not served by any registry). Only the members the code calls.
 */
public class DialogQuickPayActivity extends BasicActivity {
    public String couponAmount;
    public String couponNo;
    public TerminalInfo currentTerminal;
    public String installFlag;
    public String orderId;
    public String pageFrom;
    public boolean payPending;
    public String realPayAmount;
    public String resultInfoKey;
    public String resultStatusKey;
    public String salesCode;
    public String salesDetail;
    public String salesName;
    public boolean showErrors;
    public boolean showTimeoutTip;
    public String terminalId;
    public String terminalKey;

    public void handleCancel() {
    }

    public void hideLoading() {
    }

    public void onPaySuccess() {
    }

    public void reInputPassword() {
    }

    public void requestOrder() {
    }

    public void setPayResult(Bundle extras) {
    }

    public void showPayResult() {
    }

    public void showPrompt(String value) {
    }

    public void startPay() {
    }

    public static void updateCouponInfo(DialogQuickPayActivity activity) {
    }
}
