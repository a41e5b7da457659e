package com.chinaums.pppay.quickpay;

import android.content.Context;
import android.webkit.WebView;

/**
 * Stand-in for the payment SDK's ScanCodePayWebView (com.chinaums.pppay.quickpay; the SDK is not
 * served by any registry). Only the members the code calls.
 */
public class ScanCodePayWebView extends WebView {

    /** The PayResultBridge that hands the pay result back to the page. */
    public Object payResultBridge;

    public ScanCodePayWebView(Context context) {
        super(context);
    }
}
