/*
 * Reads the integer "fragmentFilter" extra from the activity's intent, giving 0 when the extra is
 * absent.
 */
package com.syvatro.live.control.curriculum.ten.english.phonics

internal class FragmentFilterGetter(private val activity: TenPhonicsActivity) : () -> Int {
    override fun invoke(): Int {
        return activity.intent.getIntExtra("fragmentFilter", 0)
    }
}
