package com.chinaums.pppay;

import android.widget.TextView;

/**
 * Stand-in for the payment SDK's InputCardInfoActivity (com.chinaums.pppay; the SDK is not served
 * by any registry). Only the members the code calls.
 */
public class InputCardInfoActivity extends BasicActivity {
    public String expireDate;
    public TextView expireDateText;
}
