/*
 * Returns the "explanation" argument of the fragment, or an empty string when the key is absent;
 * null arguments throw NullPointerException.
 */
package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

class ExplanationProvider(private val fragment: TenPronunceTestChildFragment) : () -> String {
    override fun invoke(): String {
        return fragment.arguments?.getString("explanation","")!!
    }

}
