package com.chinaums.pppay.view;

import android.content.Context;
import android.widget.EditText;

/**
 * Stand-in for the payment SDK's password field backed by its security keypad (com.chinaums.pppay;
 * the SDK is not served by any registry). Only the members the code calls. The keypad's cipher is
 * not part of the app, so the encrypting calls give no cipher (null).
 */
public class PasswordEditText extends EditText {
    public PasswordEditText(Context context) {
        super(context);
    }

    public String encrypt(String factor, String key) {
        return null;
    }

    public String encryptPassword(String factor, String key) {
        return null;
    }

    public String getEncryptedText(String factor, String key) {
        return null;
    }

    public String getEncryptedValue(String factor, String key) {
        return null;
    }
}
