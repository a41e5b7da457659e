/*
 * Tracks the password field's length across each edit: beforeTextChanged saves the old length and
 * onTextChanged the new one. afterTextChanged calls onPasswordComplete when the length has just
 * become 6. onTextChanged also updates the six passwordDots by posting a message to
 * ActivityInputPayPassword's static handler. That message has what 1 with the dot for a newly
 * added position, or what 2 with the dot for a removed one.
 */
package com.chinaums.pppay;

import android.annotation.SuppressLint;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;

final class PasswordTextWatcher implements TextWatcher {
    int currentLength = 0;
    int previousLength = 0;
    final ActivityInputPayPassword activity;

    PasswordTextWatcher(ActivityInputPayPassword activity) {
        this.activity = activity;
    }
    
    public void afterTextChanged(Editable text) {
        // Because previousLength must differ, the call happens when the sixth character arrives.
        // Replacing six characters with six others keeps the length at 6 and does not call it
        // again.
        if (this.currentLength == 6 && this.currentLength != this.previousLength) {
            activity.onPasswordComplete();
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.previousLength = s.length();
    }
    
    @SuppressLint({"NewApi"})
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.currentLength = s.length();
        // Clearing the field hides all six dots directly, with no handler message.
        if (this.currentLength == 0) {
            for (int i = 0; i < 6; i++) {
                TextView point = (TextView) activity.passwordDots.get(i);
                point.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(point, View.INVISIBLE);
            }
            return;
        }
        Message message = new Message();
        Object view = null;
        // Example: growing from 2 to 3 characters sends what 1 with passwordDots[2], and shrinking
        // from 3 to 2 sends what 2 with the same dot. Equal lengths send nothing.
        if (this.previousLength < this.currentLength) {
            message.what = 1;
            view = activity.passwordDots.get(this.currentLength - 1);
        } else if (this.previousLength > this.currentLength) {
            message.what = 2;
            view = activity.passwordDots.get(this.currentLength);
        } else {
            return;
        }
        message.obj = view;
        ActivityInputPayPassword.handler.sendMessage(message);
    }
}
