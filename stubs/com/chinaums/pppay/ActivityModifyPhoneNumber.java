package com.chinaums.pppay;

import android.widget.Button;
import android.widget.EditText;

import com.chinaums.pppay.view.TimerButton;

/**
 * Stand-in for the payment SDK's ActivityModifyPhoneNumber (com.chinaums.pppay; the SDK is not
 * served by any registry). Only the members the code calls.
 */
public class ActivityModifyPhoneNumber extends BasicActivity {
    public Button confirmButton;
    public EditText phoneEdit;
    public EditText smsCodeEdit;
    public TimerButton timerButton;
    public EditText verifyCodeEdit;

    public static void access$2700(ActivityModifyPhoneNumber activity) {
    }

    public static void access$2800(ActivityModifyPhoneNumber activity) {
    }
}
