package com.chinaums.pppay;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chinaums.pppay.model.SeedItemInfo;

import java.util.ArrayList;

/**
 * Stand-in for the payment SDK's DisplayViewPayActivity (com.chinaums.pppay; the SDK is not served
 * by any registry). Only the members the code calls.
 */
public class DisplayViewPayActivity extends BasicActivity {
    public String accountBalance;
    public ImageView bankIconView;
    public String callerName;
    public String cardInfo;
    public TextView cardInfoView;
    public String cardSeed;
    public String cardSummary;
    public int countDown;
    public TextView countDownView;
    public TextView couponCountView;
    public View couponIndicator;
    public static String currentPayCode = "";
    public ArrayList<SeedItemInfo> filteredCards = new ArrayList<>();
    public String freePasswordThreshold;
    public Handler handler = new Handler(Looper.getMainLooper());
    public boolean isEnterPayResult;
    public boolean isPwdVerified;
    public boolean isRiskVerifyFinish;
    public boolean isRiskVerifyMode;
    public boolean isRiskVerifyStarted;
    public static boolean isStopped;
    public CheckBox nfcCheckBox;
    public String orderState;
    public String pageFrom;
    public Dialog passwordDialog;
    public Dialog payDialog;
    public BroadcastReceiver payResultReceiver;
    public String payStatus;
    public PopupWindow popupWindow;
    public boolean retried;
    public int sdkVersion;
    public String selectedCardNo;
    public String selectedCardNumber;
    public String selectedCardType;
    public String selectedPayType;
    public String sourceActivityName;
    public static String stringCode = "";
    public String stringToken;
    public String token;
    public String userFreePwdValue;

    public static void access$2400(DisplayViewPayActivity activity) {
    }

    public static void access$2600(DisplayViewPayActivity activity) {
    }

    public static void access$2700(DisplayViewPayActivity activity) {
    }

    public static void access$2800(DisplayViewPayActivity activity) {
    }

    public static void access$3100(DisplayViewPayActivity activity) {
    }

    public static void access$3200(DisplayViewPayActivity activity) {
    }

    public static void access$3400(DisplayViewPayActivity activity) {
    }

    public static void access$3900(DisplayViewPayActivity activity, DisplayViewPayActivity activity2, String value, String value2, String value3) {
    }

    public static void access$4300(DisplayViewPayActivity activity) {
    }

    public static void access$5000(DisplayViewPayActivity activity) {
    }

    public static void access$5400(DisplayViewPayActivity activity) {
    }

    public static void access$5800(DisplayViewPayActivity activity, String value) {
    }

    public static void access$7100(DisplayViewPayActivity activity) {
    }

    public static void access$8000(DisplayViewPayActivity activity) {
    }

    public void fetchPwdFlagAndOrderStatus() {
    }

    public static void handleConfirm(DisplayViewPayActivity activity) {
    }

    public void onRandomKeyReceived(String value, boolean flag) {
    }

    public void payWithPassword(String value, String value2) {
    }

    public void refreshFreePasswordView() {
    }

    public void refreshFreePwdSetting() {
    }

    public void refreshPayInfo() {
    }

    public void refreshView() {
    }

    public void setBackgroundAlpha(float size) {
    }

    public void stopQueryPayStatus() {
    }

    /** The count-down text: the format string with the seconds left. */
    public static String access$3600(DisplayViewPayActivity activity, int format, int seconds) {
        return activity.getString(format, seconds);
    }

    public static void access$4000(DisplayViewPayActivity activity, String value) {
    }

    public static void access$4500(DisplayViewPayActivity activity, String value) {
    }

    public void queryPayStatus(String value) {
    }

    public void returnResult(String value, String value2) {
    }

    public void showPayCode(String value, String value2) {
    }

    public void showStringCode(String value, String value2) {
    }

    public void updatePayCode(String value) {
    }
}
