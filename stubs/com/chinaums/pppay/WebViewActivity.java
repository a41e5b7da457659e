package com.chinaums.pppay;

/**
 * Stand-in for the payment SDK's WebViewActivity (com.chinaums.pppay; the SDK is not served by any
 * registry). Only the members the code calls.
 */
public class WebViewActivity extends BasicActivity {
}
