/*
 * Player callbacks that keep the word card's play button and icon in step with playback. Start
 * shows the playing GIF, while stop, error and completion re-enable the button and reset the icon.
 */
package com.syvatro.live.control.curriculum.ten.english.word

import android.view.View
import com.synolor.common.player.MediaPlayerProxy
import com.synolor.common.util.AppLog
import kotlinx.android.synthetic.main.ten_app_fragment_word_card.*

class WordCardPlayListener(private val fragment: TenWordCardFragment)
    : MediaPlayerProxy.PlayerListener {

    override fun onError2() {
        AppLog.debug(fragment.getLogTag(), "播放错误")
        fragment.resetPlayIcon()
        fragment.mPlayBtn.isEnabled = true
    }

    override fun onStart() {
        AppLog.debug(fragment.getLogTag(), "开始播放")
        fragment.showPlayGif()
    }

    override fun onStop() {
        AppLog.debug(fragment.getLogTag(), "停止播放")
        fragment.mPlayBtn.isEnabled = true
        fragment.resetPlayIcon()
    }

    override fun onCompletion2() {
        AppLog.debug(fragment.getLogTag(), "完成播放")
        fragment.mPlayBtn.isEnabled = true
        // Only a card still visible to the user clears autoPlay and, when hosted by
        // TenWordActivity, reveals that activity's next button; any other host activity is left
        // alone.
        if (fragment.isVisibleToUser()) {
            fragment.autoPlay = false
            val activity = fragment.activity
            if (activity != null && activity is TenWordActivity) {
                activity.setNextBtnVisibility(View.VISIBLE, true)
            }
        }
        fragment.resetPlayIcon()
    }

}
