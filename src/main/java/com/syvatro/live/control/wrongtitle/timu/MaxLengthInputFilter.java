/*
 * Caps the review activity's text input at 100 characters and shows a toast when an edit would
 * exceed it.
 */
package com.syvatro.live.control.wrongtitle.timu;

import android.text.InputFilter;
import android.text.Spanned;

import com.synolor.common.util.ToastUtils;

class MaxLengthInputFilter implements InputFilter {

    final WtTimuReviewActivity activity;

    MaxLengthInputFilter(WtTimuReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 判断 原有文字 + 需要输入的文字 - 被替换的文字 是否超过最大限制
        //      start、end 指的是 需要输入的文字
        //      dstart、dend 指的是 原有文字中被替换的部分
        if (dest.length() + (end - start) - (dend - dstart) > 100) {
            // Rejects the whole edit rather than trimming it. Example: 98 existing chars, 5 typed
            // replacing 2 gives 98+5-2=101, so "" is returned and nothing changes.
            ToastUtils.showToastWithDefaultOffset(activity, "最多输入100字", null, 0, 1);
            return "";
        }
        // null tells the framework to accept the source text unchanged.
        return null;
    }
}
