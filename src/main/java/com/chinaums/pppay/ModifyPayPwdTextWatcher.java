/*
 * Keeps ModifyPayPwdActivity's submit button in step with its three password fields. After each
 * text change it checks the old, new and confirm inputs, and only when all three are non-empty
 * after trimming does it make the button clickable with the red rounded background. Otherwise it
 * disables the button and restores the initial background.
 */
package com.chinaums.pppay;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.syvatro.live.R;

final class ModifyPayPwdTextWatcher implements TextWatcher {
    final ModifyPayPwdActivity activity;

    ModifyPayPwdTextWatcher(ModifyPayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // 三个输入框均非空时按钮才可点击
        if (!TextUtils.isEmpty(activity.oldPwdInput.getText().toString().trim()) &&
                !TextUtils.isEmpty(activity.newPwdInput.getText().toString().trim()) &&
                !TextUtils.isEmpty(activity.confirmPwdInput.getText().toString().trim())) {
            activity.submitButton.setClickable(true);
            activity.submitButton.setBackgroundResource(R.drawable.bg_shape_btn_rounded_rect_red_selector);
        } else {
            activity.submitButton.setClickable(false);
            activity.submitButton.setBackgroundResource(R.drawable.button_initail);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
