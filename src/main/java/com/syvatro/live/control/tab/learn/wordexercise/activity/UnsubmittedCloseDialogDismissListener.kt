/*
 * Reacts when the confirm dialog for the follow-read activity is dismissed, and chooses between
 * two paths on that activity from the dialog's confirm state at that moment.
 */
package com.syvatro.live.control.tab.learn.wordexercise.activity

import android.content.DialogInterface

import com.synolor.common.base.view.fragment.BaseDialogFragment
import com.syvatro.live.control.tab.learn.wordexercise.widget.CommonConfirmDialogNew

class UnsubmittedCloseDialogDismissListener(
    private val confirmDialog: CommonConfirmDialogNew,
    private val activity: EnFollowReadActivity
) : BaseDialogFragment.OnDismissListener {
    /**
     * Confirming hands off to handleClickComplete(true). Every other dismissal finishes the
     * activity directly.
     */
    override fun onDismiss(dialog: DialogInterface) {
        // isConfirm() is read only at dismissal, so the dialog must have recorded the user's
        // choice before it dismisses.
        if (confirmDialog.isConfirm()) {
            activity.handleClickComplete(true)
        } else {
            activity.finish()
        }
    }
}
