/*
 * Handles the record-audio permission request made by RecordListener. When all permissions are
 * granted, it either starts recording or finishes the current recording, depending on the flag it
 * was built with. Starting needs a network connection; without one, a network-error toast is shown
 * instead. Partial grants do nothing.
 */
package com.syvatro.live.control.curriculum.tt.english.common

import com.synolor.framework.util.NetworkUtils
import com.synolor.common.util.ToastUtils
import com.synolor.framework.base.view.fragment.BaseFragment
import com.syvatro.live.R

/**
 * 权限申请回调
 */
internal class PermissionCallback(
    private val owner: RecordListener,
    private val recordRequested: Boolean
) : BaseFragment.FragmentPermissionCallback {
    override fun onAllGranted(permissions: List<String>) {
        if (recordRequested) {
            if (NetworkUtils.isNetworkAvailable(owner.fragment.activity)) {
                // Reference-audio playback is stopped and its button disabled before the recording
                // animation starts, so the two do not run together.
                owner.fragment.getHeaderView().stopPlayback()
                owner.fragment.getHeaderView().setPlayBtnEnable(false)
                owner.fragment.getRecordView().startRecordAnimation(false)
            } else {
                ToastUtils.showToastResId(owner.fragment.context, R.string.net_work_error2, null, 0, 1)
            }
        } else {
            owner.fragment.getRecordView().finishManually()
        }
    }

    override fun onPartiallyGranted(granted: List<String>, denied: List<String>) {}
}
