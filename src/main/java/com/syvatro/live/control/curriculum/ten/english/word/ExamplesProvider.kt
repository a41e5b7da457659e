/*
 * Returns the fragment's example argument as a parcelable list of TenEnglishWordData.Example, null
 * when the arguments or the key are missing.
 */
package com.syvatro.live.control.curriculum.ten.english.word

import com.synolor.common.network.bean.reponse.curriculum.ten.english.word.TenEnglishWordData

class ExamplesProvider(private val f: TenWordCardFragment) : () -> ArrayList<TenEnglishWordData.Example>? {
    override fun invoke(): ArrayList<TenEnglishWordData.Example>? {
        return f.arguments?.getParcelableArrayList<TenEnglishWordData.Example>("example")
    }
}
