/*
 * Refreshes the title progress when run. For type 1 it also refreshes the navigation buttons from
 * the current page and pronunciation progress. It does nothing once the activity is no longer
 * alive.
 */
package com.syvatro.live.control.curriculum.ten.english.phonics

internal class RefreshRunnable(private val activity: TenPhonicsActivity) : Runnable {
    override fun run() {
        if (activity.isAlive) {
            activity.updateTitleProgress()
            if (activity.type == 1) {
                activity.updateNavButtons(activity.currentPage, activity.pronunceProgress)
            }
        }
    }
}
