/*
 * On dismissal of a confirm dialog, finishes the follow-read activity only when the dialog reports
 * confirmation; a dismissal without confirming leaves the activity open with no further action.
 */
package com.syvatro.live.control.tab.learn.wordexercise.activity

import android.content.DialogInterface

import com.synolor.common.base.view.fragment.BaseDialogFragment
import com.syvatro.live.control.tab.learn.wordexercise.widget.CommonConfirmDialogNew

/**
 * 关闭对话框结束监听器
 */
class CloseDialogFinishListener(
    private val confirmDialog: CommonConfirmDialogNew,
    private val activity: EnFollowReadActivity
) : BaseDialogFragment.OnDismissListener {
    
    override fun onDismiss(dialog: DialogInterface) {
        if (confirmDialog.isConfirm()) {
            activity.finish()
        }
    }
}
