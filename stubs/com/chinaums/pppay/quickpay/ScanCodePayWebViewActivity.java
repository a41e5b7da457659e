package com.chinaums.pppay.quickpay;

import com.chinaums.pppay.BasicActivity;

/**
 * Stand-in for the payment SDK's ScanCodePayWebViewActivity (com.chinaums.pppay.quickpay; the SDK
 * is not served by any registry). Only the members the code calls.
 */
public class ScanCodePayWebViewActivity extends BasicActivity {
    public static String bundleName = "";
    public static String callerAppName = "";

    public void closePage() {
    }
}
