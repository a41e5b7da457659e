/*
 * Rx error consumer that prints each error's stack trace; a single shared instance is exposed
 * through the companion object.
 */
package com.syvatro.live.control.curriculum.ten.english.common.answerresult

import io.reactivex.functions.Consumer

internal class ErrorLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        throwable.printStackTrace()
    }
    companion object {
        val instance = ErrorLogger()
    }
}
