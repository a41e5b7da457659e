/*
 * Public fields plus a main-looper Handler; every method has an empty body, so no call here
 * changes a field or the screen.
 */
package com.chinaums.pppay;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.chinaums.pppay.view.KeypadDialog;
import com.chinaums.pppay.view.PasswordEditText;

import java.util.ArrayList;

/**
 * Stand-in for the payment SDK's ActivityInputPayPassword (com.chinaums.pppay; the SDK is not
 * served by any registry). Only the members the code calls.
 */
public class ActivityInputPayPassword extends BasicActivity {
    public String cardNum;
    public boolean directSubmit;
    public String freePwdValue;
    public static Handler handler = new Handler(Looper.getMainLooper());
    public int inputMode;
    public String keyData;
    public KeypadDialog keypad;
    public String pageFrom;
    public ArrayList<View> passwordDots = new ArrayList<>();
    public PasswordEditText passwordView;
    public String payToken;
    public String payType;
    public int submitMode;

    public static void access$2500(ActivityInputPayPassword activity, String value) {
    }

    public static void access$2800(ActivityInputPayPassword activity, String value) {
    }

    public void clearPassword() {
    }

    public void hideSoftInput() {
    }

    public void onPasswordComplete() {
    }

    public void onPasswordLengthChanged(int number) {
    }

    public void showKeyboard() {
    }

    public static void access$2600(ActivityInputPayPassword activity, String value, String value2) {
    }

    public static void access$3000(ActivityInputPayPassword activity, String value) {
    }
}
