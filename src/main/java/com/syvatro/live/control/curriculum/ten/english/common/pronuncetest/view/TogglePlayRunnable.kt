/*
 * Calls the record view's showResultReward with the inverse of the fragment's isPassed flag.
 */
package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

internal class TogglePlayRunnable(private val owner: ScoreAnimatorEndListener): Runnable {

    override fun run() {
        owner.fragment.recordView.showResultReward(!owner.fragment.isPassed)
    }

}
