/*
 * Caps the edited text at 100 characters, showing a toast and rejecting any edit that would go
 * past that.
 */
package com.syvatro.live.control.timu.tiku.pager;

import android.text.InputFilter;
import android.text.Spanned;

import com.synolor.common.util.ToastUtils;

//过滤 最大长度 100
class MaxLengthInputFilter implements InputFilter {

    final TimuTikuPagerActivity activity;

    MaxLengthInputFilter(TimuTikuPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Length after the edit is the current length plus inserted minus replaced characters; for
        // example, 98 + 5 - 2 = 101, which is rejected.
        int len = dest.length() + (end - start) - (dend - dstart);
        if (len > 100) {
            ToastUtils.showToastWithDefaultOffset(activity, "最多输入100字", null, 0, 1);
            // Returning an empty string drops the whole insertion instead of truncating it to fit.
            return "";
        } else {
            // Returning null keeps the edit unchanged.
            return null;
        }
    }

}
