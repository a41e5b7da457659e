package com.chinaums.pppay;

/**
 * Stand-in for the payment SDK's ActivityPayResult (com.chinaums.pppay; the SDK is not served by
 * any registry). Only the members the code calls.
 */
public class ActivityPayResult extends BasicActivity {
}
