/*
 * A single shared dialog dismiss listener that does nothing when a dialog is dismissed.
 */
package com.syvatro.live.control.curriculum.ten.english.common.answerresult

import android.content.DialogInterface

/**
 * @描述 空对话框dismiss监听
 */
internal object NoOpDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {}
}
