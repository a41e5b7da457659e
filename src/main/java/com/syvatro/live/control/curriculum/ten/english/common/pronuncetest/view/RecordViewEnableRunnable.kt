/*
 * Runnable that calls showResultReward(true) on the fragment's record view when run.
 */
package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

internal class RecordViewEnableRunnable(private val fragment: TenCommonPronunceTestFragment): Runnable {

    override fun run() {
        fragment.recordView.showResultReward(true)
    }

}
