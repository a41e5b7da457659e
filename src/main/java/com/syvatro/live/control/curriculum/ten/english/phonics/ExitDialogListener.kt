/*
 * Dialog callback that lets the base class handle a negative choice and then finishes the
 * activity. The other callbacks keep their inherited behaviour.
 */
package com.syvatro.live.control.curriculum.ten.english.phonics

import android.content.DialogInterface

import com.synolor.common.util.KDialog

internal class ExitDialogListener internal constructor(
    private val activity: TenPhonicsActivity
) : KDialog.DialogCallback() {
    override fun onNegative(dialog: DialogInterface) {
        super.onNegative(dialog)
        activity.finish()
    }
}
