/*
 * A deferred task that reports onPlayStop to the fragment's listener, and is skipped if the
 * fragment is no longer visible by then.
 */
package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

/** 页面可见时通知监听器 */
class ReadyCallbackRunnable(private val fragment: TenPronunceTestChildFragment) : Runnable{
    override fun run() {
        if (fragment.isVisibleToUser()) {
            fragment.listener?.onPlayStop()
        }
    }
}
