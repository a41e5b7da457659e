/*
 * Per-frame listener that sets the big reward image's alpha from the animated Float.
 */
package com.syvatro.live.control.curriculum.tt.english.common

import android.animation.ValueAnimator
import android.widget.ImageView
import com.syvatro.live.R
import com.syvatro.live.animation.visibility.ViewVisibility

class RewardAlphaListener(private val recordView: PronunceTestRecordView):ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        val animatedValue = animation?.animatedValue as Float
        (recordView.findViewById<ImageView>(R.id.mBigRewordIv)!!).alpha = animatedValue
        // The image is made visible on every frame, so a fade-in shows even if the image started
        // out hidden.
        ViewVisibility.visible(recordView.findViewById<ImageView>(R.id.mBigRewordIv)!!)
    }
}
