/*
 * Handles the recording permission result. A full grant starts recording on the record view
 * reached through the wrapped callback, and a partial grant only sets that view's animating flag
 * to false.
 */
package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

import com.synolor.framework.base.view.fragment.BaseFragment

/**
 * description: 权限申请回调
 */
internal class FragmentListener(private val fragment: PronunceTestChildCallback): BaseFragment.FragmentPermissionCallback {

    override fun onAllGranted(permissions: MutableList<String>?) {
        fragment.fragment.recordView.startRecording()
    }

    override fun onPartiallyGranted(requestPermissions: MutableList<String>?, grantedPermissions: MutableList<String>?) {
        fragment.fragment.recordView.setAnimating(false)
    }

}
