/*
 * Caps the edited text at 100 characters and shows a toast when an edit would go past the limit.
 */
package com.syvatro.live.control.wrongquestionreview.view;

import android.text.InputFilter;
import android.text.Spanned;

class MaxLengthInputFilter implements InputFilter {
    final WQRActivity activity;

    MaxLengthInputFilter(WQRActivity a) { this.activity = a; }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The length after the edit is the current length plus inserted minus replaced. For
        // example, 98 characters with 5 pasted over 2 gives 101, so the edit is rejected by
        // returning empty; returning null keeps the input as typed.
        if (dest.length() + (end - start) - (dend - dstart) > 100) {
            activity.showToast("最多输入100字");
            return "";
        }
        return null;
    }
}
