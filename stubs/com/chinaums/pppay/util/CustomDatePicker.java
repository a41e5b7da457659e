package com.chinaums.pppay.util;

import android.content.Context;
import android.widget.DatePicker;

/**
 * Stand-in for the payment SDK's date picker (com.chinaums.pppay; the SDK is not served by any
 * registry): a plain DatePicker, whose getYear() and getMonth() the code reads.
 */
public class CustomDatePicker extends DatePicker {
    public CustomDatePicker(Context context) {
        super(context);
    }
}
