/*
 * Reads the "pageFrom" int extra afresh on each call, defaulting to 1 rather than 0 when it is
 * missing.
 */
package com.syvatro.live.control.curriculum.tt.english.finalexam

internal class PageFromProvider(private val activity: FinalExamActivity) : () -> Int {
    override fun invoke(): Int {
        return pageFrom
    }

    val pageFrom: Int
        get() = activity.intent.getIntExtra("pageFrom", 1)

}
