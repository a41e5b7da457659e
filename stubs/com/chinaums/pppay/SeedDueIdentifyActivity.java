package com.chinaums.pppay;

/**
 * Stand-in for the payment SDK's SeedDueIdentifyActivity (com.chinaums.pppay; the SDK is not served
 * by any registry). Only the members the code calls.
 */
public class SeedDueIdentifyActivity extends BasicActivity {
    public boolean needCheck;

    public static void access$2300(SeedDueIdentifyActivity activity) {
    }

    public static void access$2400(SeedDueIdentifyActivity activity, String value) {
    }
}
