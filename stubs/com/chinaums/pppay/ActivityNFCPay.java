package com.chinaums.pppay;

/**
 * Stand-in for the payment SDK's ActivityNFCPay (com.chinaums.pppay; the SDK is not served by any
 * registry). Only the members the code calls.
 */
public class ActivityNFCPay extends BasicActivity {
    public static String nfcAction = "";

    public static void access$2300(ActivityNFCPay activity) {
    }

    public static void access$2400(ActivityNFCPay activity, String value, String value2) {
    }
}
