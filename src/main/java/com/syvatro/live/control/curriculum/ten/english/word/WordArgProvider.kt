/*
 * Supplies the `word` argument, or null when it or the arguments bundle is absent.
 */
package com.syvatro.live.control.curriculum.ten.english.word

internal class WordArgProvider(private val fragment: TenWordCardFragment) : () -> String? {

    override fun invoke(): String? = fragment.arguments?.getString("word")
}
