/*
 * Each hook is an empty static method and isRightClass always answers false, so callers go on
 * exactly as they would without the agent.
 */
package com.growingio.android.sdk.autoburry;

import android.view.View;

/**
 * Stand-in for GrowingIO's VdsAgent (analytics, not served by any registry). The code reports
 * views, clicks, dialogs, toasts and page loads to it after doing the work itself; this stand-in
 * records nothing.
 */
public class VdsAgent {

    public static void onSetViewVisibility(View view, int visibility) {
    }

    public static void onClick(Object listener, View view) {
    }

    public static void onClick(Object listener, Object dialog, int which) {
    }

    public static void lambdaOnClick(View view) {
    }

    public static void onItemClick(Object listener, Object parent, View view, int position, long id) {
    }

    public static void lambdaOnItemClick(Object parent, View view, int position, long id) {
    }

    public static void showDialog(Object dialog) {
    }

    public static void showToast(Object toast) {
    }

    public static void showPopupMenu(Object popupMenu) {
    }

    public static boolean isRightClass(String className, String method, String descriptor, String superClass) {
        return false;
    }

    public static void loadUrl(Object webView, String url) {
    }

    public static void loadDataWithBaseURL(Object webView, String baseUrl, String data, String mimeType,
                                           String encoding, String historyUrl) {
    }

    public static void setWebChromeClient(Object webView, Object client) {
    }

    public static void onProgressChangedStart(Object webView, int progress) {
    }

    public static void onProgressChangedEnd(Object webView, int progress) {
    }

    public static void onNewIntent(Object activity, Object intent) {
    }

    public static void onBroadcastReceiver(Object receiver, Object context, Object intent) {
    }

    public static void onFragmentShow(Object transaction, Object fragment, Object result) {
    }

    public static void onFragmentTransactionAdd(Object transaction, int containerId, Object fragment, Object result) {
    }
}
