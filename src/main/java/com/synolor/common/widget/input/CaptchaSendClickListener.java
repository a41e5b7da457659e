/*
 * Send-button handler: each click that DebouncedClickListener passes on to onDebouncedClick asks
 * the layout to start sending a captcha, with the argument false.
 */
package com.synolor.common.widget.input;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class CaptchaSendClickListener extends DebouncedClickListener {
    final InputCaptchaEditLayout layout;

    CaptchaSendClickListener(InputCaptchaEditLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onDebouncedClick(View v) {
        layout.startSendCaptcha(false);
    }
}
