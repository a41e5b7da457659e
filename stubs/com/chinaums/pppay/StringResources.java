package com.chinaums.pppay;

import com.syvatro.live.R;

/**
 * Stand-in for the payment SDK's StringResources holder (com.chinaums.pppay; the SDK is not served by any
 * registry): the string resource ids the code uses, taken from the app's R.
 */
public final class StringResources {
    public static final int connect_timeout = R.string.connect_timeout;
    public static final int empty_response = R.string.empty_response;
    public static final int param_success = R.string.param_success;
    public static final int ppplugin_bindcard_success_prompt = R.string.ppplugin_bindcard_success_prompt;
    public static final int ppplugin_no_supportcard_list = R.string.ppplugin_no_supportcard_list;
    public static final int ppplugin_resetpaypwd_ok = R.string.ppplugin_resetpaypwd_ok;
    public static final int quick_pay_success = R.string.quick_pay_success;
}
