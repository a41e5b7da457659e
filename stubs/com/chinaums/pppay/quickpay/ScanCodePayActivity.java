/*
 * Holds static flags and instance fields at their defaults (history empty, booleans false,
 * references null); every method body is empty except isCancelled(), which returns false without
 * reading the isCancelled field.
 */
package com.chinaums.pppay.quickpay;

import android.app.Dialog;

import com.chinaums.pppay.BasicActivity;
import com.chinaums.pppay.model.PayCardInfo;
import com.chinaums.pppay.net.action.TokenLoginAction;

import java.util.ArrayList;

/**
 * Stand-in for the payment SDK's ScanCodePayActivity (com.chinaums.pppay.quickpay; the SDK is not
 * served by any registry). Only the members the code calls.
 */
public class ScanCodePayActivity extends BasicActivity {
    public static String history = "";
    public static boolean isActive;
    public static boolean isCancelled;
    public static boolean isScanCodePay;
    public Dialog loadingDialog;
    public boolean needNetworkCheck;
    public boolean pendingRetry;
    public PayCardInfo selectedCard;

    public static void checkState(ScanCodePayActivity activity) {
    }

    public void dismissProgress() {
    }

    public void finishWithError(String value, String value2) {
    }

    public static void handleAuthRequired(ScanCodePayActivity activity) {
    }

    public static boolean isCancelled() {
        return false;
    }

    public void jumpTo(Class<?> target, String value, String value2) {
    }

    public void loadPayCode() {
    }

    public static void loginWithToken(ScanCodePayActivity activity, TokenLoginAction.ResponseToken token) {
    }

    public static void onNetworkReady(ScanCodePayActivity activity) {
    }

    public void openCardSelection() {
    }

    public void requestCardList(TokenLoginAction.ResponseToken token) {
    }

    public void showCardList(TokenLoginAction.ResponseToken token) {
    }

    public void showError(String value, String value2) {
    }

    public void startPage(Class<?> target, String value, String value2) {
    }

    public static void startRefresh(ScanCodePayActivity activity) {
    }

    public static void stopRefresh(ScanCodePayActivity activity) {
    }

    public void stopTimer() {
    }

    public static void cacheBankCards(ScanCodePayActivity activity, String value, ArrayList items, String value2, boolean flag) {
    }

    public void cacheLoginResult(PayCardInfo info, ArrayList items, String value, boolean flag) {
    }

    public static void showErrorMessage(ScanCodePayActivity activity, String value) {
    }
}
