/*
 * Debounced click handler for the word card's play button. It acts only for that button, only
 * while the fragment is visible, and only when an audio URL exists. It then either plays the audio
 * with the button disabled or shows a no-network toast.
 */
package com.syvatro.live.control.curriculum.ten.english.word

import android.view.View
import com.synolor.common.util.NetworkUtil
import com.synolor.common.util.ToastUtils
import com.synolor.common.widget.DebouncedClickListener
import com.syvatro.live.R
import kotlinx.android.synthetic.main.ten_app_fragment_word_card.*

class PlayButtonClickListener(private val fragment: TenWordCardFragment) : DebouncedClickListener() {
    
    override fun onDebouncedClick(v: View) {
        if (v == fragment.mPlayBtn) {
            if (!fragment.isVisibleToUser()) {
                return
            }
            val url = fragment.audioUrl ?: return
            
            if (NetworkUtil.isNetworkConnected(fragment.context)) {
                // Stays disabled during playback; WordCardPlayListener re-enables it on stop,
                // error or completion.
                fragment.mPlayBtn.isEnabled = false
                fragment.mediaPlayer.playUrl(url)
            } else {
                fragment.mPlayBtn.isEnabled = true
                ToastUtils.showSimpleToast(fragment.context, fragment.context?.getString(R.string.common_no_network_hint), null)
            }
        }
    }
}
