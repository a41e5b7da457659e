/*
 * Connects the phone layout's send label to requestCaptcha through the onDebouncedClick hook of
 * DebouncedClickListener.
 */
package com.synolor.common.widget.input.bind;

import android.view.View;

import com.synolor.common.widget.DebouncedClickListener;

class SendCaptchaClickListener extends DebouncedClickListener  {
    final InputBindPhoneEditLayout layout;

    SendCaptchaClickListener(InputBindPhoneEditLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onDebouncedClick(View v) {
        layout.requestCaptcha();
    }
}
