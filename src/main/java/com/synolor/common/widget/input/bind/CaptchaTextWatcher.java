/*
 * Keeps the captcha layout's look in step with its text. After every edit it picks the editing or
 * normal background by focus, hides any error, and shows the clear icon only while the field is
 * focused and non-empty.
 */
package com.synolor.common.widget.input.bind;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class CaptchaTextWatcher implements TextWatcher {
    final InputBindCaptchaEditLayout layout;

    CaptchaTextWatcher(InputBindCaptchaEditLayout layout) {
        this.layout = layout;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A change made while unfocused, such as a setText from code, gets the normal background
        // (1) instead of the editing one (2).
        if (layout.editText.isFocused()) {
            layout.updateBackground(2);
        }else{
            layout.updateBackground(1);
        }
        // Every edit wipes a shown error, so an error set by showError stays only until the next
        // change of text.
        layout.setErrorText(null);
        if (s.toString().length() > 0 && layout.editText.isFocused()) {
            layout.clearImageView.setVisibility(View.VISIBLE);
        } else {
            layout.clearImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }


}
