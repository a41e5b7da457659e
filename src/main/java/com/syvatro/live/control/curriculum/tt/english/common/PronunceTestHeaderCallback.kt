/*
 * Routes player events for the header view to its outListener according to headerView.mode: mode 1
 * ignores start and stop and answers completion by switching to mode 2 and starting recording,
 * while mode 2 forwards start, stop and completion and re-enables the play button.
 */
package com.syvatro.live.control.curriculum.tt.english.common

import android.widget.ImageView
import com.synolor.common.player.MediaPlayerProxy
import com.syvatro.live.R

class PronunceTestHeaderCallback(private val headerView: PronunceTestHeaderView) : MediaPlayerProxy.PlayerListener {
    /**
     * Errors re-enable the play button in any mode.
     */
    override fun onError2() {
        headerView.findViewById<ImageView>(R.id.mPlayBtn).isEnabled = true
        headerView.stopAndResetPlayIcon()
        headerView.outListener?.onFailed()
    }

    override fun onStart() {
        if(headerView.mode == 2){
            headerView.outListener?.onStopped()
        }
    }

    override fun onStop() {
        if(headerView.mode == 2){
            headerView.findViewById<ImageView>(R.id.mPlayBtn).isEnabled = true
            headerView.outListener?.onPlay()
        }
    }

    override fun onCompletion2() {
        when(headerView.mode){
            1 -> {
                // From now on, the next completion takes the dismiss branch.
                headerView.mode = 2
                headerView.stopAndResetPlayIcon()
                headerView.outListener?.onStartRecord()
            }
            2 -> {
                headerView.findViewById<ImageView>(R.id.mPlayBtn).isEnabled = true
                headerView.stopAndResetPlayIcon()
                headerView.outListener?.onDismissed()
            }
        }
    }

}
