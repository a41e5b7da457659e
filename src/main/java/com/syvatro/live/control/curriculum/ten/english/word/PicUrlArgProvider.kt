package com.syvatro.live.control.curriculum.ten.english.word

/** Reads `picUrl` from the fragment arguments bundle. */
internal class PicUrlArgProvider(private val fragment: TenWordCardFragment) : () -> String? {
    /**
     * Null when the fragment has no arguments or no picUrl entry.
     */
    override fun invoke(): String? = fragment.arguments?.getString("picUrl")
}
