package com.chinaums.pppay;

import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;

import com.chinaums.pppay.view.TimerButton;

/**
 * Stand-in for the payment SDK's ActivityPayCodeRiskVerifySmsCode (com.chinaums.pppay; the SDK is
 * not served by any registry). Only the members the code calls.
 */
public class ActivityPayCodeRiskVerifySmsCode extends BasicActivity {
    public Button confirmButton;
    public Dialog progressDialog;
    public EditText smsCodeEdit;
    public TimerButton timerButton;

    public static void access$2600(ActivityPayCodeRiskVerifySmsCode activity) {
    }

    public static void access$2700(ActivityPayCodeRiskVerifySmsCode activity) {
    }

    public void resetVerifyState() {
    }
}
