/*
 * Holds public fields that callers read and write directly. QuickPayInfo.clear() sets its four pay
 * fields to null. Every method of the activity has an empty body, so calling them changes nothing.
 */
package com.chinaums.pppay;

import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;

import com.chinaums.pppay.model.SeedItemInfo;
import com.chinaums.pppay.net.action.IdentityVerifyAction;
import com.chinaums.pppay.view.TimerButton;

import java.util.ArrayList;

/**
 * Stand-in for the payment SDK's IdentityVerifyActivity (com.chinaums.pppay; the SDK is not served
 * by any registry). Only the members the code calls.
 */
public class IdentityVerifyActivity extends BasicActivity {

    /** The pay code data taken over from the identity reply. */
    public static class QuickPayInfo {
        public String payToken;
        public String paySn;
        public String payTokenEndDate;
        public String payOrderId;

        public void clear() {
            payToken = null;
            paySn = null;
            payTokenEndDate = null;
            payOrderId = null;
        }
    }

    public ArrayList<SeedItemInfo> cardList = new ArrayList<>();
    public Button confirmButton;
    public EditText inputEditText;
    public static boolean isPasswordReset;
    public Dialog loadingDialog;
    public String merchantId;
    public String merchantUserId;
    public Button nextButton;
    public String pageFrom;
    public EditText phoneEdit;
    public QuickPayInfo quickPayInfo = new QuickPayInfo();
    public TimerButton smsButton;
    public EditText smsCodeEdit;
    public int startMode;
    public String verifyType;

    public static void access$3200(IdentityVerifyActivity activity) {
    }

    public void createDialog(IdentityVerifyAction.Response response, ArrayList<SeedItemInfo> items, String value) {
    }

    public void dismissProgressDialog() {
    }

    public void enableSubmitButton() {
    }

    public void handleVerifyResponse(IdentityVerifyAction.Response response, ArrayList<SeedItemInfo> items, String value) {
    }

    public void hideLoading() {
    }

    public void navigateTo(Class<?> target, String value, String value2) {
    }

    public void naviToMainView() {
    }

    public void requestSmsCode(String value) {
    }

    public void verifyWithRandomKey(String value, String value2) {
    }
}
