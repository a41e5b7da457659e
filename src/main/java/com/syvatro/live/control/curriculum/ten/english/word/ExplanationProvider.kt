/*
 * Returns the fragment's explanation argument, null when the arguments or the key are missing.
 */
package com.syvatro.live.control.curriculum.ten.english.word

class ExplanationProvider(private val f: TenWordCardFragment) : () -> String? {
    override fun invoke(): String? {
        return f.arguments?.getString("explanation")
    }

}
