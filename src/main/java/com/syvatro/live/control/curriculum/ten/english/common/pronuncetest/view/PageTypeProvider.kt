/*
 * Returns the fragment's "pageType" argument, or 1 when the key is absent; null arguments throw
 * NullPointerException. Page type 0 takes separate branches in PronunceAudioPlayListener.
 */
package com.syvatro.live.control.curriculum.ten.english.common.pronuncetest.view

/** 页面类型 */
class PageTypeProvider(private val fragment: TenPronunceTestChildFragment) : () -> Int{
    override fun invoke() = getPageType()

    private fun getPageType() = fragment.arguments?.getInt("pageType", 1)!!
}
