/*
 * Caps the entered text at 100 characters and shows a toast when an edit would go past that.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam

import android.text.InputFilter
import android.text.Spanned
import com.synolor.common.util.ToastUtils

internal class MaxLengthInputFilter(private val activity: FinalExamActivity) : InputFilter {


    // Rejects the whole change when the resulting text would exceed 100 characters
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        val dindex = dend
        val sindex = start
        // New length is the old length plus the inserted count minus the replaced count. For
        // example, 98 characters with 2 replaced (dstart 10, dend 12) by 5 gives 98 + 5 - 2 = 101,
        // so the edit is refused.
        val length: Int = dest!!.length + (end - sindex) - (dindex - dstart)
        if (length > 100) {
            ToastUtils.showToastWithDefaultOffset(activity, "最多输入100字", null, 0, 1)
            // An empty result drops the whole insertion and leaves dest unchanged. Null accepts
            // the source as typed.
            return ""
        } else {
            return null
        }
    }

}
