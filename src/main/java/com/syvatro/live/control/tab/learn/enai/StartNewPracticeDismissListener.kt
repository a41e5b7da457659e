/*
 * Reacts when the start-new-practice confirm dialog closes. Only if the dialog reports it was
 * confirmed does it clear the activity's session id, show the record button group, hide the
 * recording and completion views and ask for the practice config again. Closing without confirming
 * changes nothing.
 */
package com.syvatro.live.control.tab.learn.enai

import android.content.DialogInterface
import com.synolor.common.base.view.fragment.BaseDialogFragment
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.syvatro.live.control.tab.learn.wordexercise.widget.CommonConfirmDialogNew

class StartNewPracticeDismissListener internal constructor(
    private val confirmDialog: CommonConfirmDialogNew,
    private val activity: AiOralPracticeChatActivity
) : BaseDialogFragment.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        if (confirmDialog.isConfirm()) {
            activity.sessionId = ""
            activity.mDataBinding.mGroupClickRecord.visible()
            activity.mDataBinding.mClRecordingView.gone()
            activity.mDataBinding.mClCompleteBottom.gone()
            activity.requestPracticeConfig()
        }
    }
}
