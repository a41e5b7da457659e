/*
 * Routes the permission tips dialog's buttons for ReadSentenceHWActivity, and both buttons dismiss
 * the dialog first.
 */
package com.syvatro.live.hq.control.tab.learn.wordexercise.activity

import com.syvatro.live.hq.control.tab.learn.wordexercise.widget.HqPermissionTipsDialog

/**
 * 课后 HW 权限提示对话框监听器
 */
class ReadSentenceHWPermissionTipsListener(
    private val dialog: HqPermissionTipsDialog,
    private val activity: ReadSentenceHWActivity
) : HqPermissionTipsDialog.OnActionListener {
    override fun onCancel() {
        dialog.dismiss()
    }

    override fun onConfirm() {
        dialog.dismiss()
        // Only confirm goes on to the activity's record permission request; cancel requests
        // nothing.
        activity.requestRecordPermission()
    }
}
