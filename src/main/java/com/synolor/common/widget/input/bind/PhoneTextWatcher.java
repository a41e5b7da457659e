/*
 * Runs after each edit of the phone field. It resets the background and error, and while the field
 * is focused and non-empty it shows the clear icon and formats the number. It then enables the
 * send label only for a valid mobile number while the layout is in state 1.
 */
package com.synolor.common.widget.input.bind;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.synolor.framework.util.StringUtils;

class PhoneTextWatcher implements TextWatcher {
    final InputBindPhoneEditLayout layout;

    PhoneTextWatcher(InputBindPhoneEditLayout layout) {
        this.layout = layout;
    }
    
    @Override
    public void afterTextChanged(Editable s) {
        if (layout.editText.isFocused()) {
            layout.updateBackground(2);
        }else{
            layout.updateBackground(1);
        }
        layout.setErrorText(null);
        if (s.toString().length() > 0 && layout.editText.isFocused()) {
            layout.clearImageView.setVisibility(View.VISIBLE);
            // Its s.replace runs afterTextChanged again, so the nested call repeats these steps on
            // the reformatted text before this call goes on.
            layout.formatPhoneNumber(s);
        } else {
            layout.clearImageView.setVisibility(View.GONE);
        }
        // Checked on the space-stripped number. States 2 and 3 keep send disabled, so typing
        // cannot re-enable it during sending or a countdown.
        if(StringUtils.isMobileNumber(layout.getPhoneNum()) && layout.state == 1){
            layout.sendTextView.setEnabled(true);
        }else{
            layout.sendTextView.setEnabled(false);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }


}
