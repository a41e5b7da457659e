/*
 * Removes mWordMonsterView from layout with GONE once the attached animation ends, and reports the
 * change through VdsAgent. Start, repeat and cancel do nothing. Android's Animator also calls
 * onAnimationEnd after a cancel, so the view is hidden in both cases.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam

import android.animation.Animator
import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.syvatro.live.R

/**
 * Description: 字词怪物隐藏监听
 */
class WordMonsterHideListener internal constructor(private val activity: FinalExamActivity) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator?) {

    }

    override fun onAnimationEnd(animation: Animator?) {
        activity.findViewById<View>(R.id.mWordMonsterView).run {
            visibility = View.GONE
            VdsAgent.onSetViewVisibility(this, View.GONE)
        }
    }

    override fun onAnimationCancel(animation: Animator?) {

    }

    override fun onAnimationStart(animation: Animator?) {

    }
}
