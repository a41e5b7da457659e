/*
 * Acts on each Long tick it receives: while the fragment is visible it starts
 * animateTransition(true), and when hidden it ignores the tick.
 */
package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

import io.reactivex.functions.Consumer

/** 定时回调，页面可见时执行过渡 */
class PronunceTipConsumer<T>(private val fragment: TenPronunceTestChildFragment) : Consumer<Long>{
    override fun accept(t: Long) {
        if (fragment.isVisibleToUser()) {
            fragment.animateTransition(true)
        }
    }

}
