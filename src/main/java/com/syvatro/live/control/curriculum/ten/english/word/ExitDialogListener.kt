/*
 * Finishes the word activity when the dialog's negative button is pressed, after the base
 * callback's own handling runs.
 */
package com.syvatro.live.control.curriculum.ten.english.word

import android.content.DialogInterface

import com.synolor.common.util.KDialog

class ExitDialogListener(private val activity: TenWordActivity) : KDialog.DialogCallback() {
    override fun onNegative(di: DialogInterface) {
        super.onNegative(di)
        activity.finish()
    }
}
