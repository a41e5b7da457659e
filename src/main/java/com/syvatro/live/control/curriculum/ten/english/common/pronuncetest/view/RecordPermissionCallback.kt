/*
 * Continues a record request once the microphone permission is granted. If shouldStart is set and
 * the network is connected, the header's playback is stopped and disabled and recording starts.
 * Without a network, only a toast appears. With shouldStart false, or with a partial grant,
 * nothing happens.
 */
package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

import android.widget.Toast
import com.synolor.common.util.NetworkUtil
import com.synolor.common.util.ToastUtils
import com.synolor.framework.base.view.fragment.BaseFragment
import com.syvatro.live.R

internal class RecordPermissionCallback(val owner:PronunceTestRecordCallback,
                                        private val shouldStart:Boolean):
    BaseFragment.FragmentPermissionCallback{
    override fun onAllGranted(permissions: MutableList<String>?) {
        if(shouldStart){
            if(NetworkUtil.isNetworkConnected(owner.fragment.activity)){
                // Header playback is stopped and disabled before recording starts, and it is
                // enabled again on reset, failure or finish.
                owner.fragment.getCurrentHeaderView().stopPlayback()
                owner.fragment.getCurrentHeaderView().setPlayEnabled(false)
                owner.fragment.recordView.startRecording()
            }else{
                ToastUtils.showToastResId(owner.fragment.context,R.string.no_network_tip, null, Toast.LENGTH_SHORT, 1)
            }
        }
    }

    override fun onPartiallyGranted(sGranted: MutableList<String>?, unGranted: MutableList<String>?) {
    }

}
