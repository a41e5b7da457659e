/*
 * Satisfies KeypadListener with four empty callbacks. With it attached, the keypad's shown,
 * hidden, key input and delete events cause no action, and the values passed in are ignored.
 */
package com.chinaums.pppay;

import com.chinaums.securitykeypad.KeypadListener;

/**
 * Security keyboard listener.
 */
final class EmptySecurityKeypadListener implements KeypadListener{
    private final ActivityInputPayPassword activity;

    EmptySecurityKeypadListener(ActivityInputPayPassword activity) {
        this.activity = activity;
    }

    @Override
    public void onKeypadShown() {
    }

    @Override
    public void onKeypadHidden() {
    }

    @Override
    public void onKeyInput(int val) {
    }

    @Override
    public void onKeyDeleted(int num) {
    }
}
