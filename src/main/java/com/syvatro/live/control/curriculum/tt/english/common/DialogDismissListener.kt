/*
 * Moves the owning fragment to its next page when the reward dialog is dismissed, but only while
 * the fragment is still attached to an activity.
 */
package com.syvatro.live.control.curriculum.tt.english.common

import android.content.DialogInterface

/**
 * dialog窗口监听
 */
internal class DialogDismissListener(
    private val callback: RewardPointCallback
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        if (callback.fragment.activity != null) callback.fragment.goToNextPage()
    }
}
