package com.chinaums.pppay;

import android.widget.Button;

import com.chinaums.pppay.view.PasswordEditText;

/**
 * Stand-in for the payment SDK's SetPasswordActivity (com.chinaums.pppay; the SDK is not served by
 * any registry). Only the members the code calls.
 */
public class SetPasswordActivity extends BasicActivity {
    public String action;
    public Button confirmButton;
    public PasswordEditText confirmEdit;
    public String encryptedConfirm;
    public String encryptedPassword;
    public String encryptedPasswordAgain;
    public String merchantId;
    public String merchantUserId;
    public PasswordEditText passwordEdit;
    public String randomKey;

    public void cancelSetPassword() {
    }

    public void showFinalDialog() {
    }

    public void showPayResultDialog(String value, String value2) {
    }

    public void submitPassword() {
    }

    public void resetPassword(String value, String value2, String value3) {
    }
}
