/*
 * Runnable that switches the record view to its "last record" state after the reward animation
 * ends. It enables and shows the last-record button, writes the view's score, hides the big reward
 * image, shows or hides the small reward icon according to hideReward, and only then tells the
 * view's listener that playback finished.
 */
package com.syvatro.live.control.curriculum.tt.english.common

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.syvatro.live.R
import com.syvatro.live.animation.visibility.ViewVisibility

class LastRecordRunnable(private val outerListener: RecordAnimatorListener): Runnable {
    override fun run() {
        outerListener.recordView.findViewById<ImageView>(R.id.mLastRecordBtn)!!.isEnabled = true
        outerListener.recordView.findViewById<TextView>(R.id.mLastRecordScoreTV)!!.text = outerListener.recordView.score.toString()
        ViewVisibility.gone(outerListener.recordView.findViewById<ImageView>(R.id.mBigRewordIv)!!)
        ViewVisibility.visible(outerListener.recordView.findViewById<ImageView>(R.id.mLastRecordBtn)!!)
        outerListener.recordView.findViewById<ImageView>(R.id.mLastRecordRewardIV)!!.visibility = if(outerListener.hideReward) View.GONE else View.VISIBLE
        ViewVisibility.visible(outerListener.recordView.findViewById<TextView>(R.id.mLastRecordScoreTV)!!)
        // Called after all view changes so the listener sees the final state; it is skipped when
        // no listener is set.
        outerListener.recordView.listener?.onPlayComplete()
    }
}
