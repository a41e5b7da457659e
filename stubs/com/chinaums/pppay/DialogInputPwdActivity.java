package com.chinaums.pppay;

/**
 * Stand-in for the payment SDK's DialogInputPwdActivity (com.chinaums.pppay; the SDK is not served
 * by any registry). Only the members the code calls.
 */
public class DialogInputPwdActivity extends BasicActivity {
    public int couponCount;

    public void showCouponView() {
    }
}
