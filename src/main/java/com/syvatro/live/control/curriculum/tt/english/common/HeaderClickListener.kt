/*
 * A debounced click handler whose accepted clicks make the header view call playAudio().
 */
package com.syvatro.live.control.curriculum.tt.english.common

import android.view.View
import com.synolor.common.widget.DebouncedClickListener

class HeaderClickListener(private val headerView: PronunceTestHeaderView) : DebouncedClickListener() {
    override fun onDebouncedClick(v: View?) {
        headerView.playAudio()
    }
}
