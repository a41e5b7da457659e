/*
 * Connects the child page's playback events to the record view and the page flow. Starting
 * playback stops the record view's playback, and a stop moves on through showNext. A resume on a
 * visible page asks for the microphone permission, and unavailable audio shows a no-network toast.
 * End and pause events do nothing.
 */
package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

import android.Manifest
import android.widget.Toast
import com.synolor.common.util.ToastUtils
import com.syvatro.live.R

internal class PronunceTestChildCallback(val fragment:TenCommonPronunceTestFragment):TenPronunceTestChildFragment.PlayCallback{
    override fun onPlayStart() {
        fragment.recordView.stopPlayback()
    }

    override fun onPlayEnd() {
    }

    override fun onPlayStop() {
        fragment.showNext()
    }

    override fun onPlayResume() {
        if(fragment.isVisibleToUser()){
            // Uses the same request code 2003 as recording. The permission is asked only once the
            // page is visible.
            fragment.getPermissions( listOf(Manifest.permission.RECORD_AUDIO), 2003, FragmentListener(this))
        }
    }

    override fun onPlayPause() {
    }

    override fun onAudioUnavailable() {
        ToastUtils.showToastResId(fragment.context,R.string.no_network_tip, null, Toast.LENGTH_SHORT, 1)
    }
}
