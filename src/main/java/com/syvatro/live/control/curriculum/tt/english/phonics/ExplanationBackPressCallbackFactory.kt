/*
 * Each invoke returns a fresh back-press callback that reads the fragment's state only when back
 * is pressed, not when the callback is built.
 */
package com.syvatro.live.control.curriculum.tt.english.phonics

import androidx.activity.OnBackPressedCallback

/**
 * 音素解析页的返回键处理: 全屏时先退回竖屏, 否则交给 PhonicsActivity 的返回确认。
 * 回调只在页面可见时启用(见 ExplanationFragment.onVisible/onInvisible)。
 */
internal class ExplanationBackPressCallbackFactory(private val fragment: ExplanationFragment) : () -> OnBackPressedCallback {

    /**
     * Created disabled (false), so back presses pass through until something enables it.
     */
    override fun invoke(): OnBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            if (fragment.readArguments()) {
                fragment.restorePortrait()
            } else {
                (fragment.activity as? PhonicsActivity)?.handleBackClick()
            }
        }
    }
}
