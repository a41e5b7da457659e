/*
 * When the confirm dialog closes, this listener resumes the follow-read activity at the first word
 * without a match result if the user confirmed, and otherwise restarts the session. On resume it
 * updates progress, scrolls, scrolls again 100 ms later and plays the standard pronunciation after
 * 400 ms.
 */
package com.syvatro.live.control.tab.learn.wordexercise.activity

import android.content.DialogInterface

import com.synolor.common.base.view.fragment.BaseDialogFragment
import com.syvatro.live.control.tab.learn.wordexercise.widget.CommonConfirmDialogNew

class ContinueLastWordDismissListener(
    private val confirmDialog: CommonConfirmDialogNew,
    private val activity: EnFollowReadActivity
) : BaseDialogFragment.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        if (confirmDialog.isConfirm()) {
            // If every item already has matchingJson, indexOfFirst returns -1 and progress becomes
            // 0.
            val position = activity.followReadList.indexOfFirst { it.matchingJson.isNullOrEmpty() }
            activity.currentPosition = position
            activity.updateProgress(position + 1)
            activity.scrollToPositionSmooth(position)
            activity.mainHandler.postDelayed({
                activity.scrollToPositionSmooth(position)
            }, 100)
            activity.mainHandler.postDelayed({
                activity.handleClickStandardPronounce()
            }, 400)
        } else {
            activity.restartFollowRead()
        }
    }
}
