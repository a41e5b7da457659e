/*
 * Per-frame listener that animates the record button's top padding and keeps its left, right and
 * bottom padding unchanged.
 */
package com.syvatro.live.control.curriculum.tt.english.common

import android.animation.ValueAnimator
import android.widget.ImageView
import com.syvatro.live.R

class RecordBtnPaddingListener(private val recordView: PronunceTestRecordView): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        // The animator must produce Float values; the cast fails otherwise. The value is truncated
        // for padding, so 12.7 becomes 12 pixels.
        val animatedValue = animation?.animatedValue as Float
        (recordView.findViewById<ImageView>(R.id.mRecordBtn)!!).setPadding(
           (recordView.findViewById<ImageView>(R.id.mRecordBtn)!!).paddingLeft,animatedValue.toInt(),
            (recordView.findViewById<ImageView>(R.id.mRecordBtn)!!).paddingRight,
            (recordView.findViewById<ImageView>(R.id.mRecordBtn)!!).paddingBottom
        )

    }
}
