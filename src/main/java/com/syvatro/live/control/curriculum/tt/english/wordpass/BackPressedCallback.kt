/*
 * Sends each system back press to the activity's own back handling, but only while this callback
 * is enabled.
 */
package com.syvatro.live.control.curriculum.tt.english.wordpass

import androidx.activity.OnBackPressedCallback

/**
 * 返回键回调。
 */
class BackPressedCallback(
    private val activity: WordPassActivity,
    enabled: Boolean
) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
        activity.handleBackClick()
    }
}
