/*
 * When the record button's animator ends, every listener is removed from that animator and
 * RecordButtonResetRunnable is posted on the record button. The post uses ?., so if findViewById
 * returns null, the follow-up that may start recording is not posted.
 */
package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.widget.ImageView
import com.syvatro.live.R

internal class RecordButtonAnimEndListener(val recordView:TenPronunceTestRecordView,
                                           private val animRef:ValueAnimator):
    Animator.AnimatorListener{
    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onAnimationEnd(animation: Animator?) {
        animRef.removeAllUpdateListeners()
        animRef.removeAllListeners()
        recordView.findViewById<ImageView>(R.id.mRecordBtn)?.post (RecordButtonResetRunnable(this))
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationStart(animation: Animator?) {
    }

}
