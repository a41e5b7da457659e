/*
 * Reads the fragmentFilter int extra from the activity's intent, defaulting to 0.
 */
package com.syvatro.live.control.curriculum.ten.english.word

class FragmentFilterProvider(private val activity: TenWordActivity) : ()->Int{
    override fun invoke(): Int {
        return activity.intent.getIntExtra("fragmentFilter",0)
    }
}
