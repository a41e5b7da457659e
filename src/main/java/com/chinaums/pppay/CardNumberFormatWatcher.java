/*
 * Keeps the verification-code field of ActivityModifyPhoneNumber formatted and sets the confirm
 * button from it. After each edit, afterTextChanged enables the button only when this text trims
 * to 7 characters and phoneEdit trims to 11. It then rewrites the text through
 * StringFormatter.formatWithDivider(current, 3, 3, ' ') into verifyCodeEdit when the result
 * differs. beforeTextChanged saves the cursor and onTextChanged saves the change start and
 * inserted count, and afterTextChanged uses both to place the cursor.
 */
package com.chinaums.pppay;

import android.text.Editable;
import android.text.TextWatcher;

import com.chinaums.pppay.util.StringFormatter;

final class CardNumberFormatWatcher implements TextWatcher {
    /**
     * Last formatted string. An edit whose text already equals it returns early, so text produced
     * by the setText below is not processed a second time.
     */
    String dividerStr = null;
    int cursorBefore;
    int changeStart = 0;
    int changeCount = 0;
    final ActivityModifyPhoneNumber activity;

    CardNumberFormatWatcher(ActivityModifyPhoneNumber activity) {
        this.activity = activity;
    }
    public void afterTextChanged(Editable s) {
        String cardNumber = s.toString().trim();
        String phoneNumber = this.activity.phoneEdit.getText().toString().trim();
        if (cardNumber.length() != 7 || phoneNumber.length() != 11) {
            this.activity.confirmButton.setClickable(false);
            this.activity.confirmButton.setBackgroundResource(DrawableIds.button_initail);
        } else {
            this.activity.confirmButton.setClickable(true);
            this.activity.confirmButton.setBackgroundResource(DrawableIds.bg_shape_btn_rounded_rect_red_selector);
        }
        String current = s.toString();
        if (this.dividerStr != null) {
            if (this.dividerStr.equals(current)) {
                return;
            }
        }
        this.dividerStr = StringFormatter.formatWithDivider(current, 3, 3, ' ');
        if (!this.dividerStr.equals(current)) {
            this.activity.verifyCodeEdit.setText(this.dividerStr);
            // The cursor is moved only for edits starting at offset 0; otherwise it stays where setText
            // left it.
            if (this.changeStart == 0) {
                // If the edit at offset 0 inserted one character more than s now holds, the cursor
                // goes to the end of the formatted text. If it inserted exactly s's length, the
                // cursor returns to the position saved in beforeTextChanged.
                if (s.length() == this.changeCount - 1) {
                    this.activity.verifyCodeEdit.setSelection(this.dividerStr.length());
                } else if (s.length() == this.changeCount) {
                    this.activity.verifyCodeEdit.setSelection(this.cursorBefore);
                }
            }
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.cursorBefore = this.activity.verifyCodeEdit.getSelectionStart();
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.changeStart = start;
        this.changeCount = count;
    }
}
