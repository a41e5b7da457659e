/*
 * Rx Consumer whose tick checks the volume, clears autoShowNext and plays the word's audioUrl, but
 * only while the fragment is visible. The emitted Long is ignored.
 */
package com.syvatro.live.control.curriculum.tt.english.wordpass

import com.synolor.common.network.bean.reponse.curriculum.tt.english.wordpass.WordPassData
import io.reactivex.functions.Consumer

class WordCardPlayConsumer constructor(private val data: WordPassData,
                                       private val fragment: WordCardFragment): Consumer<Long> {

    override fun accept(t: Long?) {
        if (fragment.isVisibleToUser) {
            fragment.checkVolume()
            fragment.autoShowNext = false
            fragment.mediaPlayer.playUrl(data.audioUrl)
        }
    }
}
