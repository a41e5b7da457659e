/*
 * Wraps a showResultReward(true) call on the fragment's record view in a Runnable for posting.
 */
package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

internal class RecordViewEnableDelayRunnable(private val fragment: TenCommonPronunceTestFragment): Runnable {

    override fun run() {
        fragment.recordView.showResultReward(true)
    }

}
