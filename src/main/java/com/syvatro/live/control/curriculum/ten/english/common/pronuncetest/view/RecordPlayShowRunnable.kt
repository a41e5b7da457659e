/*
 * Moves on after a passed recording. It enables the header's play button and fades that button out
 * only if it is currently visible, then calls showNext.
 */
package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

import android.view.View
import android.widget.ImageView
import com.syvatro.live.R

internal class RecordPlayShowRunnable(val owner:PronunceTestRecordCallback):Runnable{
    override fun run() {
        owner.fragment.getCurrentHeaderView().setPlayEnabled(true)
        if(owner.fragment.getCurrentHeaderView().requireView().findViewById<ImageView>(R.id.mPlayBtn).visibility==View.VISIBLE){
            owner.fragment.getCurrentHeaderView().fadeOutPlayButton(false)
        }
        owner.fragment.showNext()
    }

}
