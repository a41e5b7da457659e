package com.chinaums.pppay;

/**
 * Stand-in for the payment SDK's MicroFreePwdAvtivity (com.chinaums.pppay; the SDK is not served by
 * any registry). Only the members the code calls.
 */
public class MicroFreePwdAvtivity extends BasicActivity {
}
