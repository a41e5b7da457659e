/*
 * Closes the activity when the dialog's negative action fires, after the base callback's own
 * handling has run.
 */
package com.syvatro.live.control.curriculum.tt.english.wordpass

import android.content.DialogInterface
import com.synolor.common.util.KDialog

/**
 * 对话框回调，回调后结束当前页面。
 */
class DialogDismissListener(private val activity: WordPassActivity) : KDialog.DialogCallback() {
    override fun onNegative(di: DialogInterface) {
        super.onNegative(di)
        activity.finish()
    }
}
