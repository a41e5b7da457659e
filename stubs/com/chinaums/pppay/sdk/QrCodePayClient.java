package com.chinaums.pppay.sdk;

import android.content.Context;

/**
 * Stand-in for the payment SDK's link to the payment app that takes a QR code payment
 * (com.chinaums.pppay; the SDK is not served by any registry). Only the members the code calls.
 * No such app is known to the stand-in, so isInstalled() answers no and the caller reports "1003".
 */
public final class QrCodePayClient {

    private QrCodePayClient() {
    }

    public static boolean isInstalled(Context context) {
        return false;
    }

    public static void openQrCode(Context context, String code) {
    }

    /** The message, followed by the detail and the extra where they are given. */
    public static String buildMessage(String message, String detail, String extra) {
        StringBuilder text = new StringBuilder(message == null ? "" : message);
        if (detail != null) {
            text.append(';').append(detail);
        }
        if (extra != null) {
            text.append(';').append(extra);
        }
        return text.toString();
    }
}
