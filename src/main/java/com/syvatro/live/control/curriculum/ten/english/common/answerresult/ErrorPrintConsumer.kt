/*
 * Prints each Throwable it receives; a null argument throws at the !! instead.
 */
package com.syvatro.live.control.curriculum.ten.english.common.answerresult

import io.reactivex.functions.Consumer

internal object ErrorPrintConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        t!!.printStackTrace()
    }
}
