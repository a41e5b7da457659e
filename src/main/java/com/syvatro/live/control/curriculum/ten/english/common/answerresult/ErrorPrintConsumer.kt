package com.syvatro.live.control.curriculum.ten.english.common.answerresult

/**
 * Errors are only printed; the stream is given nothing back.
 */
internal object ErrorPrintConsumer : d.a.d.e_2<Throwable> {
    override fun accept(t: Throwable?) {
        t!!.printStackTrace()
    }
}
