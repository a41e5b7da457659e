/*
 * Keeps order and merchant values in static strings that start empty and are shared by every
 * instance. Each method has an empty body, and access$3300 always returns false, so calls start no
 * login, screen or result.
 */
package com.chinaums.pppay;

import android.app.Dialog;

import com.chinaums.pppay.model.SeedItemInfo;
import com.chinaums.pppay.net.action.TokenLoginAction;

import java.util.ArrayList;

/**
 * Stand-in for the payment SDK's WelcomeActivity (com.chinaums.pppay; the SDK is not served by any
 * registry). Only the members the code calls.
 */
public class WelcomeActivity extends BasicActivity {
    public static String amount = "";
    public boolean autoLogin;
    public static String cardFilter = "";
    public static String errorAction = "";
    public boolean loggedIn;
    public static String merchantId = "";
    public static String merchantUserId = "";
    public static String merOrderId = "";
    public static String mobile = "";
    public boolean needCheck;
    public static String notifyUrl = "";
    public static String orderId = "";
    public static String passwordMode = "";
    public static String payAmount = "";
    public static String payResultAction = "";
    public static String resultAction = "";
    public static String sign = "";
    public boolean stopped;
    public static String timeOut = "";
    public Dialog tipDialog;

    public static void access$2400(WelcomeActivity activity, TokenLoginAction.ResponseToken token) {
    }

    public static void access$2700(WelcomeActivity activity, String value, String value2) {
    }

    public static void access$2800(WelcomeActivity activity) {
    }

    public static void access$3000(WelcomeActivity activity, TokenLoginAction.ResponseToken token) {
    }

    public static boolean access$3300() {
        return false;
    }

    public static void access$3400(WelcomeActivity activity) {
    }

    public static void access$3500(WelcomeActivity activity) {
    }

    public static void access$3700(WelcomeActivity activity) {
    }

    public static void access$4000(WelcomeActivity activity) {
    }

    public static void access$4100(WelcomeActivity activity) {
    }

    public void continueStartup() {
    }

    public void doLogin() {
    }

    public void finishWithError(String value, String value2) {
    }

    public static void finishWithResult(String value, String value2) {
    }

    public void goToActivity(Class<?> target, String value, String value2) {
    }

    public static void handleButtonClick(WelcomeActivity activity) {
    }

    public void hideLoading() {
    }

    public void onLocationFailConfirmed() {
    }

    public void onLocationObtained() {
    }

    public void startNextActivity(Class<?> target, String value, String value2) {
    }

    public void startTokenLogin() {
    }

    public static void access$2600(WelcomeActivity activity, String value) {
    }

    public static void returnResult(String value, String value2) {
    }

    public void saveLoginInfo(String value, ArrayList<SeedItemInfo> items, String value2, boolean flag) {
    }

    public void saveLoginInfo(String value, String value2, String value3, boolean flag) {
    }

    public static void sendPayResult(String value, String value2) {
    }

    public static void showErrorDialog(WelcomeActivity activity, String value) {
    }
}
