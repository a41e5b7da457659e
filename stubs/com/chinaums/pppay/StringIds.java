package com.chinaums.pppay;

import com.syvatro.live.R;

/**
 * Stand-in for the payment SDK's StringIds holder (com.chinaums.pppay; the SDK is not served by any
 * registry): the string resource ids the code uses, taken from the app's R.
 */
public final class StringIds {
    public static final int connect_timeout = R.string.connect_timeout;
    public static final int param_cancel = R.string.param_cancel;
    public static final int pos_pay_status_1000 = R.string.pos_pay_status_1000;
}
