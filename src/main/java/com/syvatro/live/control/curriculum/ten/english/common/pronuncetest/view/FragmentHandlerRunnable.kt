/*
 * Wraps the fragment's showNext call in a Runnable for posting later.
 */
package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

internal class FragmentHandlerRunnable(private val fragment: TenCommonPronunceTestFragment): Runnable {

    override fun run() {
        fragment.showNext()
    }

}
