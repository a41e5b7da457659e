package com.chinaums.pppay;

import android.widget.Button;

import com.chinaums.pppay.view.PasswordEditText;

/**
 * Stand-in for the payment SDK's ModifyPayPwdActivity (com.chinaums.pppay; the SDK is not served by
 * any registry). Only the members the code calls.
 */
public class ModifyPayPwdActivity extends BasicActivity {
    public String confirmPwdCipher;
    public PasswordEditText confirmPwdInput;
    public String newPwdCipher;
    public PasswordEditText newPwdInput;
    public String oldPwdCipher;
    public PasswordEditText oldPwdInput;
    public Button submitButton;

    public static void submitPassword(ModifyPayPwdActivity activity, String value) {
    }
}
