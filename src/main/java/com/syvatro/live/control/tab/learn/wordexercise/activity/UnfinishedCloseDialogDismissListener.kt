/*
 * When the dialog reports confirmation on dismissal, this listener finishes the follow-read
 * activity. Any other dismissal leaves the activity open.
 */
package com.syvatro.live.control.tab.learn.wordexercise.activity

import android.content.DialogInterface

import com.synolor.common.base.view.fragment.BaseDialogFragment
import com.syvatro.live.control.tab.learn.wordexercise.widget.CommonConfirmDialogNew

class UnfinishedCloseDialogDismissListener(
    private val confirmDialog: CommonConfirmDialogNew,
    private val activity: EnFollowReadActivity
) : BaseDialogFragment.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        if (confirmDialog.isConfirm()) {
            activity.finish()
        }
    }
}
