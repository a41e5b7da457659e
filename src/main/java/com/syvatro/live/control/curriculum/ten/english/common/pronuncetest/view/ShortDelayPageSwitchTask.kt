/*
 * Sets the fragment's ViewPager to the listener's position, animated only if the fragment is
 * visible at run time, otherwise an instant jump.
 */
package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

internal class ShortDelayPageSwitchTask(private val owner: ShortDelayPageSwitchListener): Runnable {

    override fun run() {
        if(owner.fragment.isVisibleToUser()) {
            owner.fragment.viewPager.setCurrentItem(owner.position, true)
        } else {
            owner.fragment.viewPager.setCurrentItem(owner.position, false)
        }
    }

}
