/*
 * Shows a short toast each time an edit is rejected.
 */
package com.syvatro.live.control.curriculum.ten.english.word

import android.text.InputFilter
import android.text.Spanned
import android.widget.Toast

import com.synolor.common.util.ToastUtils

/**
 * Rejects input that would make the text longer than 100 characters.
 */
class MaxLengthInputFilter(private val activity: TenWordActivity) : InputFilter {
    override fun filter(source: CharSequence, sourceBegin: Int, sourceEnd: Int, dest: Spanned, destBegin: Int, destEnd: Int): CharSequence? {
        var filter: String? = null
        // The resulting length is the current text, plus the inserted span, minus the replaced
        // range. For example, 98 chars with 1 replaced by 4 gives 101, so the edit is dropped.
        if (dest.length + (sourceEnd - sourceBegin) - (destEnd - destBegin) > 100) {
            ToastUtils.showToastWithDefaultOffset(activity, "最多输入100字", null, Toast.LENGTH_SHORT, 1)
            filter = ""
        }
        // A null result keeps the edit unchanged, while an empty string discards it.
        return filter
    }
}
