package com.chinaums.pppay;

/**
 * Stand-in for the payment SDK's PaySettingActivity (com.chinaums.pppay; the SDK is not served by
 * any registry). Only the members the code calls.
 */
public class PaySettingActivity extends BasicActivity {
    public String threshold;

    public void showThreshold(String value) {
    }
}
