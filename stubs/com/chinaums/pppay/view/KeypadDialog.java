package com.chinaums.pppay.view;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Stand-in for the payment SDK's security keypad pop-up (com.chinaums.pppay; the SDK is not served
 * by any registry). Only the members the code calls: show() brings up the system keyboard for the
 * focused field instead.
 */
public class KeypadDialog {
    public void show(Activity activity) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && activity.getCurrentFocus() != null) {
            manager.showSoftInput(activity.getCurrentFocus(), 0);
        }
    }
}
