/*
 * Follows playback of ReadSentenceActivity's score feedback SVGA animation. On frame 8 it shows
 * the score text, but only in NUMBER display mode. When playback ends it hides both views, clears
 * lastScore and runs onComplete.
 */
package com.syvatro.live.hq.control.tab.learn.wordexercise.activity

import android.view.View
import com.opensource.svgaplayer.SVGACallback
import com.syvatro.live.hq.control.tab.learn.wordexercise.PrimaryEnglishDisplayMode

/**
 * 重录结果 SVGA 动画回调
 */
class ReadSentenceTryAgainCallback(
    private val activity: ReadSentenceActivity,
    private val onComplete: (() -> Unit)?
) : SVGACallback {
    override fun onPause() {
        // No behavior needed
    }

    override fun onRepeat() {
        // No behavior needed
    }

    override fun onStep(frame: Int, percentage: Double) {
        // Both handlers first check that the activity is alive and not finishing, so a late
        // callback touches no views.
        if (frame == 8 && activity.isAlive() && !activity.isFinishing()) {
            if (activity.displayMode == PrimaryEnglishDisplayMode.NUMBER) {
                activity.mDataBinding.tvScoreFeedback.visibility = View.VISIBLE
            }
        }
    }

    override fun onFinished() {
        if (activity.isAlive() && !activity.isFinishing()) {
            activity.mDataBinding.tvScoreFeedback.visibility = View.GONE
            activity.mDataBinding.svgaScoreFeedback.visibility = View.GONE
            activity.mDataBinding.svgaScoreFeedback.stopAnimation(true)
            // onComplete runs only after lastScore is cleared, and is skipped when the activity is
            // gone.
            activity.lastScore = null
            onComplete?.invoke()
        }
    }
}
