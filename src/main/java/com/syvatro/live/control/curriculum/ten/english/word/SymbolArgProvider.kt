package com.syvatro.live.control.curriculum.ten.english.word

/** Reads `symbol` from the fragment arguments bundle. */
internal class SymbolArgProvider(private val fragment: TenWordCardFragment) : () -> String? {
    /**
     * Null when the fragment has no arguments or no symbol entry.
     */
    override fun invoke(): String? = fragment.arguments?.getString("symbol")
}
