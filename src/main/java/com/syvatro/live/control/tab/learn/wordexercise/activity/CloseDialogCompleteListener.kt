/*
 * Closes out the confirm dialog by its answer: a confirmed dialog hands control to the activity's
 * handleClickComplete with true, while any other dismissal finishes the activity.
 */
package com.syvatro.live.control.tab.learn.wordexercise.activity

import android.content.DialogInterface

import com.synolor.common.base.view.fragment.BaseDialogFragment
import com.syvatro.live.control.tab.learn.wordexercise.widget.CommonConfirmDialogNew

/**
 * 关闭对话框完成监听器
 */
class CloseDialogCompleteListener(
    private val confirmDialog: CommonConfirmDialogNew,
    private val activity: EnFollowReadActivity
) : BaseDialogFragment.OnDismissListener {
    
    override fun onDismiss(dialog: DialogInterface) {
        // Dismissing without confirming also ends the screen, so no dismissal leaves the activity
        // open.
        if (confirmDialog.isConfirm()) {
            activity.handleClickComplete(true)
        } else {
            activity.finish()
        }
    }
}
