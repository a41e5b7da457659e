/*
 * Input filter that caps the edited text at 100 characters. An insertion that would pass the cap
 * is dropped whole, not truncated, and a toast about the limit is shown.
 */
package com.syvatro.live.control.timu.single.pager;

import android.text.InputFilter;
import android.text.Spanned;

import com.synolor.common.util.ToastUtils;

class MaxLengthInputFilter implements InputFilter {
    final TimuSinglePagerActivity activity;

    MaxLengthInputFilter(TimuSinglePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {

        // keep is the room left once the replaced span is removed. For example, 95 characters with
        // no selection leave 5, so pasting 6 returns "" (rejected) while pasting 5 returns null
        // (accepted as is).
        int keep = 100 - (dest.length() - (dend - dstart));
        if (keep < end - start) {
            ToastUtils.showToastWithDefaultOffset(activity, "最多输入100字", null, 0, 1);
            return "";
        }
        return null;
    }
}
