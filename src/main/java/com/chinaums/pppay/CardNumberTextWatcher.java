/*
 * Reformats the SMS code field of ActivityPayCodeRiskVerifySmsCode on every edit and makes its
 * confirm button clickable only while the field holds non-blank text. Android calls
 * beforeTextChanged, then onTextChanged, then afterTextChanged, so the cursor position and change
 * range saved by the first two are ready when afterTextChanged rewrites the text.
 */
package com.chinaums.pppay;

import android.text.Editable;
import android.text.TextWatcher;

import com.chinaums.pppay.util.StringFormatter;

/**
 * 验证码输入框文本格式化,并控制确认按钮状态
 */
final class CardNumberTextWatcher implements TextWatcher {

    final ActivityPayCodeRiskVerifySmsCode activity;

    String lastText;

    int changeStart;

    int changeCount;

    int selectionBefore;

    CardNumberTextWatcher(ActivityPayCodeRiskVerifySmsCode activityPayCodeRiskVerifySmsCode) {
        this.activity = activityPayCodeRiskVerifySmsCode;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if(s.toString().trim().length()<=0) {
            activity.confirmButton.setClickable(false);
            activity.confirmButton.setBackgroundResource(DrawableIds.button_initail);
        }else {
            activity.confirmButton.setClickable(true);
            activity.confirmButton.setBackgroundResource(DrawableIds.bg_shape_btn_rounded_rect_red_selector);
        }

        String newText = s.toString();
        // Writing the formatted text back fires this watcher again, and this check ends that
        // second pass because the text then equals lastText.
        if ((this.lastText != null) && (this.lastText.equals(newText)))
            return;
        this.lastText = StringFormatter.format(newText, 3, 3, ' ');
        if (!this.lastText.equals(newText)) {
            activity.smsCodeEdit.setText(this.lastText);
            // The cursor moves only for edits starting at index 0: a field one character shorter
            // than the inserted count puts it at the end, and an equal length restores the
            // position saved before the edit.
            if (this.changeStart == 0) {
                if (s.length() == this.changeCount - 1)
                    activity.smsCodeEdit.setSelection(this.lastText.length());
                else if (s.length() == this.changeCount)
                    activity.smsCodeEdit.setSelection(this.selectionBefore);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before,
                                  int count) {
        this.selectionBefore = activity.smsCodeEdit.getSelectionStart();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.changeStart = start;
        this.changeCount = count;
    }
}
