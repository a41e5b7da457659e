/*
 * ActionCallback for DisplayViewPayActivity whose execute does nothing, so running it has no side
 * effect.
 */
package com.chinaums.pppay;

import com.chinaums.pppay.util.ActionCallback;

/**
 * 展码页面的空回调
 */
final class EmptyDisplayViewCallback implements ActionCallback {

    final DisplayViewPayActivity activity;

    EmptyDisplayViewCallback(DisplayViewPayActivity displayViewPayActivity) {
        this.activity = displayViewPayActivity;
    }

    @Override
    public void execute() {
    }
}
