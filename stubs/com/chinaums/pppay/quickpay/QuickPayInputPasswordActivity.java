/*
 * Each method body is empty; only visibilityHandler is set, to a Handler on the main looper
 * created per instance.
 */
package com.chinaums.pppay.quickpay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.chinaums.pppay.BasicActivity;
import com.chinaums.pppay.view.PasswordEditText;

/**
 * Stand-in for the payment SDK's QuickPayInputPasswordActivity (com.chinaums.pppay.quickpay; the
 * SDK is not served by any registry). Only the members the code calls.
 */
public class QuickPayInputPasswordActivity extends BasicActivity {
    public interface OnFinishListener {
        void onConfirm();
    }

    public String encryptedPassword;
    public String keyId;
    public PasswordEditText passwordInput;
    public String sourcePageName;
    public Handler visibilityHandler = new Handler(Looper.getMainLooper());

    public static void cancelPay(QuickPayInputPasswordActivity activity) {
    }

    public void clearPasswordInput() {
    }

    public void exitPage() {
    }

    public static void handlePaySuccess(QuickPayInputPasswordActivity activity) {
    }

    public static void requestQuickPay(QuickPayInputPasswordActivity activity) {
    }

    public static void returnPayResult(QuickPayInputPasswordActivity activity, Bundle extras) {
    }

    public void submitPassword() {
    }
}
