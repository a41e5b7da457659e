/*
 * Reacts to the close of the confirmation dialog on the oral-practice chat screen, resetting the
 * screen only when the user confirmed. A dismissal without confirmation leaves everything
 * unchanged.
 */
package com.syvatro.live.control.tab.learn.enai

import android.content.DialogInterface

import com.synolor.common.base.view.fragment.BaseDialogFragment
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.syvatro.live.control.tab.learn.wordexercise.widget.CommonConfirmDialogNew

class NewPracticeDismissListener(
    val confirmDialog: CommonConfirmDialogNew,
    val chatActivity: AiOralPracticeChatActivity
) : BaseDialogFragment.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        if (confirmDialog.isConfirm()) {
            // The session id is cleared and the record button is shown again, with the recording
            // and completion panels hidden, before the practice config is requested afresh.
            chatActivity.sessionId = ""
            chatActivity.mDataBinding.mGroupClickRecord.visible()
            chatActivity.mDataBinding.mClRecordingView.gone()
            chatActivity.mDataBinding.mClCompleteBottom.gone()
            chatActivity.requestPracticeConfig()
        }
    }

}
