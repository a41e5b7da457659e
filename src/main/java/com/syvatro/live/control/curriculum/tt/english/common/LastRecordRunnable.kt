package com.syvatro.live.control.curriculum.tt.english.common

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.syvatro.live.R
import com.syvatro.live.animation.visibility.ViewVisibility

/**
 * Runs after the reward animation: hides the big reward image, shows the last-record button and
 * score, then reports playback complete.
 */
class LastRecordRunnable(private val outerListener: RecordAnimatorListener): Runnable {
    override fun run() {
        outerListener.recordView.getChildView<ImageView>(R.id.mLastRecordBtn)!!.isEnabled = true
        outerListener.recordView.getChildView<TextView>(R.id.mLastRecordScoreTV)!!.text = PronunceTestRecordView.getScore(outerListener.recordView).toString()
        ViewVisibility.gone(outerListener.recordView.getChildView<ImageView>(R.id.mBigRewordIv)!!)
        ViewVisibility.visible(outerListener.recordView.getChildView<ImageView>(R.id.mLastRecordBtn)!!)
        // hideReward keeps the small reward icon gone.
        outerListener.recordView.getChildView<ImageView>(R.id.mLastRecordRewardIV)!!.visibility = if(outerListener.hideReward) View.GONE else View.VISIBLE
        ViewVisibility.visible(outerListener.recordView.getChildView<TextView>(R.id.mLastRecordScoreTV)!!)
        PronunceTestRecordView.getListener(outerListener.recordView)?.onPlayComplete()
    }
}
