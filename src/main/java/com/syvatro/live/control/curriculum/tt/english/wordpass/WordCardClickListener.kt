/*
 * Handles debounced taps on a word card by comparing the tapped view with the header, play and
 * translate views found in the fragment. A header or play tap, when the fragment is active and has
 * wordData, either disables both controls and plays the word's audioUrl or, offline, leaves them
 * enabled and shows a network error toast. WordCardAudioListener re-enables the controls when
 * playback stops, fails or finishes its last repeat. A translate tap toggles the adapter's
 * language.
 */
package com.syvatro.live.control.curriculum.tt.english.wordpass

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.synolor.common.util.AppLog
import com.synolor.framework.util.NetworkUtils
import com.synolor.common.util.ToastUtils
import com.synolor.common.widget.DebouncedClickListener
import com.syvatro.live.R
import com.syvatro.live.control.curriculum.tt.english.wordpass.widget.WordCardHeaderView

class WordCardClickListener constructor(private val fragment: WordCardFragment) : DebouncedClickListener() {

    override fun onDebouncedClick(v: View) {
        if (v == fragment.requireView().findViewById<WordCardHeaderView>(R.id.mHeaderView) ||
                v == fragment.requireView().findViewById<ImageView>(R.id.mPlayBtn)) {
            // Taps are ignored until the fragment is active. With no wordData, a tap also does nothing.
            if (!fragment.isActive) {
                return
            }
            val data = fragment.wordData
            data?.run {
                if (NetworkUtils.isNetworkAvailable(fragment.context)) {
                    // Both controls are disabled before playUrl, so a disabled view takes no
                    // second tap while the audio runs.
                    fragment.requireView().findViewById<WordCardHeaderView>(R.id.mHeaderView).run {
                        this.isEnabled = false
                    }
                    fragment.requireView().findViewById<ImageView>(R.id.mPlayBtn).run {
                        this.isEnabled = false
                    }
                    fragment.mediaPlayer.playUrl(data.audioUrl)
                } else {
                    fragment.requireView().findViewById<WordCardHeaderView>(R.id.mHeaderView).run {
                        this.isEnabled = true
                    }
                    fragment.requireView().findViewById<ImageView>(R.id.mPlayBtn).run {
                        this.isEnabled = true
                    }
                    ToastUtils.showToastResId(fragment.context, R.string.local_net_error, null, 0, 1)
                }
            }
        } else if (v == fragment.requireView().findViewById<TextView>(R.id.mTranslateBtn)) {
            AppLog.debug(fragment.logTag, "翻译")
            fragment.adapter.toggleLanguage()
        }
    }
}
